/*
 * Describes a named class, joining the Annotated, Classifier and Container contracts.
 */
package app.reflect.descriptor;

public interface ClassDescriptor extends Annotated, Classifier, Container {
    String getName();
}
