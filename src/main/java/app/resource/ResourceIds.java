package app.resource;

public abstract class ResourceIds {
	/**
	 * A compile-time constant is inlined into callers, so changing it requires recompiling them.
	 */
	public final static int videoListLayoutId = 2131297389;
}
