package g5;

import Z4.N_2;

public final class k_2 extends h_2 {
    public final Runnable c;

    public k_2(Runnable block, long submissionTime, i_2 taskContext) {
        super(submissionTime, taskContext);
        this.c = block;
    }

    @Override
    public void run() {
        // b.a() sits in finally, so it runs even when the block throws.
        try {
            c.run();
        } finally {
            b.a();
        }
    }

    @Override
    public String toString() {
        return "Task[" + N_2.a(c) + "@" + N_2.b(c) + ", " + a + ", " + b + "]";
    }
}
