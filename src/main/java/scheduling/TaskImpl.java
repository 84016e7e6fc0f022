/*
 * Adapts a plain Runnable into a scheduler task that carries its submission time and task context,
 * and reports completion to that context after each run. toString shows the block's class and hex
 * address, the submission time and the context, for debugging.
 */
package scheduling;

import kotlinx.coroutines.DebugStringsKt;
import kotlinx.coroutines.scheduling.TaskContext;

public final class TaskImpl extends Task {
    public final Runnable block;

    public TaskImpl(Runnable block, long submissionTime, TaskContext taskContext) {
        super(submissionTime, taskContext);
        this.block = block;
    }

    @Override
    public void run() {
        // afterTask() sits in finally, so it runs even when the block throws.
        try {
            block.run();
        } finally {
            taskContext.afterTask();
        }
    }

    @Override
    public String toString() {
        return "Task[" + DebugStringsKt.getClassSimpleName(block) + "@" + DebugStringsKt.getHexAddress(block) + ", " + submissionTime + ", " + taskContext + "]";
    }
}
