/*
 * Runnable for the start activity with two jobs. Mode 0 starts a background DispatchRunnable when
 * no consent information exists yet and the device is online. Any other mode opens a share chooser
 * with a text link and then dismisses the activity's progress dialog.
 */
package app.callbacks;

import android.content.Intent;

import com.lanvirel.turbanphotoeditor.StartActivity;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import consent.ConsentManager;
import app.ads.DispatchRunnable;

final public class ShareAppTask implements Runnable {

    public final int mode;
    public final StartActivity activity;

    public ShareAppTask(StartActivity activity, int mode){
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {

        switch (mode) {
            case 0:
                // Both conditions must hold; if consent information is already present or there is
                // no network, nothing is started.
                if (ConsentManager.consentInformation == null &&
                        activity.isNetworkConnected()) {

                    Executor service = Executors.newSingleThreadExecutor();
                    service.execute(new DispatchRunnable(this, 20, service));
                }
                break;

            default:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, "Turban Photo Editor");
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?"
                        + "id=com.example.photoapp");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Try This Awesome Turban Photo Editor app");
                intent.setType("text/plain");
                activity.startActivity(Intent.createChooser(intent, "Turban Photo Editor"));
                // progressDialog must be non-null here, and it is dismissed only after the chooser
                // has been launched.
                activity.progressDialog.dismiss();
        }
    }
}
