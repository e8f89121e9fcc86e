/* Stand-in for the User Messaging Platform (consent), which no registry serves (README): privacy options are not required and no consent is ever given. */
package consentsdk;

import android.app.Activity;

import consentapi.AdCallback;

/** A consent form ready to show; the stand-in has none, so showing one only reports it closed. */
public final class LoadedConsentForm {
    public void show(Activity activity, AdCallback callback) {
        callback.onResult(null);
    }
}
