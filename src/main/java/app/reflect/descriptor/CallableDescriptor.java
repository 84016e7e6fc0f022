/*
 * Describes something callable by its modifiers, parameters, return type, visibility and type
 * parameters, invoked positionally through call or with an argument map through callBy.
 */
package app.reflect.descriptor;

import java.util.List;
import java.util.Map;

public interface CallableDescriptor extends Annotated {
    boolean isAbstract();
    boolean isFinal();
    boolean isOpen();
    boolean isSuspend();
    Object call(Object... args);
    Object callBy(Map args);
    List getParameters();
    TypeDescriptor getReturnType();
    Visibility getVisibility();
    List getTypeParameters();
}
