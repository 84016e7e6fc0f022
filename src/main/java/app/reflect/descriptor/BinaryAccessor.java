package app.reflect.descriptor;

import O4.o_2;

public interface BinaryAccessor extends VariableDescriptor, o_2 {
    /**
     * set takes both the receiver and the new value.
     */
    Object set(Object receiver, Object value);
    BinaryGetter getGetter();
    interface BinaryGetter extends VariableAccessor, o_2 {
    }
}
