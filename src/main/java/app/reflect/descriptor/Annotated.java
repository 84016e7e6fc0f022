/*
 * An empty interface that gives implementing types no methods or properties.
 */
package app.reflect.descriptor;

public interface Annotated {
}
