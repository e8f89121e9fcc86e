/* Stand-in for the User Messaging Platform (consent), which no registry serves (README): privacy options are not required and no consent is ever given. */
package consentapi;

/** The parameters of a consent information request. */
public final class ConsentRequestParameters {
    public ConsentRequestParameters(boolean underAgeOfConsent) {
    }
}
