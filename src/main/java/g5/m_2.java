package g5;

import Z4.G_2;

final class m_2 extends G_2 {
    public static final m_2 c = new m_2();

    private m_2() {}

    @Override
    public void D0(G4.g_2 context, Runnable block) {
        g5.c_2.i.H0(block, l_2.h, false);
    }

    @Override
    public G_2 F0(int parallelism) {
        e5.m_2.a(parallelism);
        // A parallelism at or above l_2.d returns this same instance instead of the superclass
        // result.
        if (parallelism >= l_2.d) {
            return this;
        }
        return super.F0(parallelism);
    }
}
