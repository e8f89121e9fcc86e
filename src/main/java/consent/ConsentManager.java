package consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import consentapi.ConsentRequestParameters;
import consentapi.ConsentStatus;
import consentsdk.ConsentComponents;
import consentsdk.ConsentInformationImpl;
import consentsdk.LazyProvider;

/**
 * Opens the app's preferences and asks the consent platform for the user's consent; the stored
 * "consent" flag, which the screens read before they start ads, is set only once it is granted.
 */
public final class ConsentManager {
    public static SharedPreferences preferences;
    public static SharedPreferences prefs;
    public static ConsentManager instance;
    public static ConsentInformationImpl consentInformation;

    public ConsentManager(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // prefs and preferences hold the same object.
        prefs = preferences;
        consentInformation = (ConsentInformationImpl) ((LazyProvider)
                ConsentComponents.get(context).consentInformationProvider).get();
        // canRequestAds is read right after the update is asked for; a false answer leaves the
        // flag as it was, so a stored true is never cleared here.
        consentInformation.requestConsentInfoUpdate(new ConsentRequestParameters(false));
        if (consentInformation.canRequestAds()) {
            preferences.edit().putBoolean("consent", true).apply();
        }
        // instance is set only after the consent state has been read.
        instance = this;
    }

    /** Whether the privacy options must be offered. */
    public ConsentStatus getStatus() {
        return consentInformation.getPrivacyOptionsRequirementStatus();
    }
}
