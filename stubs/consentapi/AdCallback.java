/* Stand-in for the User Messaging Platform, which no registry serves (README): no consent is ever given. */
package consentapi;

/** Told when a consent form is done, with its error or null. */
public interface AdCallback {
    void onResult(FormError result);
}
