/*
 * A variable descriptor that is also a one-argument Kotlin function, reading a value by index.
 */
package app.reflect.descriptor;

import kotlin.jvm.functions.Function1;

public interface IndexedGetter extends VariableDescriptor, Function1 {
    Object get(Object index);
}
