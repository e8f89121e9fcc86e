/*
 * Runnable whose mode picks the start screen's ad job. Mode 0 builds a native ad loader, stores it
 * on the activity and starts a load. Any other mode runs the consent check and posts ConsentUiTask
 * steps to the UI thread that show or hide the privacy view. When stored consent is true, it also
 * initializes the ads SDK, and ConsentUiTask mode 2 then starts a new mode-0 task and shuts down
 * this task's service.
 */
package app.callbacks;

import android.content.Context;
import android.os.RemoteException;
import android.view.View;

import errors.AdErrorHandler;
import adloader.AdLoadListener;
import adloader.AdLoaderBuilder;
import com.lanvirel.turbanphotoeditor.R;
import com.lanvirel.turbanphotoeditor.StartActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.NativeAdOptionsParcel;
import com.google.android.gms.internal.ads.AdsLogger;
import consent.ConsentManager;
import consentapi.ConsentStatus;
import handlers.Callback;
import handlers.ResultCallback;

import java.util.concurrent.ExecutorService;

// Loads the start screen's native ad, or checks consent before initializing ads
final public class AdsInitTask implements Runnable {

    public final ExecutorService service;
    public final StartActivity activity;
    public final int mode;

    public AdsInitTask(StartActivity activity, ExecutorService service, int mode){
        this.mode = mode;
        this.activity = activity;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // The ad unit id comes from the native_main_id string resource, and both the
                // native ad callback and the error listener get this task as owner.
                AdLoaderBuilder builder = new AdLoaderBuilder(activity, activity.getResources().getString(R.string.native_main_id));
                builder.forNativeAd(new ResultCallback(10, this));
                builder.withAdListener(new AdErrorHandler(3, this));

                try {
                    // If setting the options throws RemoteException, only a warning is logged and
                    // the loader is still built and loaded without them.
                    builder.setNativeAdOptions(new NativeAdOptionsParcel(4, false, -1, false, 1, null, false, 0, 0, false, 0));

                } catch (RemoteException e) {
                    AdsLogger.warn("Failed to specify native ad options", e);
                }
                activity.adLoader = builder.build();
                activity.adLoader.loadAd(new AdLoadListener(new Callback(15)));
                break;

            default:

                new ConsentManager((Context) activity);

                // This is read right after constructing a ConsentManager; when it is null the
                // privacy view is left as is and only the stored consent flag below decides.
                boolean hasConsentInformation = (ConsentManager.consentInformation != null);
                if (hasConsentInformation) {
                    ConsentUiTask task;
                    if (ConsentManager.consentInformation.getPrivacyOptionsRequirementStatus() == ConsentStatus.REQUIRED) {
                        activity.invalidateOptionsMenu();
                        task = new ConsentUiTask(this, 0);
                    } else {
                        task = new ConsentUiTask(this, 1);
                    }
                    activity.runOnUiThread(task);
                }

                // These posts come after the ones above, so the last one wins: with status
                // NOT_REQUIRED and no stored consent, mode 1 hides the view and then mode 0 shows
                // it again.
                if (ConsentManager.preferences.getBoolean("consent", false)) {
                    MobileAds.initialize(activity, new EmptyCallback(3, this));
                    activity.runOnUiThread(new ConsentUiTask(this, 2));
                }
                else {
                    // if user not accept
                    activity.runOnUiThread(new ConsentUiTask(this, 0));
                }
        }
    }
}
