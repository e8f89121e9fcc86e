/* Stand-in for the User Messaging Platform (consent), which no registry serves (README): privacy options are not required and no consent is ever given. */
package workers;

import android.app.Activity;

import consentapi.ConsentRequestParameters;
import consentrequest.ConsentRequester;
import consentsdk.ConsentInformationImpl;
import handlers.Callback;
import handlers.ResultCallback;

/** Repeats a consent information request; its answer never grants consent. */
public final class ConsentUpdateRunnable implements Runnable {
    public final ConsentRequestParameters parameters;
    public final Callback callback;

    public ConsentUpdateRunnable(ConsentRequester requester, Activity activity, ConsentRequestParameters parameters,
                                 Callback callback, ResultCallback errorListener, int attempts, int attempt) {
        this.parameters = parameters;
        this.callback = callback;
    }

    @Override
    public void run() {
        ConsentInformationImpl info = (ConsentInformationImpl) callback.owner;
        info.requestConsentInfoUpdate(parameters);
        info.setRetryInProgress(false);
    }
}
