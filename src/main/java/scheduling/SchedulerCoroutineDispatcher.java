/*
 * Wraps one CoroutineScheduler built from the four constructor values. Plain dispatch ignores the
 * coroutine context and always sends work as non-blocking with no tail call. dispatchWithContext
 * lets a caller choose both the task context and the tail-call flag, and UnlimitedIoScheduler uses
 * it to mark its work as blocking. getExecutor returns the scheduler itself, so work run through
 * that executor bypasses both dispatch methods.
 */
package scheduling;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.scheduling.CoroutineScheduler;
import kotlinx.coroutines.scheduling.TaskContext;
import kotlinx.coroutines.scheduling.TasksKt;

public abstract class SchedulerCoroutineDispatcher extends ExecutorCoroutineDispatcher {
    private final int corePoolSize;
    private final int maxPoolSize;
    private final long idleWorkerKeepAliveNs;
    private final String schedulerName;
    private CoroutineScheduler coroutineScheduler;

    /**
     * The fields are set before createScheduler runs, because it reads all four of them.
     */
    public SchedulerCoroutineDispatcher(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs, String schedulerName) {
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.idleWorkerKeepAliveNs = idleWorkerKeepAliveNs;
        this.schedulerName = schedulerName;
        coroutineScheduler = createScheduler();
    }

    private final CoroutineScheduler createScheduler() {
        return new CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName);
    }

    @Override
    public Executor getExecutor() {
        return coroutineScheduler;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        // Every task on this path counts as non-blocking, whatever context the coroutine carries.
        coroutineScheduler.dispatch(block, TasksKt.NonBlockingContext, false);
    }

    /**
     * Passes the task context and the tail-call flag unchanged to the scheduler.
     */
    public final void dispatchWithContext(Runnable block, TaskContext taskContext, boolean tailCall) {
        coroutineScheduler.dispatch(block, taskContext, tailCall);
    }
}
