package app.reflect.descriptor;

import O4.k_2;

/**
 * A property reads through PropertyGetter and writes through a separate setter accessor.
 */
public interface PropertyDescriptor extends VariableDescriptor, PropertyGetter {
    PropertySetter getSetter();
    interface PropertySetter extends Accessor, k_2 {
    }
}
