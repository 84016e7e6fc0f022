/*
 * Narrows a callable descriptor to a Kotlin Function, adding inline, infix, operator and external
 * flags.
 */
package app.reflect.descriptor;

import kotlin.Function;

public interface FunctionDescriptor extends CallableDescriptor, Function {
    @Override
    boolean isSuspend();
    boolean isInline();
    boolean isInfix();
    boolean isOperator();
    boolean isExternal();
}
