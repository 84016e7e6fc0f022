package g5;

import kotlinx.coroutines.scheduling.TaskContext;
import kotlinx.coroutines.scheduling.TasksKt;

public abstract class h_2 implements Runnable {
    public long a;
    public TaskContext b;

    public h_2(long submissionTime, TaskContext taskContext) {
        this.a = submissionTime;
        this.b = taskContext;
    }

    /**
     * Default task with submission time zero and the NonBlockingContext task context.
     */
    public h_2() {
        this(0L, TasksKt.NonBlockingContext);
    }
}
