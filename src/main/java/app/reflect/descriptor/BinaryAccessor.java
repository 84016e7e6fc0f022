/*
 * A variable descriptor usable as a two-argument Kotlin function, with set(receiver, value) and a
 * nested getter type.
 */
package app.reflect.descriptor;

import kotlin.jvm.functions.Function2;

public interface BinaryAccessor extends VariableDescriptor, Function2 {
    Object set(Object receiver, Object value);
    BinaryGetter getGetter();
    interface BinaryGetter extends VariableAccessor, Function2 {
    }
}
