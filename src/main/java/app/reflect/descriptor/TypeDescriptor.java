/*
 * Describes a type by its classifier, its nullable marking and its type arguments.
 */
package app.reflect.descriptor;

import java.util.List;

public interface TypeDescriptor extends Annotated {
    Classifier getClassifier();
    boolean isMarkedNullable();
    List getArguments();
}
