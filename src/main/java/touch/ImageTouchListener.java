package touch;

import android.view.MotionEvent;
import android.view.View;

import com.lanvirel.turbanphotoeditor.EditActivity;

/** A touch on the photo ends editing on the current text and image sticker. */
public final class ImageTouchListener implements View.OnTouchListener {
    public final EditActivity activity;

    public ImageTouchListener(int mode, EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (EditActivity.textEditor != null) {
            EditActivity.textEditor.setControlItemsHidden(true);
        }
        if (activity.stickerEditor != null) {
            activity.stickerEditor.setInEdit(false);
        }
        // Returning true consumes the touch, so the view's own touch handling does not run.
        return true;
    }
}
