package g5;

import Z4.k0_2;

public abstract class f_2 extends k0_2 {
    private final int d;
    private final int e;
    private final long f;
    private final String g;
    private g5.a_2 h;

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

    private final g5.a_2 G0() {
        return new g5.a_2(d, e, f, g);
    }

    @Override
    public void D0(G4.g_2 context, Runnable block) {
        g5.a_2.G(h, block, null, false, 6, null);
    }

    /**
     * Passes the task context and the tail-call flag unchanged to the scheduler.
     */
    public final void H0(Runnable block, i_2 taskContext, boolean tailCall) {
        h.F(block, taskContext, tailCall);
    }
}
