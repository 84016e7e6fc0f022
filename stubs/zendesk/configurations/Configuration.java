// Stand-in for the Zendesk support SDK's screen configuration (the SDK is not served here).
package zendesk.configurations;

import java.io.Serializable;

/** Travels to the screen it configures in the Intent, so it is Serializable. */
public interface Configuration extends Serializable {
}
