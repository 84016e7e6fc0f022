/*
 * A property getter descriptor that also exposes a setter, itself a one-argument Kotlin function.
 */
package app.reflect.descriptor;

import kotlin.jvm.functions.Function1;

public interface PropertyDescriptor extends VariableDescriptor, PropertyGetter {
    PropertySetter getSetter();
    interface PropertySetter extends Accessor, Function1 {
    }
}
