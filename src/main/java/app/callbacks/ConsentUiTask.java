/*
 * Runnable posted to the UI thread by AdsInitTask: mode 0 shows the privacy view and mode 1 hides
 * it. Any other mode also enables ads and hands the native ad load to a new single-thread
 * executor.
 */
package app.callbacks;

import android.content.Context;
import android.view.View;

import com.lanvirel.turbanphotoeditor.StartActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.adloaders.ActionRunner;
import adhelpers.AdPreloader;
import state.AppState;
import consent.ConsentManager;

// updates the start screen after the consent check and starts the ads once consent is given
final public class ConsentUiTask implements Runnable {

    public final AdsInitTask owner;
    public final int mode;

    public ConsentUiTask(AdsInitTask owner, int mode){
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {

        switch(mode){
            case 0:
                owner.activity.privacyConsentView.setVisibility(View.VISIBLE);
                break;
            case 1:
                owner.activity.privacyConsentView.setVisibility(View.GONE);
                break;
            default:
                owner.activity.privacyConsentView.setVisibility(View.GONE);
                // This is set before any ad work below is started.
                AppState.adsEnabled = true;

                StartActivity activity = owner.activity;
                ExecutorService service = Executors.newSingleThreadExecutor();
                service.execute(new AdsInitTask(activity, service, 0));


                // The two ActionRunner modes, the AdPreloader and a new ConsentManager are
                // constructed here and no reference to them is kept.
                new ActionRunner(activity, 1);
                new ActionRunner(activity, 0);
                new AdPreloader(activity);
                new ConsentManager((Context) activity);
                // shutdown lets work already running on the old executor finish but rejects new
                // tasks; the executor created above is separate and keeps running its load.
                owner.service.shutdown();
        }
    }
}
