/*
 * Runnable for ChooseActivity whose behavior depends on mode. Mode 0 hides the ad container and
 * starts the shared ActionRunner with the activity; every other mode only sets
 * AppState.externalLaunch to false.
 */
package app.callbacks;

import android.view.View;

import com.lanvirel.turbanphotoeditor.ChooseActivity;

import app.adloaders.ActionRunner;

import state.AppState;

public final class ChooseRunnable implements Runnable {
    public final int mode;
    public final ChooseActivity activity;

    public ChooseRunnable(ChooseActivity chooseActivity, int mode) {
        this.mode = mode;
        this.activity = chooseActivity;
    }

    @Override
    public final void run() {
        ChooseActivity chooseActivity;
        // Modes 1, 2 and any other value all have the same effect.
        switch (this.mode) {
            case 0:
                chooseActivity = this.activity;
                chooseActivity.adContainer.setVisibility(View.INVISIBLE);
                ActionRunner.shared.start(chooseActivity);
                return;
            case 1:
                AppState.externalLaunch = false;
                return;
            case 2:
                AppState.externalLaunch = false;
                return;
            default:
                AppState.externalLaunch = false;
                return;
        }
    }
}
