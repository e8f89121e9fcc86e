/*
 * Completion handler for a TaskBase task, passing 1 to the base constructor for every mode. On
 * complete or cancel it hides the target's ad view and constructs an ActionRunner for the target.
 * A ChooseActivity target gets argument 1; a ShareImage target gets argument 0 and then shows its
 * first-time dialog. onPrepare and onStart do nothing in any mode.
 */
package app.callbacks;

import android.view.View;

import com.lanvirel.turbanphotoeditor.ChooseActivity;
import com.lanvirel.turbanphotoeditor.ShareImage;

import app.adloaders.ActionRunner;

import app.adloaders.TaskBase;

/**
 * Mode 0 targets a ChooseActivity and mode 1 a ShareImage; the target must match the mode or the
 * cast fails.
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
     * Cancel does the same as complete.
     */
    @Override
    public final void onCancel() {
        switch (this.mode) {
            case 0:
                ChooseActivity chooseActivity = (ChooseActivity) this.target;
                chooseActivity.adContainer.setVisibility(View.INVISIBLE);
                // The ActionRunner is constructed and not kept, so any effect comes from its
                // constructor.
                new ActionRunner(chooseActivity, 1);
                return;
            case 1:
                ShareImage shareImage = (ShareImage) this.target;
                shareImage.adLayout.setVisibility(View.INVISIBLE);
                // The runner arguments differ by target: ShareImage gets 0 and ChooseActivity gets
                // 1.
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
        }
    }

    @Override
    public final void onPrepare() {
        int mode = this.mode;
        switch (mode) {
            case 0:
            case 1:
                return;
        }
    }

    @Override
    public final void onStart() {
    }
}
