/*
 * Holds three drawable resource ids as constants assigned in a static initializer.
 */
package resources.ids;

public abstract class DrawableIds {

    public static final int resIdOne;
    public static final int resIdThree;
    public static final int resIdTwo;

    static {
        resIdOne = 2131165360;
        resIdTwo = 2131165361;
        resIdThree = 2131165362;
    }

}
