package app.reflect.descriptor;

import D4.g_2;

public interface FunctionDescriptor extends CallableDescriptor, g_2 {
    /**
     * Redeclares isSuspend from CallableDescriptor with the same signature.
     */
    @Override
    boolean isSuspend();
    boolean isInline();
    boolean isInfix();
    boolean isOperator();
    boolean isExternal();
}
