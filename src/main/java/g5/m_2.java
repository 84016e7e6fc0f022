package g5;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.LimitedDispatcherKt;
import kotlinx.coroutines.scheduling.TasksKt;

final class m_2 extends CoroutineDispatcher {
    public static final m_2 c = new m_2();

    private m_2() {}

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        g5.c_2.i.H0(block, TasksKt.BlockingContext, false);
    }

    @Override
    public CoroutineDispatcher limitedParallelism(int parallelism) {
        LimitedDispatcherKt.checkParallelism(parallelism);
        // A parallelism at or above MAX_POOL_SIZE returns this same instance instead of the superclass
        // result.
        if (parallelism >= TasksKt.MAX_POOL_SIZE) {
            return this;
        }
        return super.limitedParallelism(parallelism);
    }
}
