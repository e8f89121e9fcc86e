package app.ads;

import android.view.View;

import com.lanvirel.turbanphotoeditor.EditActivity;
import com.lanvirel.turbanphotoeditor.StickerView1;

import sticker.StickerImageView;
import sticker.StickerTextView;

/**
 * The editor's listener of one sticker; mode 0x0f is an image sticker, 0x0e a text sticker. It
 * keeps a single sticker in edit mode and removes deleted ones from the layout and their list.
 */
public final class StickerOperationListener implements StickerView1.OperationListener {
    /**
     * activity is kept for its lists and tool buttons; textEditor is static on EditActivity, so
     * any instance reads the same current text sticker.
     */
    public final EditActivity activity;
    public final StickerView1 sticker;
    public final int mode;

    public StickerOperationListener(EditActivity activity, StickerView1 sticker, int mode) {
        this.activity = activity;
        this.sticker = sticker;
        this.mode = mode;
    }

    @Override
    public void onDeleteClick() {
        EditActivity.rootLayout.removeView(sticker);
        if (mode == 0x0e) {
            activity.textList.remove(sticker);
            // Only the current text sticker clears the reference, so deleting another text sticker
            // leaves the one being worked on in place.
            if (EditActivity.textEditor == sticker) {
                EditActivity.textEditor = null;
                // The text tools act on textEditor, so they close with it, as the Text button closes them.
                if (activity.modifyTextButtonLayout.getVisibility() == View.VISIBLE) {
                    activity.textStickersButton.performClick();
                }
            }
        } else {
            activity.items.remove(sticker);
            if (activity.stickerEditor == sticker) {
                activity.stickerEditor = null;
            }
        }
    }

    @Override
    public void onEdit(StickerView1 stickerView) {
        // Only one sticker shows its controls at a time: the previous text and image sticker leave
        // edit mode before this one enters it.
        if (EditActivity.textEditor != null && EditActivity.textEditor != stickerView) {
            EditActivity.textEditor.setControlItemsHidden(true);
        }
        if (activity.stickerEditor != null && activity.stickerEditor != stickerView) {
            activity.stickerEditor.setInEdit(false);
        }
        stickerView.setInEdit(true);
        if (mode == 0x0e) {
            // The cast holds only when a mode 0x0e listener is set on a StickerTextView; any other
            // view throws ClassCastException here.
            EditActivity.textEditor = (StickerTextView) stickerView;
            activity.updateAlignmentButtons();
        } else {
            activity.stickerEditor = (StickerImageView) stickerView;
        }
    }

    @Override
    public void onRotate(StickerView1 stickerView) {
        // Grabbing the scale and rotate control makes the sticker the current one, as a tap on it
        // does.
        onEdit(stickerView);
    }

    @Override
    public void onTop(StickerView1 stickerView) {
        stickerView.bringToFront();
    }

    @Override
    public void onDoubleTap(StickerView1 stickerView) {
        // Image stickers ignore a double tap.
        if (mode == 0x0e) {
            activity.textEditDialog.showText((StickerTextView) stickerView);
            activity.textEditDialog.show();
        }
    }
}
