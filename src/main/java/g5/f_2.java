package g5;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.scheduling.CoroutineScheduler;
import kotlinx.coroutines.scheduling.TaskContext;
import kotlinx.coroutines.scheduling.TasksKt;

public abstract class f_2 extends ExecutorCoroutineDispatcher {
    private final int d;
    private final int e;
    private final long f;
    private final String g;
    private CoroutineScheduler h;

    /**
     * The fields are set before G0 runs, because G0 reads all four of them.
     */
    public f_2(int corePoolSize, int maxPoolSize, long idleTimeNanos, String schedulerName) {
        this.d = corePoolSize;
        this.e = maxPoolSize;
        f = idleTimeNanos;
        this.g = schedulerName;
        h = G0();
    }

    private final CoroutineScheduler G0() {
        return new CoroutineScheduler(d, e, f, g);
    }

    @Override
    public Executor getExecutor() {
        return h;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        h.dispatch(block, TasksKt.NonBlockingContext, false);
    }

    /**
     * Passes the task context and the tail-call flag unchanged to the scheduler.
     */
    public final void H0(Runnable block, TaskContext taskContext, boolean tailCall) {
        h.dispatch(block, taskContext, tailCall);
    }
}
