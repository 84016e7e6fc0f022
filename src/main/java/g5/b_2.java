package g5;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.internal.SystemPropsKt;

import java.util.concurrent.Executor;

/**
 * Singleton dispatcher: every dispatch, including execute, goes to e, which is capped by the IO
 * parallelism setting.
 */
public final class b_2 extends ExecutorCoroutineDispatcher implements Executor {
    public static final b_2 d = new b_2();

    // backing dispatcher limited to the configured IO parallelism
    private static final CoroutineDispatcher e = m_2.c.limitedParallelism(SystemPropsKt.systemProp("kotlinx.coroutines.io.parallelism",
            RangesKt.coerceAtLeast(64, SystemPropsKt.getAVAILABLE_PROCESSORS()), 1, Integer.MAX_VALUE));

    private b_2() {}

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        e.dispatch(context, block);
    }

    @Override
    public Executor getExecutor() {
        return this;
    }

    @Override
    public void close() {
        // The shared instance can never be closed; this always throws.
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO");
    }

    @Override
    public void execute(Runnable command) {
        // Executor entry point that routes through dispatch with the empty context.
        dispatch(EmptyCoroutineContext.INSTANCE, command);
    }

    @Override
    public String toString() {
        return "Dispatchers.IO";
    }
}
