/*
 * The four visibility levels, PUBLIC to PRIVATE, returned by CallableDescriptor.getVisibility.
 */
package app.reflect.descriptor;

public enum Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE
}
