/*
 * Handles the crop screen's buttons, with one listener instance per button chosen by mode: free
 * size, square, rotate, and done. Every branch first sets AppState.externalLaunch to false. It
 * then changes the ChooseActivity's crop view or buttons and marks the chosen button by switching
 * text colors between white and the selected color. Rotate and done schedule follow-up work as
 * DeferredTask objects on a new Handler after a delay.
 */
package app.callbacks;

import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;

import com.lanvirel.turbanphotoeditor.ChooseActivity;
import com.lanvirel.turbanphotoeditor.R;

import app.back.DeferredTask;

import state.AppState;

public final class AspectRatioClickListener implements View.OnClickListener {
    public final int mode;
    public final ChooseActivity activity;

    public AspectRatioClickListener(ChooseActivity chooseActivity, int mode) {
        this.mode = mode;
        this.activity = chooseActivity;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        ChooseActivity chooseActivity = this.activity;
        switch (mode) {
            // Free size unlocks the crop frame and moves the highlight from square to free_size.
            case 0:
                AppState.externalLaunch = false;
                chooseActivity.mCropImageView.setFixedAspectRatio(false);
                chooseActivity.square.setTextColor(chooseActivity.getResources().getColor(R.color.white));
                chooseActivity.free_size.setTextColor(chooseActivity.getResources().getColor(R.color.selected));
                return;
            // Locks the frame to the ratio set when the image loaded, which BitmapLoadTarget sets
            // to 5:5, and moves the highlight to square.
            case 1:
                AppState.externalLaunch = false;
                chooseActivity.mCropImageView.setFixedAspectRatio(true);
                chooseActivity.square.setTextColor(chooseActivity.getResources().getColor(R.color.selected));
                chooseActivity.free_size.setTextColor(chooseActivity.getResources().getColor(R.color.white));
                return;
            case 2:
                AppState.externalLaunch = false;
                chooseActivity.rotate.setTextColor(chooseActivity.getResources().getColor(R.color.selected));
                // The task is posted before the rotation runs but fires 200 ms later, after
                // rotateImage has already turned the view by 90 degrees.
                new Handler().postDelayed(new DeferredTask(10, this), 200L);
                chooseActivity.mCropImageView.rotateImage(90);
                java.lang.System.out.println("###################" + chooseActivity.bmOriginalImage.getWidth() + " ### &&&&&&&&& " + chooseActivity.bmOriginalImage.getHeight());
                return;
            // Any mode other than 0, 1 or 2 acts as the done button.
            default:
                AppState.externalLaunch = false;
                // Disabling done keeps further taps from opening more dialogs and posting more
                // tasks while the 500 ms task is pending.
                chooseActivity.done.setEnabled(false);
                // The dialog is stored on the activity, where other code such as BitmapLoadTarget
                // dismisses progressDialog.
                chooseActivity.progressDialog = ProgressDialog.show(chooseActivity, "Please Wait", "Image is processing");
                chooseActivity.done.setTextColor(chooseActivity.getResources().getColor(R.color.selected));
                new Handler().postDelayed(new DeferredTask(11, this), 500L);
                return;
        }
    }
}
