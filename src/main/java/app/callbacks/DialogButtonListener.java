/*
 * Click handler for TextEditDialog's two buttons. Mode 0 copies the trimmed edit text into the
 * attached sticker and saves it in the dialog's preferences file under the key
 * isCommingfromPreviousActivity. It then hides the keyboard and dismisses the dialog. Any other
 * mode discards the input and closes. Because mode 0 writes into stickerTextView, showText must
 * have run first.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
    public final int mode;
    public final TextEditDialog dialog;

    public DialogButtonListener(TextEditDialog textEditDialog, int mode) {
        this.mode = mode;
        this.dialog = textEditDialog;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences.Editor editor;
        int mode = this.mode;
        TextEditDialog textEditDialog = this.dialog;
        switch (mode) {
            case 0:
                // Blank input is replaced with a placeholder before use, so the sticker is never
                // left empty; for example, "   " trims to length 0 and the sticker shows Double
                // tap to Edit. Unlike the normal path, this branch leaves the placeholder in the
                // edit text.
                if (textEditDialog.editText.getText().toString().trim().length() == 0) {
                    textEditDialog.editText.setText("Double tap to Edit");
                    String string = textEditDialog.editText.getText().toString().trim();
                    textEditDialog.stickerTextView.setText(string);
                    editor = textEditDialog.getContext().getSharedPreferences(textEditDialog.prefsName, 0).edit();
                    editor.putString("isCommingfromPreviousActivity", string);
                    editor.apply();
                    editor.commit();
                    textEditDialog.hideKeyboard();
                    textEditDialog.dismiss();
                    return;
                }
                String string2 = textEditDialog.editText.getText().toString().trim();
                textEditDialog.stickerTextView.setText(string2);
                editor = textEditDialog.getContext().getSharedPreferences(textEditDialog.prefsName, 0).edit();
                editor.putString("isCommingfromPreviousActivity", string2);
                editor.apply();
                editor.commit();
                textEditDialog.hideKeyboard();
                textEditDialog.dismiss();
                // The field is cleared after dismiss, so the next show starts empty unless
                // showText fills it.
                textEditDialog.editText.setText(null);
                return;
            default:
                // Cancel leaves the sticker and the saved value unchanged.
                textEditDialog.editText.setText(null);
                textEditDialog.hideKeyboard();
                textEditDialog.dismiss();
                return;
        }
    }
}
