/*
 * Drives EditActivity under Robolectric with native graphics. It feeds the activity a 480×640 PNG
 * written to a temporary folder, then clicks buttons, sends synthetic touch events and reads
 * package-visible fields. The tests check the photo fit, image and text sticker gestures, filters,
 * text tools, back handling and saving. Each test starts from setUp, which clears the static text
 * editor and builds a fresh activity. Helpers drain the main looper after clicks so posted UI
 * changes are visible, and work finished off the main thread, such as grid images and saving, is
 * awaited by loops that sleep and idle the looper for up to about ten seconds.
 */
package com.lanvirel.turbanphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import sticker.StickerImageView;
import sticker.StickerTextView;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {
    /**
     * A fresh folder per test holds the picture the activity loads, so tests never share files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private EditActivity activity;

    @Before
    public void setUp() throws Exception {
        // textEditor is static and outlives the previous test's activity; clearing it keeps
        // addText and the null checks from seeing a sticker left over from an earlier run.
        EditActivity.textEditor = null;
        File directory = folder.newFolder("TurbanPhotoEditor");
        Pictures.write(new File(directory, "temp_img.png"), 480, 640);
        // The extra carries a folder path, not a content URI; the activity is expected to read
        // temp_img.png from inside it, which aMissingPictureClosesTheEditor confirms by passing an
        // empty folder.
        Intent intent = new Intent().putExtra("image_Uri", directory.getPath());
        activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        // Idling one second of looper time lets delayed posts run before any test inspects the
        // layout.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * Clicks the view with that id and then runs all pending main-looper tasks, so changes the
     * click posts are in place for the next assertion.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Sends a down and an up at one point 10 ms apart; the time argument lets callers space taps,
     * so that two taps 100 ms apart count as a double tap while taps seconds apart do not.
     */
    private static void tap(View view, float x, float y, long time) {
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * corners() returns x,y pairs, and entries 0-1 and 4-5 are used here as opposite corners, so
     * their average is the centre of the box, away from the corner controls the other tests tap.
     */
    private static void tapContent(StickerView1 sticker, long time) {
        float[] c = sticker.corners();
        tap(sticker, (c[0] + c[4]) / 2, (c[1] + c[5]) / 2, time);
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * Opens the sticker panel and a category, then gives the RecyclerView a 320×600 layout so that
     * view holders exist; without measure and layout, findViewHolderForAdapterPosition has nothing
     * bound to return. Clicking the holder's image adds the sticker, which the activity exposes as
     * stickerEditor.
     */
    private StickerImageView addSticker(int category, int position) {
        click(R.id.stickersbutton);
        click(category);
        activity.stickersRecycler.measure(0, 0);
        activity.stickersRecycler.layout(0, 0, 320, 600);
        activity.stickersRecycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_image).performClick();
        ShadowLooper.idleMainLooper();
        return activity.stickerEditor;
    }

    /**
     * The text button creates a new text sticker and stores it in the static textEditor, which is
     * read back here.
     */
    private StickerTextView addText() {
        click(R.id.textstickersbutton);
        return EditActivity.textEditor;
    }

    @Test
    public void aMissingPictureClosesTheEditor() throws Exception {
        // An empty folder has no temp_img.png, so setup must end with the activity finishing
        // rather than throwing.
        Intent intent = new Intent().putExtra("image_Uri", folder.newFolder("empty").getPath());
        ActivityController<EditActivity> editor = Robolectric.buildActivity(EditActivity.class, intent).setup();
        assertTrue(editor.get().isFinishing());
        editor.destroy();
    }

    @Test
    public void showsThePhotoFittedToTheScreen() {
        // The 480×640 source is scaled to 281×375, which keeps the 0.75 width-to-height ratio: 375
        // × 0.75 = 281.25, which becomes 281.
        assertEquals(281, activity.originalBitmap.getWidth());
        assertEquals(375, activity.originalBitmap.getHeight());
        assertEquals(281, EditActivity.rootLayout.getLayoutParams().width);
        assertSame(activity.originalBitmap, shown(activity.frameImageView));
        assertEquals(281, activity.frameBitmap.getWidth());
        int[] photo = new int[2], toolbar = new int[2];
        EditActivity.rootLayout.getLocationInWindow(photo);
        activity.findViewById(R.id.toolbar).getLocationInWindow(toolbar);
        // The photo's bottom edge, its top plus 375 px, must lie at or above the toolbar's top, so
        // the toolbar never covers it.
        assertTrue(photo[1] + 375 <= toolbar[1]);
    }

    @Test
    public void everyStickerCategoryFillsTheGridWithItsDrawables() {
        // The three arrays are parallel: each button id pairs with the adapter prefix it sets and
        // the number of drawables in that category. man_stickers uses the prefix macho and
        // stickers_text_btn uses text.
        int[] ids = {R.id.hair, R.id.turban, R.id.tattoo, R.id.mustache, R.id.beard, R.id.wedding, R.id.man_stickers,
                R.id.stylish, R.id.classic, R.id.fire, R.id.fireLetter, R.id.stickers_text_btn};
        String[] names = {"hair", "turban", "tattoo", "mustache", "beard", "wedding", "macho", "stylish", "classic", "fire", "letter", "text"};
        int[] counts = {43, 51, 53, 35, 44, 54, 18, 65, 69, 30, 26, 44};
        for (int i = 0; i < ids.length; i++) {
            click(ids[i]);
            assertEquals(names[i], activity.stickerAdapter.prefix);
            assertEquals(counts[i], activity.stickerAdapter.getItemCount());
            // Looking up the resource named with the count, such as hair_43, and decoding it
            // checks that the highest-numbered cell points at a real drawable. A count that is one
            // too high gives id 0 and a null decode.
            int last = activity.getResources().getIdentifier(names[i] + "_" + counts[i], "drawable", activity.getPackageName());
            assertNotNull(names[i], BitmapFactory.decodeResource(activity.getResources(), last));
        }
    }

    @Test
    public void aGridCellShowsItsStickerAndATapAddsIt() throws Exception {
        click(R.id.stickersbutton);
        click(R.id.beard);
        activity.stickersRecycler.measure(0, 0);
        activity.stickersRecycler.layout(0, 0, 320, 600);
        // Adapter position 2 is expected to show beard_3, so positions map to drawable numbers one
        // higher.
        ImageView cell = activity.stickersRecycler.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_image);
        // The cell image loads asynchronously. The loop sleeps 50 ms and drains the main looper up
        // to 200 times, about ten seconds, until a drawable appears.
        for (int i = 0; i < 200 && cell.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap expected = BitmapFactory.decodeResource(activity.getResources(), R.drawable.beard_3);
        Drawable drawable = cell.getDrawable();
        // The loaded drawable may be of any class, so it is drawn into an ARGB bitmap at its
        // intrinsic size and only the centre pixels are compared with the decoded resource.
        Bitmap loaded = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, loaded.getWidth(), loaded.getHeight());
        drawable.draw(new android.graphics.Canvas(loaded));
        assertEquals(expected.getPixel(expected.getWidth() / 2, expected.getHeight() / 2), loaded.getPixel(loaded.getWidth() / 2, loaded.getHeight() / 2));

        cell.performClick();
        StickerImageView sticker = activity.stickerEditor;
        // Index 1 puts the new sticker directly above the first child of rootLayout.
        assertSame(sticker, EditActivity.rootLayout.getChildAt(1));
        assertTrue(activity.items.contains(sticker));
        // The sticker keeps the resource's full width, not the size of the grid thumbnail.
        assertEquals(expected.getWidth(), sticker.bitmap.getWidth());
        assertEquals(View.INVISIBLE, activity.imagesScrollLayout.getVisibility());
    }

    @Test
    public void stickersMoveAndScaleOnlyOneIsInEditModeAndATouchOnThePhotoEndsEditing() {
        StickerImageView first = addSticker(R.id.turban, 0);
        StickerImageView second = addSticker(R.id.hair, 1);
        // Adding a sticker puts only the newest one in edit mode and takes edit mode away from the
        // previous one.
        assertFalse(first.inEdit);
        assertTrue(second.inEdit);
        tapContent(first, 1000);
        assertTrue(first.inEdit);
        assertFalse(second.inEdit);
        float[] top = first.corners();
        // Tapping the second corner (entries 2-3) moves the sticker to the last child position, so
        // it is drawn on top.
        tap(first, top[2], top[3], 1500);
        assertSame(first, EditActivity.rootLayout.getChildAt(EditActivity.rootLayout.getChildCount() - 1));

        float[] before = first.corners();
        // This drag starts 20 px inside the first corner and moves by (10, 5). The box follows the
        // finger, so the corner's x shifts by exactly 10.
        first.dispatchTouchEvent(MotionEvent.obtain(2000, 2000, MotionEvent.ACTION_DOWN, before[0] + 20, before[1] + 20, 0));
        first.dispatchTouchEvent(MotionEvent.obtain(2000, 2010, MotionEvent.ACTION_MOVE, before[0] + 30, before[1] + 25, 0));
        first.dispatchTouchEvent(MotionEvent.obtain(2000, 2020, MotionEvent.ACTION_UP, before[0] + 30, before[1] + 25, 0));
        assertEquals(before[0] + 10, first.corners()[0], 0.01);
        float[] moved = first.corners();
        // Dragging the third corner (entries 4-5) outward by (20, 20) scales the sticker, so the
        // diagonal from the first to the third corner gets longer.
        first.dispatchTouchEvent(MotionEvent.obtain(3000, 3000, MotionEvent.ACTION_DOWN, moved[4], moved[5], 0));
        first.dispatchTouchEvent(MotionEvent.obtain(3000, 3010, MotionEvent.ACTION_MOVE, moved[4] + 20, moved[5] + 20, 0));
        float[] scaled = first.corners();
        assertTrue(Math.hypot(scaled[4] - scaled[0], scaled[5] - scaled[1]) > Math.hypot(moved[4] - moved[0], moved[5] - moved[1]));
        StickerTextView text = addText();
        assertTrue(text.inEdit);
        // A text sticker is laid out at the full height of rootLayout, with its content centred
        // vertically within 1 px.
        assertEquals(EditActivity.rootLayout.getHeight(), text.getHeight());
        float[] c = text.corners();
        float x = (c[0] + c[4]) / 2, y = (c[1] + c[5]) / 2;
        assertEquals(EditActivity.rootLayout.getHeight() / 2f, y, 1);
        // Moves the text down 170 px, so the later tap at y + 170 hits its new position.
        text.dispatchTouchEvent(MotionEvent.obtain(4000, 4000, MotionEvent.ACTION_DOWN, x, y, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(4000, 4010, MotionEvent.ACTION_MOVE, x, y + 170, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(4000, 4020, MotionEvent.ACTION_UP, x, y + 170, 0));

        // A single down on rootLayout near its bottom-left corner ends edit mode for image and
        // text stickers alike.
        EditActivity.rootLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, EditActivity.rootLayout.getHeight() - 2, 0));
        assertFalse(first.inEdit);
        assertFalse(text.inEdit);
        // A tap dispatched to rootLayout over the moved text reaches that sticker and puts it back
        // in edit mode.
        tap(EditActivity.rootLayout, x, y + 170, 6000);
        assertTrue(text.inEdit);
    }

    @Test
    public void theDeleteControlRemovesTheStickerFromTheLayoutAndItsList() {
        StickerImageView sticker = addSticker(R.id.wedding, 0);
        float[] corners = sticker.corners();
        // The first corner (entries 0-1) is the delete control; the sticker leaves the layout, the
        // items list and stickerEditor.
        tap(sticker, corners[0], corners[1], 1000);
        assertEquals(-1, EditActivity.rootLayout.indexOfChild(sticker));
        assertFalse(activity.items.contains(sticker));
        assertNull(activity.stickerEditor);

        StickerTextView text = addText();
        // The font panel is opened first to show that deleting the text also hides the text tool
        // panels.
        click(R.id.textFont);
        corners = text.corners();
        tap(text, corners[0], corners[1], 2000);
        assertFalse(activity.textList.contains(text));
        assertNull(EditActivity.textEditor);
        assertEquals(View.INVISIBLE, activity.fontScroll.getVisibility());
        assertEquals(View.INVISIBLE, activity.modifyTextButtonLayout.getVisibility());
    }

    @Test
    public void filtersReplaceEachOtherAndNoFilterRestoresThePhoto() {
        // Pixel (5, 5) of frameBitmap is the unfiltered reference that each filter is compared
        // against.
        int source = activity.frameBitmap.getPixel(5, 5);
        click(R.id.filter4);
        int grey = shown(activity.frameImageView).getPixel(5, 5);
        assertNotEquals(source, grey);
        // filter4 greys the photo, so red and blue stay within 1 of each other.
        assertEquals(Color.red(grey), Color.blue(grey), 1);

        click(R.id.filter5);
        int inverted = shown(activity.frameImageView).getPixel(5, 5);
        // The inversion is measured against the source, not against the grey result, so a filter
        // applies to the original photo rather than stacking on the previous filter.
        assertEquals(255 - Color.red(source), Color.red(inverted));
        assertEquals(255 - Color.blue(source), Color.blue(inverted));

        click(R.id.filter16);
        assertTrue(Color.red(shown(activity.frameImageView).getPixel(5, 5)) > Color.red(source));

        click(R.id.nofilter);
        assertEquals(source, shown(activity.frameImageView).getPixel(5, 5));
        assertNull(activity.currentFilter);
    }

    @Test
    public void aDoubleTapEditsTheTextInTheDialog() {
        StickerTextView text = addText();
        assertEquals("Double tap to Edit", text.getText());
        // Two taps on the text 100 ms apart form a double tap, which opens textEditDialog filled
        // with the current text.
        tapContent(text, 1000);
        tapContent(text, 1100);
        assertTrue(activity.textEditDialog.isShowing());
        assertEquals("Double tap to Edit", activity.textEditDialog.editText.getText().toString());

        activity.textEditDialog.editText.setText("Happy Wedding");
        activity.textEditDialog.setTextButton.performClick();
        assertEquals("Happy Wedding", text.getText());
        assertFalse(activity.textEditDialog.isShowing());

        // This pair starts about two seconds after the last tap, so it opens the dialog afresh
        // rather than joining the earlier taps.
        tapContent(text, 3000);
        tapContent(text, 3100);
        activity.textEditDialog.editText.setText("Something else");
        activity.textEditDialog.cancelButton.performClick();
        assertEquals("Happy Wedding", text.getText());

        tapContent(text, 5000);
        tapContent(text, 5100);
        // Text made only of spaces counts as empty, so the sticker falls back to the default
        // prompt.
        activity.textEditDialog.editText.setText("   ");
        activity.textEditDialog.setTextButton.performClick();
        assertEquals("Double tap to Edit", text.getText());
    }

    @Test
    public void theTextToolsStyleTheCurrentTextSticker() {
        StickerTextView text = addText();
        activity.applyFonts(activity.findViewById(R.id.btn5));
        assertNotEquals(android.graphics.Typeface.DEFAULT, text.getTypefaceFonts());
        activity.applycolor(activity.findViewById(R.id.color3));
        assertEquals(Color.RED, text.textView.getCurrentTextColor());
        activity.textShadowWidth = 4;
        activity.applyShadowColor(activity.findViewById(R.id.shadow_color2));
        assertEquals(Color.parseColor("#045392"), text.getShadowColor());

        // The seek bar listeners are called directly through the Robolectric shadow, as if the
        // user had dragged them to progress 30 or 7. Text size and shadow width follow the
        // progress value one to one.
        shadowOf(activity.textSizeSeekBar).getOnSeekBarChangeListener().onProgressChanged(activity.textSizeSeekBar, 30, true);
        assertEquals(30f, text.getTextSize(), 0);
        shadowOf(activity.shadowSeekBar).getOnSeekBarChangeListener().onProgressChanged(activity.shadowSeekBar, 7, true);
        assertEquals(7, text.getShadowWidth());

        click(R.id.leftAlign);
        // HORIZONTAL_GRAVITY_MASK strips the vertical part of the gravity, so only the left, right
        // or centre choice is compared.
        assertEquals(Gravity.LEFT, text.textView.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        click(R.id.rightAlign);
        assertEquals(Gravity.RIGHT, text.textView.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        assertEquals(3, text.getAllignmentIntValue());
        click(R.id.centerAlign);
        assertEquals(Gravity.CENTER_HORIZONTAL, text.textView.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        // Bold set here must carry over to text stickers added later. On a new sticker the size
        // resets to 24, both on the sticker and on the seek bar.
        click(R.id.bold);
        assertTrue(text.getFonttype());
        addText();
        text = addText();
        assertEquals(24f, text.getTextSize(), 0);
        assertEquals(24, activity.textSizeSeekBar.getProgress());
        assertTrue(text.getFonttype());
        click(R.id.bold);
        assertFalse(text.getFonttype());
        click(R.id.underline);
        // getUnderlineFind reads 0 while underline is on and 1 after it is turned off, so each
        // click toggles it.
        assertEquals(0, text.getUnderlineFind());
        assertTrue((text.textView.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        click(R.id.underline);
        assertEquals(1, text.getUnderlineFind());
    }

    @Test
    public void theTextToolPanelsToggleAndSizeNeedsAText() {
        // Without a text sticker, the size button only shows a toast and leaves its panel hidden.
        click(R.id.textSize);
        assertEquals("Please add Text", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, activity.textSizeLayout.getVisibility());

        addText();
        // buttons and panels are parallel arrays. After click i, exactly panel i is visible and
        // every other panel is hidden; the message "i/j" names the failing pair.
        int[] buttons = {R.id.fontalligment, R.id.textColor, R.id.textFont, R.id.textSize, R.id.shadowbtnID};
        View[] panels = {activity.formatLayout, activity.colorScroll, activity.fontScroll, activity.textSizeLayout, activity.shadowColorScroll};
        for (int i = 0; i < buttons.length; i++) {
            click(buttons[i]);
            for (int j = 0; j < panels.length; j++) {
                assertEquals(i + "/" + j, i == j ? View.VISIBLE : View.INVISIBLE, panels[j].getVisibility());
            }
        }
        // The shadow button also shows shadowLayout, and a second click hides it together with the
        // shadow colour row.
        assertEquals(View.VISIBLE, activity.shadowLayout.getVisibility());
        click(R.id.shadowbtnID);
        assertEquals(View.INVISIBLE, activity.shadowColorScroll.getVisibility());
        assertEquals(View.INVISIBLE, activity.shadowLayout.getVisibility());
    }

    @Test
    public void backClosesTheStickerPanelThenAsksBeforeExiting() {
        click(R.id.stickersbutton);
        // The first back press only closes the open sticker panel; the second shows the exit
        // prompt instead of leaving.
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, activity.imagesScrollLayout.getVisibility());
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.exitLayout.getVisibility());
        activity.noButton.performClick();
        assertEquals(View.INVISIBLE, activity.exitLayout.getVisibility());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        activity.yesButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void saveWritesThePictureWithItsStickersAndOpensTheShareScreen() throws Exception {
        StickerImageView sticker = addSticker(R.id.turban, 0);
        File saved = folder.newFile("saved.png");
        // The content resolver is expected to give the first MediaStore insert the id 1.
        // Registering a stream for that URI sends the saved PNG to a temporary file that the test
        // can decode.
        Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        shadowOf(activity.getContentResolver()).registerOutputStreamSupplier(uri, () -> {
            try {
                return new FileOutputStream(saved);
            } catch (java.io.FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        // Saving shows a progress dialog and runs off the main thread, so the loop below waits up
        // to about ten seconds for the ShareImage intent.
        activity.saveButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Intent share = null;
        for (int i = 0; i < 200 && share == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            share = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(ShareImage.class.getName(), share.getComponent().getClassName());
        assertEquals(uri.toString(), share.getStringExtra("imageToShare-uri"));
        // The single MediaStore insert files the image under Pictures/Turban Photo Editor.
        assertEquals("Pictures/Turban Photo Editor",
                shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues().get("relative_path"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Bitmap picture = BitmapFactory.decodeStream(new FileInputStream(saved));
        // The saved picture has the fitted 281×375 size, not the 480×640 size of the source.
        assertEquals(281, picture.getWidth());
        assertEquals(375, picture.getHeight());
        float[] c = sticker.corners();
        // Just inside the sticker's first corner, the saved red channel matches the bare photo
        // within 8. At the sticker's centre, the saved pixel equals the sticker bitmap's centre
        // pixel, so stickers are drawn at their on-screen place.
        assertEquals(Color.red(activity.originalBitmap.getPixel((int) c[0] + 2, (int) c[1] + 2)), Color.red(picture.getPixel((int) c[0] + 2, (int) c[1] + 2)), 8);
        int middle = picture.getPixel((int) (c[0] + c[4]) / 2, (int) (c[1] + c[5]) / 2);
        assertEquals(sticker.bitmap.getPixel(sticker.bitmap.getWidth() / 2, sticker.bitmap.getHeight() / 2), middle);
    }

    @Test
    public void aSaveOnAFullDiskShowsNoShareScreen() throws Exception {
        Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        shadowOf(activity.getContentResolver()).registerOutputStreamSupplier(uri, () -> {
            try {
                // /dev/full opens normally but fails every write with a no-space error, which
                // simulates a full disk.
                return new FileOutputStream("/dev/full");
            } catch (java.io.FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        activity.saveButton.performClick();
        // Waits until the progress dialog is dismissed, which also happens when the save fails.
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
        // The failed save removes the MediaStore row it inserted, so exactly one delete statement
        // is recorded.
        assertEquals(1, shadowOf(activity.getContentResolver()).getDeleteStatements().size());
    }
}
