/*
 * Robolectric tests of the crop screen. Each test starts from a freshly set-up activity and feeds
 * it pictures by faking gallery or camera results. It idles the main looper so posted DeferredTask
 * work runs, then checks crop panel visibility, started intents and toasts.
 */
package com.lanvirel.turbanphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChooseActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ChooseActivity activity;

    @Before
    public void setUp() {
        // setup() runs create, start and resume, so the views exist before any click.
        activity = Robolectric.buildActivity(ChooseActivity.class).setup().get();
    }

    /**
     * Checks that the click asked for ACTION_PICK and answers with the file's Uri. The looper then
     * idles 2 seconds so the delayed posts have run before the asserts.
     */
    private void pickFromGallery(File picture) {
        activity.choose.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    @Test
    public void aPickedPhotoIsCroppedAndDoneOpensTheEditorOnTheSavedPicture() throws Exception {
        pickFromGallery(Pictures.write(folder.newFile("photo.png"), 600, 400));
        assertEquals(View.VISIBLE, activity.cropActivity.getVisibility());
        // The test pins at 320 px the width the screen keeps for a 600x400 pick.
        assertEquals(320, activity.bmOriginalImage.getWidth());

        activity.done.performClick();
        // Done does its work in posted DeferredTask mode 11, so the looper must idle before the
        // editor intent exists.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), editor.getComponent().getClassName());
        // The image_Uri extra holds the folder, and the file name is added as DeferredTask writes
        // it.
        File saved = new File(editor.getStringExtra("image_Uri"), "temp_img.png");
        assertTrue(saved.getParent().endsWith("TurbanPhotoEditor"));
        assertNotNull(BitmapFactory.decodeFile(saved.getPath()));
        assertEquals(View.INVISIBLE, activity.cropActivity.getVisibility());
    }

    @Test
    public void squareAndRotateChangeTheCrop() throws Exception {
        pickFromGallery(Pictures.write(folder.newFile("photo.png"), 600, 400));
        activity.square.performClick();
        Bitmap square = activity.mCropImageView.getCroppedImage();
        // The delta of 2 allows for rounding at the crop edges.
        assertEquals(square.getWidth(), square.getHeight(), 2);

        // Free size is chosen first so the crop is no longer held square, which lets rotation turn
        // a wide crop into a tall one.
        activity.free_size.performClick();
        Bitmap before = activity.mCropImageView.getCroppedImage();
        activity.rotate.performClick();
        // The rotate button's colour is reset by posted work (DeferredTask mode 10), so the looper
        // must idle before the colour check.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Bitmap after = activity.mCropImageView.getCroppedImage();
        assertTrue(before.getWidth() > before.getHeight());
        assertTrue(after.getHeight() > after.getWidth());
        assertEquals(activity.getResources().getColor(R.color.white), activity.rotate.getCurrentTextColor());
    }

    @Test
    public void unusablePicturesAreRefusedWithAToast() throws Exception {
        // A picture that decodes but is 400x10 and a file that does not decode give different
        // toasts, so each case is told apart.
        pickFromGallery(Pictures.write(folder.newFile("thin.png"), 400, 10));
        assertEquals("Incompatible image Bitmap", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, activity.cropActivity.getVisibility());

        File text = folder.newFile("notes.png");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not a picture".getBytes());
        }
        pickFromGallery(text);
        assertEquals("Incompatible image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCameraWritesToAFileProviderUriAndItsPhotoIsCropped() throws Exception {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        // Registers a fake camera so that ACTION_IMAGE_CAPTURE resolves to an activity.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        activity.camera.performClick();
        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content://com.lanvirel.turbanphotoeditor.fileprovider", output.getScheme() + "://" + output.getAuthority());

        // The photo is written through the content resolver into the Uri handed to the camera, and
        // the result then carries no data.
        try (java.io.OutputStream out = activity.getContentResolver().openOutputStream(output)) {
            Pictures.photo(600, 400).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, activity.cropActivity.getVisibility());
    }

    @Test
    public void aCameraResultWithoutUriIsRefused() {
        // onActivityResult is called directly, with request code 1888 and an empty Intent, before
        // any camera launch.
        activity.onActivityResult(1888, Activity.RESULT_OK, new Intent());
        assertEquals("No camera uri", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backHidesTheCropPanelThenCloses() throws Exception {
        pickFromGallery(Pictures.write(folder.newFile("photo.png"), 600, 400));
        // The first back only hides the crop panel. The second finishes the activity.
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, activity.cropActivity.getVisibility());
        assertTrue(!activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private static long timerThreads() {
        // Counts the threads whose names start with "Timer-", the default name java.util.Timer
        // gives its threads.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void thePortraitTimerStopsWhileTheScreenIsPaused() throws Exception {
        long before = timerThreads();
        ActivityController<ChooseActivity> chooser = Robolectric.buildActivity(ChooseActivity.class).setup();
        // Every resume must be matched by a stop on pause. The 200 ms sleep lets cancelled timer
        // threads end before the count is compared with the starting one.
        chooser.pause().resume().pause().resume().pause();
        Thread.sleep(200);
        assertEquals(before, timerThreads());
    }
}
