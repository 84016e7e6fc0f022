package g5;

import e5.q_2;

/**
 * Subclass of q_2 that always passes false to its constructor.
 */
public final class d_2 extends q_2 {
    public d_2() {
        super(false);
    }
}
