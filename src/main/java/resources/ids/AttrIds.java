/*
 * Holds one attribute resource id, assigned in a static initializer.
 */
package resources.ids;

public abstract class AttrIds {

    public static final int attrResId;

    static {
        attrResId = 2130969580;
    }
}
