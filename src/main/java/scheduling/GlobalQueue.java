package scheduling;

import kotlinx.coroutines.internal.LockFreeTaskQueue;

/**
 * Subclass of LockFreeTaskQueue that always passes false to its constructor.
 */
public final class GlobalQueue extends LockFreeTaskQueue<Object> {
    public GlobalQueue() {
        super(false);
    }
}
