/*
 * Timer task that locks ChooseActivity to portrait when it fires.
 */
package app.callbacks;

import com.lanvirel.turbanphotoeditor.ChooseActivity;

import java.util.TimerTask;

public final class PortraitLockTask extends TimerTask {
    public final ChooseActivity activity;

    public PortraitLockTask(ChooseActivity chooseActivity) {
        this.activity = chooseActivity;
    }

    @Override
    public final void run() {
        // 1 is ActivityInfo.SCREEN_ORIENTATION_PORTRAIT; as a TimerTask, this runs on the timer's
        // thread, not the UI thread.
        this.activity.setRequestedOrientation(1);
    }
}
