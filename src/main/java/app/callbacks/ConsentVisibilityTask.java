/*
 * UI step for the privacy view driven by a DispatchRunnable: mode 0 shows it, mode 1 hides it, and
 * any other mode hides it and shuts down an executor.
 */
package app.callbacks;

import android.view.View;

import java.util.concurrent.ExecutorService;

import app.ads.DispatchRunnable;

final public class ConsentVisibilityTask implements Runnable{

    public final int mode;
    public final DispatchRunnable owner;

    public ConsentVisibilityTask(DispatchRunnable owner, int mode){
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // owner.first must be a ShareAppTask, and in the last mode owner.second must be an
        // ExecutorService, or the casts throw ClassCastException.
        switch (mode) {
            case 0:
                ((ShareAppTask)owner.first).activity.privacyConsentView.setVisibility(View.VISIBLE);
                break;
            case 1:
                ((ShareAppTask)owner.first).activity.privacyConsentView.setVisibility(View.GONE);
                break;
            default:
                ((ShareAppTask)owner.first).activity.privacyConsentView.setVisibility(View.GONE);
                ((ExecutorService)owner.second).shutdown();
                break;
        }
    }
}
