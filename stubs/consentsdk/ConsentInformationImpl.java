/* Stand-in for the User Messaging Platform (consent), which no registry serves (README): privacy options are not required and no consent is ever given. */
package consentsdk;

import java.util.concurrent.atomic.AtomicReference;

import consentapi.ConsentRequestParameters;
import consentapi.ConsentStatus;
import consentrequest.ConsentRequester;

/** What is known of the user's consent: here never given, with no privacy options required. */
public final class ConsentInformationImpl {
    /** Where a form that the platform sent would be kept. */
    public static final class FormStore {
        public final AtomicReference<Object> formReference = new AtomicReference<>();
    }

    public final FormStore formStore = new FormStore();
    public final Object lock = new Object();
    public final ConsentRequester requester = new ConsentRequester();
    public ConsentRequestParameters requestParameters;
    public boolean retryInProgress;

    public void requestConsentInfoUpdate(ConsentRequestParameters parameters) {
        synchronized (lock) {
            requestParameters = parameters;
        }
    }

    public boolean consentInfoUpdateHasBeenCalled() {
        synchronized (lock) {
            return requestParameters != null;
        }
    }

    public ConsentStatus getPrivacyOptionsRequirementStatus() {
        return ConsentStatus.NOT_REQUIRED;
    }

    /**
     * Always false; in the UMP SDK this turns true once consent is obtained or not required.
     */
    public boolean canRequestAds() {
        return false;
    }

    public void setRetryInProgress(boolean retryInProgress) {
        synchronized (lock) {
            this.retryInProgress = retryInProgress;
        }
    }

    public boolean retryRequestIsInProgress() {
        synchronized (lock) {
            return retryInProgress;
        }
    }
}
