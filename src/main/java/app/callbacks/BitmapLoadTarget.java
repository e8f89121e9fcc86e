package app.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.lanvirel.turbanphotoeditor.ChooseActivity;
import com.lanvirel.turbanphotoeditor.R;

import x3.BitmapTarget;

/**
 * Receives the picked image for the crop screen and always dismisses the progress dialog, on
 * success or failure.
 */
public final class BitmapLoadTarget extends BitmapTarget {
    public final ChooseActivity activity;
    public final Uri imageUri;

    public BitmapLoadTarget(ChooseActivity chooseActivity, Uri uri) {
        this.activity = chooseActivity;
        this.imageUri = uri;
    }

    @Override
    public final void onBitmapFailed(Drawable errorDrawable) {
        // On failure, tries to free memory and clear the cache directory before closing the
        // dialog.
        ChooseActivity chooseActivity = this.activity;
        chooseActivity.getClass();
        java.lang.System.runFinalization();
        Runtime.getRuntime().gc();
        java.lang.System.gc();
        try {
            // Cache deletion errors are ignored so the dialog is still dismissed.
            ChooseActivity.deleteRecursively(chooseActivity.getCacheDir());
        } catch (Exception e) {
        }
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        chooseActivity.progressDialog.dismiss();
    }

    @Override
    public final void onBitmapLoaded(Object obj) {
        Bitmap loadedBitmap = (Bitmap) obj;
        java.lang.System.out.println("###@@##@@@#######@@@#  ffr233" + this.imageUri.getPath());
        ChooseActivity chooseActivity = this.activity;
        chooseActivity.cropLayout.setVisibility(View.VISIBLE);
        // A mutable copy is kept so cropping and rotation can change it without touching the
        // loader's bitmap.
        chooseActivity.bitmap = loadedBitmap.copy(loadedBitmap.getConfig(), true);
        chooseActivity.cropImageView.getLayoutParams().width = chooseActivity.bitmap.getWidth();
        chooseActivity.cropImageView.getLayoutParams().height = chooseActivity.bitmap.getHeight();
        java.lang.System.out.println("###################" + chooseActivity.bitmap.getWidth() + " ### " + chooseActivity.bitmap.getHeight());
        chooseActivity.cropImageView.setImageBitmap(chooseActivity.bitmap);
        // Crop starts in free size, and the button colours are set to match.
        chooseActivity.cropImageView.f();
        chooseActivity.cropImageView.setFixedAspectRatio(false);
        chooseActivity.squareButton.setTextColor(chooseActivity.getResources().getColor(R.color.white));
        chooseActivity.freeSizeButton.setTextColor(chooseActivity.getResources().getColor(R.color.selected));
        chooseActivity.progressDialog.dismiss();
    }
}
