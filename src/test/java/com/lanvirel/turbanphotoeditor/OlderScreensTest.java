/*
 * Runs the older screens under Robolectric with native graphics: the splash delay, the chooser
 * that picks and crops a gallery photo, and BlendImageActivity22. The editor's sticker grids,
 * filters, crop panel, save and exit prompt are driven through package-visible fields. Editor
 * tests call openEditor first, which writes a 600×400 PNG to a temporary folder and passes that
 * folder as image_Uri. Gallery results are faked by taking the activity's pending
 * startActivityForResult intent and answering it with a file URI.
 */
package com.lanvirel.turbanphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The older version's screens: SplashScreen, ChooseImageActivity and BlendImageActivity22. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OlderScreensTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private BlendImageActivity22 editor;

    @Before
    public void setUp() {
        // sticker_count is static and outlives each activity, so it is reset to keep state from
        // one test from carrying into the next.
        Booleanclass.sticker_count = 0;
    }

    private void openEditor() throws Exception {
        File directory = folder.newFolder("TurbanPhotoEditor");
        Pictures.write(new File(directory, "temp_img.png"), 600, 400);
        editor = Robolectric.buildActivity(BlendImageActivity22.class, new Intent().putExtra("image_Uri", directory.getPath())).setup().get();
        ShadowLooper.idleMainLooper();
    }

    private Bitmap shown() {
        return ((BitmapDrawable) editor.imageView.getDrawable()).getBitmap();
    }

    private static void tap(View view, float x, float y, long time) {
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Must follow a click that called startActivityForResult. It answers that request with
     * RESULT_OK and the file's URI as data.
     */
    private void pick(Activity activity, File picture) {
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void theOldSplashOpensTheStartScreenAfterFourSeconds() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Advancing four seconds of looper time runs the splash's delayed start.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(StartActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theOldChooserCropsAPickedPhotoAndOpensTheOldEditor() throws Exception {
        ChooseImageActivity activity = Robolectric.buildActivity(ChooseImageActivity.class).setup().get();
        activity.gallery.performClick();
        pick(activity, Pictures.write(folder.newFile("photo.png"), 600, 400));
        // A picked photo opens the crop panel before anything else happens.
        assertEquals(View.VISIBLE, activity.Crop_Activity.getVisibility());

        activity.done.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BlendImageActivity22.class.getName(), next.getComponent().getClassName());
        // The chooser writes the cropped image as temp_img.png inside the folder it passes on in
        // image_Uri, the same layout openEditor builds by hand.
        assertNotNull(BitmapFactory.decodeStream(new java.io.FileInputStream(new File(next.getStringExtra("image_Uri"), "temp_img.png"))));
    }

    @Test
    public void bothGridsAddStickersUpToTen() throws Exception {
        openEditor();
        editor.performAction(editor.bg);
        GridView turbans = editor.stickerGridView1;
        // The turban grid holds 31 items, and the last one, at position 30, must have an image.
        assertEquals(31, turbans.getAdapter().getCount());
        assertNotNull(((ImageView) turbans.getAdapter().getView(30, null, turbans).findViewById(R.id.imageView1)).getDrawable());
        turbans.performItemClick(null, 0, 0);
        assertEquals(1, editor.mViews.size());

        editor.emojiStickers.performClick();
        editor.setStickerimg2(editor.w_stickercat2);
        GridView emoji = editor.emojiGridview;
        assertEquals(21, emoji.getAdapter().getCount());
        // Nine emoji plus the turban make ten stickers, which is the limit; an eleventh is refused
        // with a toast.
        for (int i = 0; i < 9; i++) {
            emoji.performItemClick(null, i, i);
        }
        assertEquals(10, editor.mViews.size());
        emoji.performItemClick(null, 0, 0);
        assertEquals(10, editor.mViews.size());
        assertEquals("Please remove some stickers to add new ones!", ShadowToast.getTextOfLatestToast());

        StickerView1 turban = (StickerView1) editor.mViews.get(0);
        float[] c = turban.corners();
        // A centre tap selects the turban. A tap on its second corner moves it to the end of
        // mViews (index 9), and a tap on its first corner deletes it, which frees room for one
        // more sticker.
        tap(turban, (c[0] + c[4]) / 2, (c[1] + c[5]) / 2, 1000);
        tap(turban, c[2], c[3], 2000);
        assertSame(turban, editor.mViews.get(9));
        tap(turban, c[0], c[1], 3000);
        assertFalse(editor.mViews.contains(turban));
        emoji.performItemClick(null, 0, 0);
        assertEquals(10, editor.mViews.size());
        // rootRelative holds one child besides the ten stickers.
        assertEquals(10, editor.rootRelative.getChildCount() - 1);
    }

    @Test
    public void filtersChangeThePixelsAndTheFirstRestoresThePhoto() throws Exception {
        openEditor();
        int source = editor.OriginalImages.getPixel(5, 5);
        editor.applyFilter(editor.findViewById(R.id.Filter4));
        assertNotEquals(source, shown().getPixel(5, 5));
        // Filter1 acts as no filter and brings back the original pixel.
        editor.applyFilter(editor.findViewById(R.id.Filter1));
        assertEquals(source, shown().getPixel(5, 5));
    }

    @Test
    public void thePhotoIsReplacedFromTheGalleryThroughTheCropPanel() throws Exception {
        openEditor();
        Bitmap photo = shown();
        editor.galleryImage.performClick();
        File broken = folder.newFile("broken.png");
        // Plain text bytes make a file that cannot be decoded as an image.
        Files.write(broken.toPath(), "not a picture".getBytes());
        pick(editor, broken);
        assertEquals("Incompatible image", ShadowToast.getTextOfLatestToast());
        assertNotEquals(View.VISIBLE, editor.Crop_Activity.getVisibility());
        // Filter1 redraws from the editor's stored photo, so an unchanged width shows that the
        // failed pick left that photo untouched.
        editor.applyFilter(editor.findViewById(R.id.Filter1));
        assertEquals(photo.getWidth(), shown().getWidth());

        editor.galleryImage.performClick();
        pick(editor, Pictures.write(folder.newFile("other.png"), 400, 300));
        assertEquals(View.VISIBLE, editor.Crop_Activity.getVisibility());
        ShadowLooper.idleMainLooper();
        // square selects a 1:1 crop, so the sides of the result agree within 2 px.
        editor.findViewById(R.id.square).performClick();
        ShadowLooper.idleMainLooper();
        editor.findViewById(R.id.done_crop).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, editor.Crop_Activity.getVisibility());
        Bitmap cropped = shown();
        assertEquals(cropped.getWidth(), cropped.getHeight(), 2);
        // Filter1 keeps the cropped size, so the cropped image becomes the photo that filters
        // start from.
        editor.applyFilter(editor.findViewById(R.id.Filter1));
        assertEquals(cropped.getWidth(), shown().getWidth());
        assertEquals(cropped.getHeight(), shown().getHeight());
    }

    @Test
    public void theWatermarkHasNoAdAndSaveOpensTheShareScreen() throws Exception {
        openEditor();
        // No ad is available in the test, so the watermark button only shows a toast.
        editor.playwatermarkvideo(editor.findViewById(R.id.watermark));
        assertEquals("No Ad,Please try later", ShadowToast.getTextOfLatestToast());

        File saved = folder.newFile("saved.png");
        // As in the newer editor, the first MediaStore insert is expected to get the id 1, and the
        // PNG is routed to a temporary file.
        Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        shadowOf(editor.getContentResolver()).registerOutputStreamSupplier(uri, () -> {
            try {
                return new FileOutputStream(saved);
            } catch (java.io.FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        editor.performAction(editor.save);
        // Unlike the newer editor, this save is expected to finish within one second of looper
        // time, with no polling loop.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareImage.class.getName(), share.getComponent().getClassName());
        assertEquals(uri.toString(), share.getStringExtra("imageToShare-uri"));
        assertTrue(saved.length() > 0);
    }

    @Test
    public void backAsksBeforeExiting() throws Exception {
        openEditor();
        editor.onBackPressed();
        assertEquals(View.VISIBLE, editor.DialogBoxLayout.getVisibility());
        editor.DialogYes.performClick();
        assertTrue(editor.isFinishing());
    }
}
