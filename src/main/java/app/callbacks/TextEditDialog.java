/*
 * Full-screen translucent dialog for editing a StickerTextView's text. The constructor inflates
 * the layout, opens the soft keyboard, and focuses the edit text with the cursor at the end. It
 * also wires the set and cancel buttons to DialogButtonListener. showText then attaches a sticker
 * and loads its text into the field, and it must run before the set button is used, because that
 * button writes back into stickerTextView. Back and stop both hide the keyboard and dismiss.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import com.lanvirel.turbanphotoeditor.R;

import sticker.StickerTextView;

public final class TextEditDialog extends Dialog {
    public final ImageButton cancelButton;
    public final EditText editText;
    public InputMethodManager inputMethodManager;
    /**
     * Preferences file name that DialogButtonListener uses when saving the accepted text.
     */
    public final String prefsName = "TextViewData";
    public final ImageButton setTextButton;
    public StickerTextView stickerTextView;

    public TextEditDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, which hides the status bar.
        getWindow().addFlags(1024);
        // 32 is SOFT_INPUT_ADJUST_PAN; setSoftInputMode replaces the whole mode, so the later call
        // with 4, SOFT_INPUT_STATE_VISIBLE, overrides it.
        getWindow().setSoftInputMode(32);
        setContentView(R.layout.dialog);
        this.cancelButton = (ImageButton) findViewById(R.id.cancel_dialog);
        this.setTextButton = (ImageButton) findViewById(R.id.setText_inStickerView);
        this.editText = (EditText) findViewById(R.id.textEdit_update);
        if (this.editText.getText() == null) {
            this.editText.setText("Double tap to edit");
        }
        getWindow().setSoftInputMode(4);
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService("input_method");
        this.inputMethodManager = inputMethodManager;
        // A show flag of 2 is SHOW_FORCED and the hide flags are 0; because this is a toggle, it
        // flips whatever state the keyboard is in.
        inputMethodManager.toggleSoftInputFromWindow(this.editText.getApplicationWindowToken(), 2, 0);
        this.editText.requestFocus();
        // This mode 0 listener is replaced by a mode 1 listener when showText runs.
        this.editText.setOnFocusChangeListener(new FocusChangeListener(this, 0));
        this.editText.requestFocus();
        this.editText.setPressed(true);
        EditText editText = this.editText;
        // The cursor goes after the last character, so typing appends.
        editText.setSelection(editText.getText().length());
        this.setTextButton.setOnClickListener(new DialogButtonListener(this, 0));
        this.cancelButton.setOnClickListener(new DialogButtonListener(this, 1));
    }

    public final void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public final void showText(StickerTextView view) {
        // The sticker reference is kept so the set button can write the edited text back into this
        // sticker.
        this.stickerTextView = view;
        java.lang.System.out.println("############ stickerTextView .getText " + view.getText());
        // The field starts from the sticker's current text; for example, a sticker showing Hello
        // opens with Hello and the cursor after it.
        this.editText.setText(view.getText());
        if (this.editText.getText() == null) {
            this.editText.setText("Double tap to edit");
            this.editText.setPressed(true);
            EditText editText = this.editText;
            editText.setSelection(editText.getText().length());
        }
        getWindow().setSoftInputMode(4);
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService("input_method");
        this.inputMethodManager = inputMethodManager;
        // The keyboard is toggled again on every showText call, not only on the first.
        inputMethodManager.toggleSoftInputFromWindow(this.editText.getApplicationWindowToken(), 2, 0);
        this.editText.requestFocus();
        java.lang.System.out.println(this.inputMethodManager.isAcceptingText() ? "Software Keyboard was shown" : "Software Keyboard was not shown");
        this.editText.setPressed(true);
        EditText editText2 = this.editText;
        editText2.setSelection(editText2.getText().length());
        this.editText.setOnFocusChangeListener(new FocusChangeListener(this, 1));
    }

    @Override // android.app.Dialog
    public final void onBackPressed() {
        super.onBackPressed();
        if (isShowing()) {
            dismiss();
        }
        // hideKeyboard does nothing when no view in the dialog has focus.
        hideKeyboard();
        dismiss();
    }

    @Override // android.app.Dialog
    public final void onStop() {
        super.onStop();
        // A stopped dialog is closed rather than left in place with the keyboard up.
        hideKeyboard();
        dismiss();
    }
}
