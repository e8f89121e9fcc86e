/*
 * Exercises the saved-work screen under Robolectric with native graphics, using PNGs that Pictures
 * writes into the external folder the screen is expected to read. The tests check the empty state,
 * that the grid lists pictures with scaled thumbnails while sharing the full-size file, and that a
 * deletion waits for a positive answer. Each deletion's background task is driven by hand, and the
 * grid must shrink after each one.
 */
package com.lanvirel.turbanphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SavedWorkActivityTest {
    private File folder;

    @Before
    public void setUp() {
        // The folder the tests expect the activity to scan; files written here before the activity
        // is built should appear in its grid.
        folder = new File(Environment.getExternalStorageDirectory(), "Rajasthani Turban PhotoEditor");
    }

    /**
     * Asks the adapter for a new view at that position instead of reading the grid's children, so
     * a cell can be inspected and clicked without depending on layout.
     */
    private View cell(SavedWorkActivity activity, int position) {
        GridView grid = activity.gridView1;
        return grid.getAdapter().getView(position, null, grid);
    }

    @Test
    public void withoutSavedPicturesTheEmptyStateShows() {
        SavedWorkActivity activity = Robolectric.buildActivity(SavedWorkActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.rel1.getVisibility());
        // A missing folder and an existing but empty one must both leave the empty-state view
        // visible.
        folder.mkdirs();
        activity = Robolectric.buildActivity(SavedWorkActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.rel1.getVisibility());
    }

    @Test
    public void theGridListsTheSavedPicturesAndSharesOne() throws Exception {
        Pictures.write(new File(folder, "one.png"), 1600, 1200);
        // Temp.png is expected to be left out of the grid, so only one.png is counted.
        Pictures.write(new File(folder, "Temp.png"), 60, 40);
        SavedWorkActivity activity = Robolectric.buildActivity(SavedWorkActivity.class).setup().get();
        assertEquals(1, activity.gridView1.getAdapter().getCount());
        // The thumbnail must be no wider than D_width, while the file on disk keeps its 1600
        // pixels, as the bounds check below confirms.
        assertTrue(activity.bitmaps.get(0).getWidth() <= activity.D_width);
        View cell = cell(activity, 0);
        assertEquals("one.png", ((TextView) cell.findViewById(R.id.text)).getText().toString());

        cell.findViewById(R.id.share).performClick();
        // Sharing starts a chooser, and the send intent wrapped inside it must carry the file URI
        // of the saved picture.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(new File(folder, "one.png")), send.getParcelableExtra(Intent.EXTRA_STREAM));
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Only the bounds are decoded, which is enough to prove the file itself was not downscaled
        // by the thumbnail step.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(new File(folder, "one.png").getPath(), bounds);
        assertEquals(1600, bounds.outWidth);
    }

    @Test
    public void aPictureIsDeletedOnlyAfterYesAndTheGridFollows() throws Exception {
        Pictures.write(new File(folder, "one.png"), 60, 40);
        Pictures.write(new File(folder, "two.png"), 60, 40);
        SavedWorkActivity activity = Robolectric.buildActivity(SavedWorkActivity.class).setup().get();
        File picture = new File(activity.paths.get(0));
        cell(activity, 0).findViewById(R.id.delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button must leave the file in place.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(picture.exists());

        List<Runnable> background = new ArrayList<>();
        // Background tasks are queued in this list instead of running, so each deletion's task
        // runs only when the loop calls it.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        // Two pictures need two deletions: the grid should hold 1 after the first and 0 after the
        // second. Each check follows the queued task plus a looper idle that delivers its result.
        for (int left = 1; left >= 0; left--) {
            cell(activity, 0).findViewById(R.id.delete).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            background.remove(0).run();
            ShadowLooper.idleMainLooper();
            assertEquals(left, activity.gridView1.getCount());
        }
        // Both deletions target cell 0, so every picture goes, including the one recorded from
        // paths before any delete; the empty-state view then shows again.
        assertFalse(picture.exists());
        assertEquals(View.VISIBLE, activity.rel1.getVisibility());
    }
}
