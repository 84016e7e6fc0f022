/*
 * A variable descriptor that is also a no-argument Kotlin function, exposing its value, a delegate
 * and a getter accessor.
 */
package app.reflect.descriptor;

import kotlin.jvm.functions.Function0;

public interface PropertyGetter extends VariableDescriptor, Function0 {
    Object get();

    Object getDelegate();

    PropertyGetterAccessor getGetter();

    interface PropertyGetterAccessor extends VariableAccessor, Function0 {
    }
}
