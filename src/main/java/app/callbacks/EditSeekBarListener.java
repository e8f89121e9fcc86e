package app.callbacks;

import android.widget.SeekBar;

import com.lanvirel.turbanphotoeditor.EditActivity;

/**
 * Callback listener for Edit SeekBars (e.g., text size, shadow).
 */
public final class EditSeekBarListener implements SeekBar.OnSeekBarChangeListener {


    public final EditActivity activity;
    public final int action;

    public EditSeekBarListener(EditActivity activity , int action) {
        super();
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (action) {

            case 0:

                // Only the user's own moves act on the sticker: the code sets both bars itself
                // whenever it switches stickers.
                if (fromUser && EditActivity.textEditor != null) {
                    // Progress is used directly as the shadow width, and the existing shadow color
                    // is kept.
                    activity.textShadowWidth = progress;
                    System.out.println(progress);
                    int shadowColor = EditActivity.textEditor.getShadowColor();
                    EditActivity.textEditor.setShadow(shadowColor, activity.textShadowWidth);
                }
                return;

            default:
                if (fromUser && EditActivity.textEditor != null) {
                    // Progress is used directly as the text size, so progress 0 sets size 0.
                    activity.defaultTextSize = progress;
                    System.out.println(progress);
                    EditActivity.textEditor.setTextSize(activity.defaultTextSize);
                }
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekbar) {

    }

    /**
     * Puts the stored text size back on the bar when seeking ends.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekbar) {
        switch (action) {
            case 0:
                break;
            default:
                if (EditActivity.textEditor != null) {
                    // Puts the stored size back on the bar; this has an effect only while a text
                    // sticker exists.
                    seekbar.setProgress(this.activity.defaultTextSize);
                    break;
                }
        }
    }
}
