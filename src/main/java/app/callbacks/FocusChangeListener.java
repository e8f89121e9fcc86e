/*
 * Focus listener that TextEditDialog installs on its edit text, with mode 0 from the constructor
 * and mode 1 from showText. Each mode posts a different DeferredTask, 12 or 13, and passes this
 * listener to it; other modes do nothing. In modes 0 and 1, owner is cast to TextEditDialog.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.view.View;

import app.back.DeferredTask;

/**
 * Modes 0 and 1 post a deferred task on the dialog's edit text.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int mode;
    public final KeyEvent.Callback owner;

    public FocusChangeListener(KeyEvent.Callback callback, int mode) {
        this.mode = mode;
        this.owner = callback;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int mode = this.mode;
        KeyEvent.Callback callback = this.owner;
        switch (mode) {
            case 0:
                TextEditDialog textEditDialog = (TextEditDialog) callback;
                // Posting on the view runs the task after the focus change finishes; hasFocus is
                // not checked, so the task runs both when focus is gained and when it is lost.
                textEditDialog.editText.post(new DeferredTask(12, this));
                return;
            case 1:
                TextEditDialog textEditDialog2 = (TextEditDialog) callback;
                textEditDialog2.editText.post(new DeferredTask(13, this));
                return;
        }
    }
}
