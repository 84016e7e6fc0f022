package g5;

public abstract class h_2 implements Runnable {
    public long a;
    public i_2 b;

    public h_2(long submissionTime, i_2 taskContext) {
        this.a = submissionTime;
        this.b = taskContext;
    }

    /**
     * Default task with submission time zero and the l_2.g task context.
     */
    public h_2() {
        this(0L, l_2.g);
    }
}
