/*
 * An empty interface: implementing it adds no members to a type.
 */
package app.reflect.descriptor;

public interface Accessor {
}
