package g5;

import kotlinx.coroutines.DebugStringsKt;
import kotlinx.coroutines.scheduling.TaskContext;

public final class k_2 extends h_2 {
    public final Runnable c;

    public k_2(Runnable block, long submissionTime, TaskContext taskContext) {
        super(submissionTime, taskContext);
        this.c = block;
    }

    @Override
    public void run() {
        // afterTask() sits in finally, so it runs even when the block throws.
        try {
            c.run();
        } finally {
            b.afterTask();
        }
    }

    @Override
    public String toString() {
        return "Task[" + DebugStringsKt.getClassSimpleName(c) + "@" + DebugStringsKt.getHexAddress(c) + ", " + a + ", " + b + "]";
    }
}
