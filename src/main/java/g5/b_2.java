package g5;

import Z4.G_2;
import Z4.k0_2;

import e5.F_2;

import java.util.concurrent.Executor;

/**
 * Singleton dispatcher: every dispatch, including execute, goes to e, which is capped by the IO
 * parallelism setting.
 */
public final class b_2 extends k0_2 implements Executor {
    public static final b_2 d = new b_2();

    // backing dispatcher limited to the configured IO parallelism
    private static final G_2 e = m_2.c.F0(F_2.g("kotlinx.coroutines.io.parallelism", U4.j_2.b(64, F_2.a()), 0, 0, 12,
            null));

    private b_2() {}

    @Override
    public void D0(G4.g_2 context, Runnable block) {
        e.D0(context, block);
    }

    @Override
    public void close() {
        // The shared instance can never be closed; this always throws.
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO");
    }

    @Override
    public void execute(Runnable command) {
        // Executor entry point that routes through D0 with the G4.h_2.a context.
        D0(G4.h_2.a, command);
    }

    @Override
    public String toString() {
        return "Dispatchers.IO";
    }
}
