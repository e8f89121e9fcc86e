package app.callbacks;

import android.view.View;

import com.lanvirel.turbanphotoeditor.ChooseActivity;
import com.lanvirel.turbanphotoeditor.ShareImage;

import c3.ActionRunner;

import e3.StickerSession;

import z1.TaskBase;

/**
 * Mode 0 targets a ChooseActivity, mode 1 a ShareImage, and other modes a StickerSession; the
 * target must match the mode or the cast fails.
 */
public final class TaskAction extends TaskBase {
    public final int mode;
    public final Object target;

    public TaskAction(int mode, Object obj) {
        super(1);
        this.mode = mode;
        this.target = obj;
    }

    /**
     * Cancel does the same as complete for modes 0 and 1; other modes do nothing here.
     */
    @Override
    public final void onCancel() {
        switch (this.mode) {
            case 0:
                ChooseActivity chooseActivity = (ChooseActivity) this.target;
                chooseActivity.adContainer.setVisibility(View.INVISIBLE);
                new ActionRunner(chooseActivity, 1);
                return;
            case 1:
                ShareImage shareImage = (ShareImage) this.target;
                shareImage.adLayout.setVisibility(View.INVISIBLE);
                new ActionRunner(shareImage, 0);
                shareImage.showFirstTimeDialog();
                return;
        }
    }

    @Override
    public final void onComplete() {
        int mode = this.mode;
        Object obj = this.target;
        switch (mode) {
            case 0:
                ChooseActivity chooseActivity = (ChooseActivity) obj;
                chooseActivity.adContainer.setVisibility(View.INVISIBLE);
                new ActionRunner(chooseActivity, 1);
                return;
            case 1:
                ShareImage shareImage = (ShareImage) obj;
                shareImage.adLayout.setVisibility(View.INVISIBLE);
                new ActionRunner(shareImage, 0);
                shareImage.showFirstTimeDialog();
                return;
            default:
                // Clears the current selection and the global active flag set in onPrepare, then
                // redraws.
                StickerSession stickerView = (StickerSession) obj;
                stickerView.current = null;
                StickerSession.active = false;
                stickerView.refresh();
                return;
        }
    }

    @Override
    public final void onPrepare() {
        int mode = this.mode;
        switch (mode) {
            case 0:
            case 1:
                return;
            default:
                // Only sticker sessions mark themselves active before running.
                StickerSession.active = true;
                return;
        }
    }

    @Override
    public final void onStart() {
    }
}
