/*
 * Handles the buttons of the ShareImage dialog, chosen by an action code fixed at construction: 0
 * cancels, 1 offers a feedback email and any other value records a first-time flag and opens the
 * app's store page. Every branch ends by cancelling the dialog. The email and store intents are
 * launched only when ShareImage reports no other app in the foreground.
 */
package app.callbacks;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.lanvirel.turbanphotoeditor.ShareImage;

/**
 * Callback listener for ShareImage dialog buttons.
 */
public final class ShareDialogClickListener implements android.view.View.OnClickListener {



    public final Dialog dialog;

    public final int action;
    public ShareDialogClickListener(ShareImage shareImage, Dialog dialog, int action) {
        super();
        this.action = action;
        this.shareImage = shareImage;
        this.dialog = dialog;
    }

    public final ShareImage shareImage;

    /**
     * 0 = cancel
     * 1 = email feedback
     * other = rate app
     */
    @Override
    public final void onClick(View view) {
        Intent intent2;
        String str;
        SharedPreferences.Editor editor;
        switch (action) {
            case 0:
                this.dialog.cancel();
                return;
            case 1:
                // The chooser offers only activities in the single mail app package set by
                // setPackage, for a text/html send with address, subject and body prefilled;
                // either way the dialog is cancelled afterwards.
                if (!shareImage.isOtherAppInForeground(shareImage)) {
                    Intent mailIntent = new Intent(Intent.ACTION_SEND);
                    mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@app.example"});
                    mailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for Turban Photo Editor App");
                    mailIntent.putExtra(Intent.EXTRA_TEXT, " Your suggestion here....");
                    mailIntent.setType("text/html");
                    mailIntent.setPackage("com.google.android.gm");
                    shareImage.startActivity(Intent.createChooser(mailIntent, "Send mail"));
                }
                this.dialog.cancel();
                return;
            default:
                // Stores shareImage.firstTimeKey under isFirstTime in the private (mode 0)
                // FirstTime preferences before the foreground check, so the value is written even
                // when the store page is not opened.
                str = shareImage.firstTimeKey;
                editor = shareImage.getSharedPreferences("FirstTime", 0).edit();
                editor.putString("isFirstTime", str);
                editor.apply();
                editor.commit();
                if (!shareImage.isOtherAppInForeground(shareImage)) {
                    // The store app's URI scheme is tried first; when no activity can handle it,
                    // ActivityNotFoundException falls back to the store's web listing in a
                    // browser.
                    try {
                        intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.lanvirel.turbanphotoeditor"));
                        shareImage.startActivity(intent2);
                    } catch (ActivityNotFoundException couldntOpenMarketApp) {
                        intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.lanvirel.turbanphotoeditor"));
                        shareImage.startActivity(intent2);
                    }
                }
                this.dialog.cancel();
        }
    }
}
