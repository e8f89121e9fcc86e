/*
 * Receives the result of a Glide bitmap load for ChooseActivity. On success it copies the bitmap
 * into bmOriginalImage, sizes the crop view to it, and shows the crop layout in free-size mode. On
 * failure it runs garbage collection and clears the cache directory. Both paths end by dismissing
 * the activity's progressDialog, so that dialog must be set on the activity before the load
 * starts.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import com.lanvirel.turbanphotoeditor.ChooseActivity;
import com.lanvirel.turbanphotoeditor.R;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class BitmapLoadTarget extends CustomTarget<Bitmap> {
    public final ChooseActivity activity;
    public final Uri imageUri;

    public BitmapLoadTarget(ChooseActivity chooseActivity, Uri uri) {
        this.activity = chooseActivity;
        this.imageUri = uri;
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        ChooseActivity chooseActivity = this.activity;
        // Finalization and garbage collection run both before and after the cache is cleared.
        java.lang.System.runFinalization();
        Runtime.getRuntime().gc();
        java.lang.System.gc();
        // Errors while deleting the cache are swallowed, so the dialog is still dismissed.
        try {
            ChooseActivity.deleteRecursively(chooseActivity.getCacheDir());
        } catch (Exception e) {
        }
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        chooseActivity.progressDialog.dismiss();
    }

    @Override
    public final void onResourceReady(Bitmap loadedBitmap, Transition<? super Bitmap> transition) {
        java.lang.System.out.println("###@@##@@@#######@@@#  ffr233" + this.imageUri.getPath());
        ChooseActivity chooseActivity = this.activity;
        chooseActivity.cropActivity.setVisibility(View.VISIBLE);
        // A mutable copy in the same bitmap config is kept instead of the delivered bitmap, so
        // later edits to bmOriginalImage do not touch the instance Glide handed over.
        chooseActivity.bmOriginalImage = loadedBitmap.copy(loadedBitmap.getConfig(), true);
        // The crop view's layout params are changed in place to the bitmap's pixel size; for
        // example, a 1080x1350 image gives a 1080x1350 layout.
        chooseActivity.mCropImageView.getLayoutParams().width = chooseActivity.bmOriginalImage.getWidth();
        chooseActivity.mCropImageView.getLayoutParams().height = chooseActivity.bmOriginalImage.getHeight();
        java.lang.System.out.println("###################" + chooseActivity.bmOriginalImage.getWidth() + " ### " + chooseActivity.bmOriginalImage.getHeight());
        chooseActivity.mCropImageView.setImageBitmap(chooseActivity.bmOriginalImage);
        // The 5:5 ratio is set but left unfixed, so the square button can lock it later; free_size
        // starts highlighted, matching mode 0 of AspectRatioClickListener.
        chooseActivity.mCropImageView.setAspectRatio(5, 5);
        chooseActivity.mCropImageView.setFixedAspectRatio(false);
        chooseActivity.square.setTextColor(chooseActivity.getResources().getColor(R.color.white));
        chooseActivity.free_size.setTextColor(chooseActivity.getResources().getColor(R.color.selected));
        chooseActivity.progressDialog.dismiss();
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
