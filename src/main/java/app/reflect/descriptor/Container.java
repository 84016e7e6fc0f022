/*
 * An empty interface with no members to implement or call.
 */
package app.reflect.descriptor;

public interface Container {
}
