/*
 * Holds the video list layout id as a compile-time int constant, inlined wherever it is read.
 */
package app.resource;

public abstract class ResourceIds {
	public final static int videoListLayoutId = 2131297389;
}
