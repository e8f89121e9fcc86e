/*
 * Handles ChooseActivity's two picture-source buttons: mode 0 opens the gallery and any other mode
 * takes a photo. Both set AppState.externalLaunch to true before leaving for another app. The crop
 * buttons and ChooseRunnable set that flag back to false.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.lanvirel.turbanphotoeditor.ChooseActivity;

import state.AppState;

public final class ChooseClickListener implements View.OnClickListener {
    public final int mode;
    public final ChooseActivity activity;

    public ChooseClickListener(ChooseActivity chooseActivity, int mode) {
        this.mode = mode;
        this.activity = chooseActivity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        ChooseActivity chooseActivity = this.activity;
        switch (mode) {
            case 0:
                AppState.externalLaunch = true;
                chooseActivity.openGallery(view);
                return;
            default:
                AppState.externalLaunch = true;
                // On API level 19 and below, the camera is started directly with the IMAGE_CAPTURE
                // intent and request code 1888; newer versions go through openCamera.
                if (chooseActivity.sdkVersion <= 19) {
                    chooseActivity.startActivityForResult(new Intent("android.media.action.IMAGE_CAPTURE"), 1888);
                    return;
                } else {
                    chooseActivity.openCamera(view);
                    return;
                }
        }
    }
}
