/*
 * An empty interface; a type implementing it gains no members.
 */
package app.reflect.descriptor;

public interface Classifier {
}
