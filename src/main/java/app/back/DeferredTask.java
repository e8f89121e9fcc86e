package app.back;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.lanvirel.turbanphotoeditor.ChooseActivity;
import com.lanvirel.turbanphotoeditor.EditActivity;
import com.lanvirel.turbanphotoeditor.R;
import com.lanvirel.turbanphotoeditor.ShareImage;
import com.lanvirel.turbanphotoeditor.SplashActivity2;
import com.lanvirel.turbanphotoeditor.StartActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.adloaders.ActionRunner;
import app.ads.DispatchRunnable;
import app.callbacks.AspectRatioClickListener;
import app.callbacks.FocusChangeListener;
import app.callbacks.TextEditDialog;
import app.callbacks.ToolbarClickListener;
import consentsdk.ConsentFormManager;
import ui.ViewStyler;

/**
 * Work handed on to a later turn of the main thread; mode says which, and owner is whoever posted
 * it: 10 and 11 the crop buttons, 12 and 13 the text dialog's focus listener, 14 the editor, 15 the
 * editor's save, 16 the share screen, 17 the splash, 29 the consent form manager.
 */
public final class DeferredTask implements Runnable {
    public final int mode;
    public final Object owner;

    public DeferredTask(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void run() {
        // Each mode casts owner to the type its poster uses; a mode paired with another owner
        // throws ClassCastException.
        switch (mode) {
            case 10: {
                // The rotate button gets its colour back.
                ChooseActivity activity = ((AspectRatioClickListener) owner).activity;
                activity.rotate.setTextColor(activity.getResources().getColor(R.color.white));
                return;
            }
            case 11: {
                // Crop done: the crop is saved as temp_img.png in the private folder, and the
                // editor opens on that folder.
                ChooseActivity activity = ((AspectRatioClickListener) owner).activity;
                Bitmap cropped = activity.mCropImageView.getCroppedImage();
                File directory = activity.getDir("TurbanPhotoEditor", Context.MODE_PRIVATE);
                // try-with-resources closes the stream even when compress fails; a write error is
                // only logged, and the editor opens regardless.
                try (FileOutputStream out = new FileOutputStream(new File(directory, "temp_img.png"))) {
                    cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(activity, EditActivity.class);
                intent.putExtra("image_Uri", directory.getAbsolutePath());
                // REORDER_TO_FRONT brings an editor already in the task forward instead of
                // starting a second one.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivity(intent);
                activity.cropActivity.setVisibility(View.INVISIBLE);
                activity.done.setTextColor(activity.getResources().getColor(R.color.white));
                activity.progressDialog.dismiss();
                return;
            }
            case 12:
            case 13: {
                // Shows the soft keyboard for the text dialog's edit text.
                TextEditDialog dialog = (TextEditDialog) ((FocusChangeListener) owner).owner;
                dialog.inputMethodManager.showSoftInput(dialog.editText, InputMethodManager.SHOW_IMPLICIT);
                return;
            }
            case 14:
                ((EditActivity) owner).saveFrameBitmap();
                return;
            case 15: {
                // After saving: the save tab is reset and the share screen opens on the picture,
                // or a toast tells that it was not saved.
                EditActivity activity = ((ToolbarClickListener) ((DispatchRunnable) owner).first).activity;
                activity.progressDialog.dismiss();
                ViewStyler.tintBackground(activity, R.color.unselected, activity.saveButton);
                ViewStyler.tintText(activity, R.color.unselected, activity.saveText);
                // A null imageUri means the save failed; the save tab is reset before the toast
                // all the same.
                if (activity.imageUri == null) {
                    Toast.makeText(activity, "Image could not be saved", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent(activity, ShareImage.class);
                // The uri travels as its string form, so the share screen has to parse it back.
                intent.putExtra("imageToShare-uri", String.valueOf(activity.imageUri));
                activity.startActivity(intent);
                return;
            }
            case 16: {
                // The ad overlay is hidden, and the interstitial starts if one is held.
                ShareImage activity = (ShareImage) owner;
                activity.adLayout.setVisibility(View.INVISIBLE);
                if (ActionRunner.instance != null) {
                    ActionRunner.instance.start(activity);
                }
                return;
            }
            case 17: {
                // The splash hands over once, and only while it is still in front.
                SplashActivity2 activity = (SplashActivity2) owner;
                // isActive is cleared before startActivity, so the same task run again finds it
                // false and does nothing.
                if (activity.isActive) {
                    activity.isActive = false;
                    activity.startActivity(new Intent(activity, StartActivity.class));
                    activity.finish();
                }
                return;
            }
            // Every mode not listed, 29 among them, lands here, so owner must be a
            // ConsentFormManager.
            default:
                // The consent form that was shown is used up.
                ((ConsentFormManager) owner).loadedForm.set(null);
        }
    }
}
