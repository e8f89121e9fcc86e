/* Stand-in for the User Messaging Platform, which no registry serves (README): no consent is ever given. */
package consentapi;

/** The result a consent form reports to its callback: an error code, 0 for none. */
public final class FormError {
    public final int code;

    public FormError(int code) {
        this.code = code;
    }
}
