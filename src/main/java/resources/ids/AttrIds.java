package resources.ids;

public abstract class AttrIds {

    public static final int attrResId;

    static {
        // Attribute resource id, assigned once in the static initializer.
        attrResId = 2130969580;
    }
}
