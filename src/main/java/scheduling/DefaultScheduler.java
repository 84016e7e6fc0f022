/*
 * Builds the one scheduler dispatcher from the core and maximum pool sizes, the idle keep-alive
 * and the scheduler name taken from the coroutine task settings. Its close always throws, so the
 * pool it owns stays open for every user of INSTANCE.
 */
package scheduling;

import kotlinx.coroutines.scheduling.TasksKt;

/**
 * The default scheduler: the one shared SchedulerCoroutineDispatcher that UnlimitedIoScheduler hands blocking work to.
 */
public final class DefaultScheduler extends SchedulerCoroutineDispatcher {
    public static final DefaultScheduler INSTANCE = new DefaultScheduler();

    private DefaultScheduler() {
        super(TasksKt.CORE_POOL_SIZE, TasksKt.MAX_POOL_SIZE, TasksKt.IDLE_WORKER_KEEP_ALIVE_NS,
                TasksKt.DEFAULT_SCHEDULER_NAME);
    }

    @Override
    public void close() {
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public String toString() {
        return "Dispatchers.Default";
    }
}
