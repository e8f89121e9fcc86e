/*
 * Dispatches clicks from the editor's toolbar and panel buttons on an action code fixed at
 * construction, driving EditActivity's panels, text sticker and save flow. Codes 0 to 4 share a
 * toggle: read the panel's visibility, hide the panels and reset tints through the activity, then
 * reopen and tint only if the panel had been closed. Codes 5 to 9 format the current text sticker,
 * 10 and 11 answer the exit dialog, 12 to 14 open the sticker grid, effects and text panels, and
 * any other code snapshots the root layout and saves it on a background thread. Branches read and
 * write the activity's fields and the static EditActivity.textEditor directly.
 */
package app.callbacks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import app.ads.DispatchRunnable;
import app.ads.StickerOperationListener;
import com.lanvirel.turbanphotoeditor.EditActivity;
import com.lanvirel.turbanphotoeditor.R;
import sticker.StickerTextView;
import ui.ViewStyler;

/**
 * Callback listener for the editor's main toolbar tabs and panel controls.
 */
public final class ToolbarClickListener implements android.view.View.OnClickListener {

    /**
     * The editor whose views and state every branch reads and changes; all panel, button and label
     * fields used below belong to it.
     */
    public final EditActivity activity;
    /**
     * Picks the branch in onClick; one listener instance always performs the same action, so each
     * button needs its own instance.
     */
    public final int action;

    public ToolbarClickListener(EditActivity activity, int action) {
        super();
        this.action = action;
        this.activity = activity;
    }

   /**
     * Handles all toolbar button clicks (font, color, shadow, alignment, etc.).
     *
     * @param view     The view that was clicked.
     */
    @Override
    public final void onClick(View view) {
        DispatchRunnable runnable2;
        int formatVisibility;

        switch (action) {
            // Format tab
            case 0:


                // Read before the reset calls so the toggle knows whether this panel was open;
                // anything other than 0 (View.VISIBLE), such as INVISIBLE or GONE, counts as
                // closed and leads to reopening and tinting. When it was open the branch is
                // skipped, so a second click on the same tab leaves things as the reset calls left
                // them.
                formatVisibility = activity.formatLayout.getVisibility();
                activity.hideScrollViews();
                activity.resetToolbarColors();
                if (formatVisibility != 0) {
                    // sel_color marks the active tab on both its button background and its label.
                    ViewStyler.tintBackground(activity, R.color.sel_color, this.activity.fontAlignmentButton);
                    ViewStyler.tintText(activity, R.color.sel_color, this.activity.textLabel1);
                    activity.formatLayout.setVisibility(View.VISIBLE);
                }
                return;
                // COLOR tab
            case 1:
                // Same toggle as the format tab: read the visibility first, then hide all panels and
                // reset the tints.
                int visibility = activity.colorScroll.getVisibility();
                activity.hideScrollViews();
                activity.resetToolbarColors();
                if (visibility != 0) {
                    ViewStyler.tintBackground(activity, R.color.sel_color, this.activity.textColorButton);
                    ViewStyler.tintText(activity, R.color.sel_color, this.activity.textLabel2);
                    activity.colorScroll.setVisibility(View.VISIBLE);
                }
                return;

                // Font tab
            case 2:
                // Same toggle pattern, applied to the font panel.
                int fontVisibility = activity.fontScroll.getVisibility();
                activity.hideScrollViews();
                activity.resetToolbarColors();
                if (fontVisibility != 0) {
                    ViewStyler.tintBackground(activity, R.color.sel_color, this.activity.textFontButton);
                    ViewStyler.tintText(activity, R.color.sel_color, this.activity.textLabel3);
                    activity.fontScroll.setVisibility(View.VISIBLE);
                }
                return;



            case 3:

                // Size tab toggle; the panel opens only when a text sticker exists, otherwise a
                // toast asks the user to add text while the tab still shows the selected tint.
                int sizeVisibility = activity.textSizeLayout.getVisibility();
                activity.hideScrollViews();
                activity.resetToolbarColors();
                if (sizeVisibility != 0) {
                    ViewStyler.tintBackground(activity, R.color.sel_color, this.activity.textSizeButton);
                    ViewStyler.tintText(activity, R.color.sel_color, this.activity.textLabel4);
                    if (EditActivity.textEditor == null) {
                        Toast.makeText(this.activity.getApplicationContext(), "Please add Text", Toast.LENGTH_SHORT).show();
                    } else {
                        activity.textSizeLayout.setVisibility(View.VISIBLE);
                    }
                }
                return;


                // Shadow tab
            case 4:
                // Shadow tab clears the highlight on the chosen color and shadow swatches before it
                // toggles the shadow panel.
                if (this.activity.selectedColorButton != null) {
                    this.activity.selectedColorButton.setBackgroundResource(0);
                }

                // The swatch highlights are cleared even when this click closes the shadow panel.
                if (this.activity.selectedShadowButton != null) {
                    this.activity.selectedShadowButton.setBackgroundResource(0);
                }
                // The shadow tab opens two views, the colour row and the width bar, but only the
                // colour row's visibility decides the toggle.
                int shadowVisibility = activity.shadowColorScroll.getVisibility();
                activity.hideScrollViews();
                activity.resetToolbarColors();
                if (shadowVisibility != 0) {
                    ViewStyler.tintBackground(activity, R.color.sel_color, this.activity.shadowButton);
                    ViewStyler.tintText(activity, R.color.sel_color, this.activity.textLabel5);
                    activity.shadowLayout.setVisibility(View.VISIBLE);
                    activity.shadowColorScroll.setVisibility(View.VISIBLE);
                }
                return;


            // Right alignment: the value passed to setAllignmentIntValue matches the highlighted
            // button, 3 with right here, 1 with left and 2 with centre in the next two cases, and
            // only that button gets sel_color. EditActivity.textEditor is dereferenced directly,
            // so these three cases require a current text sticker.
            case 5:
                activity.apply_format(view);
                ViewStyler.tintBackground(activity, R.color.sel_color, this.activity.rightAlignButton);
                ViewStyler.tintBackground(activity, R.color.unselected, this.activity.leftAlignButton);
                ViewStyler.tintBackground(activity, R.color.unselected, this.activity.centerAlignButton);
                EditActivity.textEditor.setAllignmentIntValue(0x3);
                return;


            case 6:
                activity.apply_format(view);
                ViewStyler.tintBackground(activity, R.color.unselected, this.activity.rightAlignButton);
                ViewStyler.tintBackground(activity, R.color.sel_color, this.activity.leftAlignButton);
                ViewStyler.tintBackground(activity, R.color.unselected, this.activity.centerAlignButton);
                EditActivity.textEditor.setAllignmentIntValue(0x1);
                return;


            case 7:
                activity.apply_format(view);
                ViewStyler.tintBackground(activity, R.color.unselected, this.activity.rightAlignButton);
                ViewStyler.tintBackground(activity, R.color.unselected, this.activity.leftAlignButton);
                ViewStyler.tintBackground(activity, R.color.sel_color, this.activity.centerAlignButton);
                EditActivity.textEditor.setAllignmentIntValue(0x2);
                return;


            // Only forwards the clicked view to apply_format; no button tint or activity field is
            // touched here.
            case 8:
                activity.apply_format(view);
                return;


            // Underline toggle tracked in activity.underlineState; while no text sticker exists
            // nothing happens and the state stays as it is.
            case 9:
                if (EditActivity.textEditor != null) {
                    if (!activity.underlineState) {
                        // Turning underline on is left to apply_format with the clicked view,
                        // after which the button is tinted and the state set.
                        activity.apply_format(view);
                        ViewStyler.tintBackground(activity, R.color.sel_color, this.activity.underlineButton);
                        activity.underlineState = true;
                    } else if (activity.underlineState) {
                        // XOR flips bit 0x8, Android's Paint.UNDERLINE_TEXT_FLAG, on the sticker's
                        // text view: flags 0x9 become 0x1. A flip clears the underline only if the
                        // bit is set, so underlineState has to stay in step with the paint.
                        EditActivity.textEditor.textView.setPaintFlags(EditActivity.textEditor.textView.getPaintFlags() ^ 0x8);
                        ViewStyler.tintBackground(activity, R.color.unselected, this.activity.underlineButton);
                        activity.underlineState = false;
                    }
                }
                return;


            case 0xa:
                // Exit confirmed: hide the dialog layout, finish the activity, then clear the
                // cache.
                activity.exitLayout.setVisibility(View.INVISIBLE);
                // finish() only schedules the activity's end, so the cache deletion on the next
                // line still runs.
                activity.finish();
                activity.deleteRecursive(activity.getCacheDir());
                return;


            // Exit declined: only the dialog layout is hidden and editing goes on.
            case 0xb:
                activity.exitLayout.setVisibility(View.INVISIBLE);
                return;


            // Stickers tab: every other panel and tab tint is reset before the sticker grid is
            // rebuilt.
            case 0xc:
                ViewStyler.tintBackground(activity, R.color.unselected, this.activity.effectsButton);
                this.activity.effectsLabel.setTextColor(activity.getResources().getColor(R.color.unselected));
                activity.resetEditState();
                activity.resetToolbarColors();
                activity.clearStickerSelection();
                activity.hideScrollViews();
                activity.modifyTextButtonLayout.setVisibility(android.view.View.INVISIBLE);
                activity.effectsScroll.setVisibility(android.view.View.INVISIBLE);
                // selectedStickerCode picks the category: the name is the drawable prefix and the
                // count how many consecutive drawables the grid shows, so turbanC gives turban_1
                // through turban_51. An unrecognised code keeps the previous name and count and
                // tints no category button; a null code throws NullPointerException, as a Java
                // switch on a String does.
                switch (activity.selectedStickerCode) {
                    case "letterC":
                        activity.selectedStickerCount = 26;
                        activity.selectedStickerName = "letter";
                        ViewStyler.tintButton(activity, R.color.selected_color, activity.fireLetterButton);
                        break;
                    case "textC":
                        activity.selectedStickerCount = 44;
                        activity.selectedStickerName = "text";

                        ViewStyler.tintButton(activity, R.color.selected_color, activity.stickersTextButton);
                        break;
                    case "fireC":
                        activity.selectedStickerCount = 30;
                        activity.selectedStickerName = "fire";
                        ViewStyler.tintButton(activity, R.color.selected_color, activity.fireButton);
                        break;
                    case "beardC":
                        activity.selectedStickerCount = 44;
                        activity.selectedStickerName = "beard";
                        ViewStyler.tintButton(activity, R.color.selected_color, activity.beardButton);
                        break;
                    case "machoC":
                        activity.selectedStickerCount = 18;
                        activity.selectedStickerName = "macho";
                        ViewStyler.tintButton(activity, R.color.selected_color, activity.manStickersButton);
                        break;
                    case "turbanC":
                        activity.selectedStickerCount = 51;
                        activity.selectedStickerName = "turban";
                        ViewStyler.tintButton(activity, R.color.selected_color, activity.turbanButton);
                        break;
                    case "weddingC":
                        activity.selectedStickerCount = 54;
                        activity.selectedStickerName = "wedding";
                        ViewStyler.tintButton(activity, R.color.selected_color, activity.weddingButton);
                        break;
                    case "tattooC":
                        activity.selectedStickerCount = 53;
                        activity.selectedStickerName = "tattoo";
                        ViewStyler.tintButton(activity, R.color.selected_color, activity.tattooButton);
                        break;
                    case "mustacheC":
                        activity.selectedStickerCount = 35;
                        activity.selectedStickerName = "mustache";
                        ViewStyler.tintButton(activity, R.color.selected_color, activity.mustacheButton);
                        break;
                    case "stylishC":
                        activity.selectedStickerCount = 65;
                        activity.selectedStickerName = "stylish";
                        ViewStyler.tintButton(activity, R.color.selected_color, activity.stylishButton);
                        break;
                    case "hairC":
                        activity.selectedStickerCount = 43;
                        activity.selectedStickerName = "hair";
                        ViewStyler.tintButton(activity, R.color.selected_color, activity.hairButton);
                        break;
                    case "classicC":
                        activity.selectedStickerCount = 69;
                        activity.selectedStickerName = "classic";
                        ViewStyler.tintButton(activity, R.color.selected_color, activity.classicButton);
                        break;
                    default:
                        break;
                }
                // A new adapter is built on every click from the name and count at this moment; a
                // GridLayoutManager with one span lays the grid out as a single column.
                activity.stickerAdapter = new FrameAdapter(activity, activity.selectedStickerName, activity.selectedStickerCount);
                GridLayoutManager layoutManager = new GridLayoutManager(activity.getApplicationContext(), 1);
                activity.stickersRecycler.setLayoutManager(layoutManager);
                activity.stickersRecycler.setAdapter(activity.stickerAdapter);
                // 0 is View.VISIBLE, so an open panel is just hidden. Otherwise the name and count
                // go back to turban and 51 before the panel opens, but after the adapter above was
                // built, so the grid now shown still uses the earlier values and the turban
                // defaults reach only later readers.
                if (activity.imagesScrollLayout.getVisibility() == 0) {
                    activity.imagesScrollLayout.setVisibility(android.view.View.INVISIBLE);
                } else {
                    activity.selectedStickerCount = 51;
                    activity.selectedStickerName = "turban";
                    activity.imagesScrollLayout.setVisibility(android.view.View.VISIBLE);
                    ViewStyler.tintBackground(activity, R.color.sel_color, this.activity.stickersButton);
                    ViewStyler.tintText(activity, R.color.sel_color, this.activity.stickersLabel);
                }
                return;


            // Effects tab: the sticker in edit leaves edit mode first so no image sticker stays
            // selected while effects are chosen, then the text and sticker panels are hidden.
            case 0xd:
                if (this.activity.stickerEditor != null)
                    this.activity.stickerEditor.setInEdit(false);
                activity.resetEditState();
                activity.resetToolbarColors();
                activity.clearStickerSelection();
                activity.hideScrollViews();
                activity.modifyTextButtonLayout.setVisibility(android.view.View.INVISIBLE);
                activity.imagesScrollLayout.setVisibility(android.view.View.INVISIBLE);
                // Opens only when the panel is exactly INVISIBLE (4); a GONE or VISIBLE panel
                // takes the else branch and ends up INVISIBLE with the tab untinted. Effects uses
                // selected_color where the text tabs use sel_color.
                if (activity.effectsScroll.getVisibility() == 4) {
                    activity.effectsScroll.setVisibility(View.VISIBLE);
                    ViewStyler.tintBackground(activity, R.color.selected_color, this.activity.effectsButton);
                    ViewStyler.tintText(activity, R.color.selected_color, this.activity.effectsLabel);

                } else {
                    activity.effectsScroll.setVisibility(android.view.View.INVISIBLE);
                    ViewStyler.tintBackground(activity, R.color.unselected, this.activity.effectsButton);
                    ViewStyler.tintText(activity, R.color.unselected, this.activity.effectsLabel);
                }
                return;


            // Text tab toggle: when the text buttons row is showing it is just hidden; otherwise
            // it is shown and a new text sticker is created on every opening, even when others
            // already exist.
            case 0xe:
                ViewStyler.tintBackground(activity, R.color.unselected, this.activity.effectsButton);
                this.activity.effectsLabel.setTextColor(activity.getResources().getColor(R.color.unselected));
                activity.resetEditState();
                activity.resetToolbarColors();
                activity.hideScrollViews();
                activity.imagesScrollLayout.setVisibility(android.view.View.INVISIBLE);
                activity.effectsScroll.setVisibility(android.view.View.INVISIBLE);

                if (activity.modifyTextButtonLayout.getVisibility() == android.view.View.VISIBLE) {
                    activity.modifyTextButtonLayout.setVisibility(android.view.View.INVISIBLE);
                } else {
                    activity.modifyTextButtonLayout.setVisibility(android.view.View.VISIBLE);
                    // The previous text sticker's handles are hidden before the new sticker
                    // replaces it as EditActivity.textEditor.
                    if (EditActivity.textEditor != null)
                        EditActivity.textEditor.setControlItemsHidden(true);
                    Context context = activity.getApplicationContext();
                    // The sticker's final look comes from the last calls made: black text, a white
                    // shadow of width 0, size 24 and, from the lines after it is added, the
                    // DS_Cloister asset font in bold or normal per boldState; the DEFAULT typeface
                    // set in between is overwritten.
                    StickerTextView stickerTextView4 = new StickerTextView(context);
                    stickerTextView4.setText("Double tap to Edit");
                    activity.currentTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/DS_Cloister.ttf");
                    stickerTextView4.setTypeface(activity.currentTypeface, android.graphics.Typeface.NORMAL);
                    stickerTextView4.setTextColor(Color.BLACK);
                    stickerTextView4.setShadow(Color.WHITE, 0);
                    stickerTextView4.setTextSize(24.0f);
                    stickerTextView4.setTypeface(activity.currentTypeface, android.graphics.Typeface.NORMAL);
                    stickerTextView4.setTextColor(Color.BLACK);
                    // From here on the static textEditor is the target of the format, colour,
                    // size, shadow and underline actions.
                    EditActivity.textEditor = stickerTextView4;
                    // The size and shadow bars go to 0 although the text is size 24; progress set
                    // from code reaches EditSeekBarListener with fromUser false, so it leaves the
                    // sticker alone, and bar and sticker differ until the user drags the bar.
                    activity.textSizeSeekBar.setProgress(0);
                    stickerTextView4.getShadowColor();
                    activity.textShadowWidth = stickerTextView4.getShadowWidth();
                    activity.shadowSeekBar.setProgress(0);
                    activity.currentTypeface = Typeface.DEFAULT;
                    stickerTextView4.setTypeface(activity.currentTypeface, android.graphics.Typeface.NORMAL);
                    stickerTextView4.setTextColor(Color.BLACK);
                    stickerTextView4.getShadowColor();
                    // Keeps the activity's shadow width in step with the new sticker.
                    activity.textShadowWidth = stickerTextView4.getShadowWidth();
                    activity.textSizeSeekBar.setProgress(0);
                    activity.updateAlignmentButtons();
                    StickerOperationListener operationListener = new StickerOperationListener(this.activity, stickerTextView4, 0x0e);
                    stickerTextView4.setOperationListener(operationListener);
                    // Text stickers get a fixed 300 by 300 pixel box centred in the root layout,
                    // while ItemClickListener adds image stickers at MATCH_PARENT.
                    RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(300, 300);
                    layoutParams5.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                    EditActivity.rootLayout.addView(stickerTextView4, layoutParams5);
                    // textList keeps track of every text sticker added.
                    activity.textList.add(stickerTextView4);
                    // boldState 1 gives bold, any other value normal; createFromAsset throws a
                    // RuntimeException if fonts/DS_Cloister.ttf is not among the assets.
                    activity.currentTypeface = Typeface.createFromAsset(activity.getAssets(), "fonts/DS_Cloister.ttf");
                    if (activity.boldState == 1) {
                        EditActivity.textEditor.setTypeface(activity.currentTypeface, Typeface.BOLD);
                    } else {
                        EditActivity.textEditor.setTypeface(activity.currentTypeface, Typeface.NORMAL);
                    }
                    // The font swatch chosen earlier is untinted, since the new sticker starts on
                    // the asset font rather than that choice.
                    if (activity.selectedFontButton != null) {
                        activity.selectedFontButton.setBackgroundResource(0);
                    }
                    ViewStyler.tintText(activity, R.color.sel_color, this.activity.textStickersLabel);
                    ViewStyler.tintBackground(activity, R.color.sel_color, this.activity.textStickersButton);
                }
                return;


            // Save: taken by every action code not listed above. The progress dialog goes up
            // first, then the panels and other tabs are cleared and the save tab tinted before the
            // snapshot is taken.
            default:
                activity.progressDialog = android.app.ProgressDialog.show(activity, "Please Wait", "Image is saving");
                activity.resetEditState();
                activity.resetToolbarColors();
                activity.hideScrollViews();
                activity.effectsScroll.setVisibility(android.view.View.INVISIBLE);
                activity.imagesScrollLayout.setVisibility(android.view.View.INVISIBLE);
                activity.modifyTextButtonLayout.setVisibility(android.view.View.INVISIBLE);
                ViewStyler.tintBackground(activity, R.color.sel_color, this.activity.saveButton);
                this.activity.saveText.setTextColor(activity.getResources().getColor(R.color.sel_color));

                Bitmap bitmap;

                // The drawing cache is copied with createBitmap before caching is turned off,
                // since disabling it discards the cached bitmap; the copy is used only for its
                // width and height.
                View view1 = this.activity.findViewById(R.id.rootlayout);
                view1.setDrawingCacheEnabled(true);
                Bitmap bitmap1 = view1.getDrawingCache();
                bitmap = Bitmap.createBitmap(bitmap1);
                view1.setDrawingCacheEnabled(false);
                // The root is drawn again into a fresh ARGB_8888 bitmap of that size, 4 bytes per
                // pixel, so a 1080 by 1440 root needs about 6.2 MB.
                Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(output);
                view1.draw(canvas);

                // Saving runs off the UI thread
                runnable2 = new DispatchRunnable(this, 0x10, output);
                (new Thread(runnable2)).start();
                return;





        }
    }
}
