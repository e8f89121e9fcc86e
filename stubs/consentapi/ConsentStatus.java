/* Stand-in for the User Messaging Platform (consent), which no registry serves (README): privacy options are not required and no consent is ever given. */
package consentapi;

/** Whether the user must be offered the privacy options. */
public enum ConsentStatus {
    UNKNOWN, REQUIRED, NOT_REQUIRED
}
