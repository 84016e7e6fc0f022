package g5;

import kotlinx.coroutines.internal.LockFreeTaskQueue;

/**
 * Subclass of LockFreeTaskQueue that always passes false to its constructor.
 */
public final class d_2 extends LockFreeTaskQueue<Object> {
    public d_2() {
        super(false);
    }
}
