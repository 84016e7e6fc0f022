/*
 * Adds lateinit and const flags to a callable descriptor; its accessors are function descriptors.
 */
package app.reflect.descriptor;

public interface VariableDescriptor extends CallableDescriptor {
    boolean isLateinit();
    boolean isConst();
    interface VariableAccessor extends FunctionDescriptor {
    }
}
