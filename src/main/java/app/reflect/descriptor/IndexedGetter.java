package app.reflect.descriptor;

import O4.k_2;

/**
 * get takes one index argument, unlike the no-argument get of PropertyGetter.
 */
public interface IndexedGetter extends VariableDescriptor, k_2 {
    Object get(Object index);
}
