/*
 * Runs the photo editing screen. It loads a picture from a temporary PNG, scales it to fit the
 * display, and lets the user place sticker images, styled text and color filters over it. onCreate
 * must run first. It binds every view field, attaches numbered ToolbarClickListener and
 * EditSeekBarListener instances that call back into this activity, and publishes the activity, the
 * root layout and the text sticker through static fields. The public View handlers each switch on
 * the tapped view's id, change the displayed bitmap or the static textEditor, and move a single
 * selection highlight. When consent and a connected network are both present, onCreate also fills
 * a native ad slot and loads a banner. onDestroy releases the bitmap, the statics and the cache
 * directory.
 */
package com.lanvirel.turbanphotoeditor;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import at.markushi.ui.CircleButton;

import app.callbacks.EditSeekBarListener;
import app.callbacks.FrameAdapter;
import app.callbacks.PhotoEditorApp;
import app.callbacks.TextEditDialog;
import app.callbacks.ToolbarClickListener;

import app.back.DeferredTask;

import touch.ImageTouchListener;

import ads.AdFallback;

import adloader.AdLoadListener;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.NativeAdImage;
import com.google.android.gms.internal.ads.NativeAdImpl;

import consent.ConsentManager;

import sticker.StickerImageView;
import sticker.StickerTextView;

import state.AppState;

import androidx.appcompat.app.AppCompatActivity;
import handlers.Callback;

import ui.ViewStyler;

import nativead.NativeAdData;

import curves.CurvePoint;

import processing.FilterProcessor;

import filters.ColorTintFilter;
import filters.CurveFilter;
import filters.ExposureFilter;
import filters.GrayscaleFilter;
import filters.ImageLookupFilter;
import filters.InvertFilter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The lifecycle overrides are final, so a subclass cannot change the back handling, creation or
 * cleanup order defined here.
 */
public class EditActivity extends AppCompatActivity {
    /**
     * Looked up again by ShowStickers before each rebuild, so the field always points at the same
     * RecyclerView that onCreate bound.
     */
    public RecyclerView stickersRecycler;
    /**
     * Raw list that onCreate replaces with an ArrayList<View>. It stays null if onCreate stops at
     * an unreadable picture, which is why onDestroy checks stickerList before clearing either
     * list.
     */
    public ArrayList textList;
    public HorizontalScrollView fontScroll;
    /**
     * Its visibility is the first thing onBackPressed checks. A back press closes this panel
     * before it touches the exit prompt.
     */
    public RelativeLayout imagesScrollLayout;
    /**
     * Shows either originalBitmap or the result of the current filter. onCreate sizes it to the
     * scaled bitmap so the picture fills it exactly.
     */
    public ImageView frameImageView;
    /**
     * Raw list paired with textList. onCreate creates both lists together, and onDestroy clears
     * both together.
     */
    public ArrayList stickerList;
    /**
     * Exit prompt holding yesButton and noButton. onBackPressed toggles it between visible and
     * invisible.
     */
    public RelativeLayout exitLayout;
    public Button yesButton, noButton;
    public ImageButton stickersButton;
    public HorizontalScrollView shadowColorScroll;
    public TextView stickersLabel;
    public ImageButton effectsButton;
    public TextView effectsLabel;
    public ImageButton textStickersButton;
    public TextView textStickersLabel;
    public HorizontalScrollView effectsScroll;
    /**
     * Parent layout of the last tapped filter button, which carries the item_selected background.
     * onCreate starts it at the parent of the nofilter button.
     */
    public RelativeLayout selectedFilterLayout;
    /**
     * Static so that other classes can reach the picture container. onDestroy nulls it only when
     * this instance is still the one published in PhotoEditorApp.editActivity.
     */
    public static RelativeLayout rootLayout;
    public TextView textLabel1, textLabel2, textLabel3, textLabel4, textLabel5;
    public Button algerFontButton;
    public Button arialFontButton;
    public Button arizoniaFontButton;
    public Button backToBlackFontButton;
    public Button bellFontButton;
    public Button bellbFontButton;
    public Button belliFontButton;
    public Button bernhcFontButton;
    public Button broadwFontButton;
    public Button brushsciFontButton;
    public Button castelarFontButton;
    public Button dancingFontButton;
    public Button forteFontButton;
    public Button hugsFontButton;
    public Button magnetFontButton;
    public Button misteralFontButton;
    public Button rageFontButton;
    public Button scriptFontButton;
    public Button showgFontButton;
    public Button sofiaFontButton;
    public Button maturaFontButton;
    public Button vineritFontButton;
    public Button vivaldiFontButton;
    public Button vladimirFontButton;
    public Button harangtonFontButton;
    public Button gigiFontButton;
    public Button mathleteFontButton;
    public Button mtCorsvaFontButton;
    public Button niagengFontButton;
    public Button bodBlarFontButton;
    public Button mtScriptFontButton;
    public Button cloisterFontButton;
    /**
     * Shared text sticker that the format, font, color and shadow handlers act on. apply_format,
     * applyShadowColor and applycolor return early while it is null.
     */
    public static StickerTextView textEditor;
    /**
     * Sticker image whose edit mode resetEditState switches off, when the field is non-null.
     */
    public StickerImageView stickerEditor;
    public ImageButton saveButton;
    public TextView saveText;
    /**
     * updateAlignmentButtons moves these bars to the selected text sticker's size and shadow
     * width.
     */
    public SeekBar textSizeSeekBar, shadowSeekBar;
    public HorizontalScrollView colorScroll;
    public RelativeLayout textSizeLayout;
    public RelativeLayout shadowLayout;
    /**
     * Scaled copy of the loaded picture, sized to fit the screen in onCreate. It is the source
     * that saveFrameBitmap renders into frameBitmap. onDestroy recycles it and sets it to null.
     */
    public Bitmap originalBitmap;
    /**
     * Input to every filter in applyEffects. saveFrameBitmap is the only method here that assigns
     * it.
     */
    public Bitmap frameBitmap;
    public Uri imageUri;
    public ProgressDialog progressDialog;
    public ImageButton leftAlignButton, rightAlignButton, centerAlignButton, underlineButton, boldButton, fontAlignmentButton, textColorButton, textFontButton, textSizeButton, shadowButton;
    public LinearLayout formatLayout, modifyTextButtonLayout;
    /**
     * Last highlighted font button. Its background is cleared when another font is chosen or when
     * resetToolbarColors runs.
     */
    public Button selectedFontButton;
    /**
     * Last highlighted text-color and shadow-color buttons. Each is cleared to no background
     * before a new one takes the shape_effect_btn highlight.
     */
    public CircleButton selectedColorButton, selectedShadowButton;
    /**
     * Font of the text sticker. It is reused when bold is toggled, so the typeface is kept while
     * the weight changes. updateAlignmentButtons refreshes it from textEditor.
     */
    public Typeface currentTypeface;
    /**
     * Passed as the width argument with every shadow color in applyShadowColor. It starts at 0.
     */
    public int textShadowWidth = 0;
    /**
     * Numeric twin of isBold, set to 1 or 0 together with it in apply_format. applyFonts reads it
     * to keep the weight when a new font is picked.
     */
    public int boldState = 0;
    /**
     * apply_format calls setUnderline only while this is false.
     */
    public boolean underlineState = false;
    /**
     * Display size in pixels, read in onCreate and used to compute the target size of the picture.
     */
    public int screenWidth, screenHeight;
    public int defaultTextSize = 10;
    public AdView adView;
    /**
     * Drives the bold toggle in apply_format. A true value means the next tap turns bold off.
     */
    public boolean isBold = false;
    /**
     * Display density. onCreate multiplies it by 95 to reserve vertical pixels below the picture.
     */
    public float screenDensity;
    public final ArrayList items = new ArrayList();
    /**
     * These three defaults match the turban case in ShowStickers, so the sticker grid has valid
     * values before any category is tapped.
     */
    public String selectedStickerCode = "turbanC";
    public int selectedStickerCount = 51;
    public String selectedStickerName = "turban";
    /**
     * Rebuilt by ShowStickers on every category tap, with the current name and count.
     */
    public FrameAdapter stickerAdapter;
    public TextEditDialog textEditDialog;
    /**
     * A null value means no filter. applyEffects runs a filter only when this is non-null after
     * its switch.
     */
    public FilterProcessor currentFilter = null;
    public Button hairButton;
    public Button turbanButton;
    public Button tattooButton;
    public Button mustacheButton;
    public Button beardButton;
    public Button weddingButton;
    public Button manStickersButton;
    public Button stylishButton;
    public Button classicButton;
    public Button fireButton;
    public Button fireLetterButton;
    public Button stickersTextButton;

    static {
        // Loads the native library when the class initializes, before any instance exists. If the
        // library cannot be found, class loading fails with an UnsatisfiedLinkError.
        System.loadLibrary("NativeImageProcessor");
    }
    public EditActivity() {
        new Handler();
    }

    // Runs the default back handling, skipping this activity's override.
    public static void callSuperOnBackPressed(EditActivity activity) {
        // A super call can only be made from this class's own instance code, so the static entry
        // point goes through a private bridge method.
        activity.superOnBackPressed();
    }

    /**
     * Switches the sticker grid to the category of the tapped button. All category buttons are
     * reset to black, the chosen one is tinted with selected_color, and the RecyclerView gets a
     * fresh FrameAdapter built from the category's name and item count. For example, a tap on the
     * beard button leaves the name "beard" and the count 44, so the new adapter receives ("beard",
     * 44).
     */
    public void ShowStickers(View v) {
        // The reset must come before the switch. Otherwise the previously tinted category would
        // stay highlighted next to the new one.
        clearStickerSelection();
        stickersRecycler = findViewById(R.id.recyclerviewStickers);
        // Drops the old child views before the new adapter is attached.
        stickersRecycler.removeAllViews();
        switch (v.getId()) {
            case R.id.hair:
                selectedStickerCode = "hairC";
                selectedStickerCount = 43;
                selectedStickerName = "hair";
                ViewStyler.tintButton(this, R.color.selected_color, hairButton);
                break;
            case R.id.turban:
                selectedStickerCode = "turbanC";
                selectedStickerCount = 51;
                selectedStickerName = "turban";
                ViewStyler.tintButton(this, R.color.selected_color, turbanButton);
                break;
            case R.id.tattoo:
                selectedStickerCode = "tattooC";
                selectedStickerCount = 53;
                selectedStickerName = "tattoo";
                ViewStyler.tintButton(this, R.color.selected_color, tattooButton);
                break;
            case R.id.mustache:
                selectedStickerCode = "mustacheC";
                selectedStickerCount = 35;
                selectedStickerName = "mustache";
                ViewStyler.tintButton(this, R.color.selected_color, mustacheButton);
                break;
            case R.id.beard:
                selectedStickerCode = "beardC";
                selectedStickerCount = 44;
                selectedStickerName = "beard";
                ViewStyler.tintButton(this, R.color.selected_color, beardButton);
                break;
            case R.id.wedding:
                selectedStickerCode = "weddingC";
                selectedStickerCount = 54;
                selectedStickerName = "wedding";
                ViewStyler.tintButton(this, R.color.selected_color, weddingButton);
                break;
            case R.id.man_stickers:
                selectedStickerCode = "machoC";
                selectedStickerCount = 18;
                selectedStickerName = "macho";
                ViewStyler.tintButton(this, R.color.selected_color, manStickersButton);
                break;
            case R.id.stylish:
                selectedStickerCode = "stylishC";
                selectedStickerCount = 65;
                selectedStickerName = "stylish";
                ViewStyler.tintButton(this, R.color.selected_color, stylishButton);
                break;
            case R.id.classic:
                selectedStickerCode = "classicC";
                selectedStickerCount = 69;
                selectedStickerName = "classic";
                ViewStyler.tintButton(this, R.color.selected_color, classicButton);
                break;
            case R.id.fire:
                selectedStickerCode = "fireC";
                selectedStickerCount = 30;
                selectedStickerName = "fire";
                ViewStyler.tintButton(this, R.color.selected_color, fireButton);
                break;
            case R.id.fireLetter:
                selectedStickerCode = "letterC";
                selectedStickerCount = 26;
                selectedStickerName = "letter";
                ViewStyler.tintButton(this, R.color.selected_color, fireLetterButton);
                break;
            case R.id.stickers_text_btn:
                selectedStickerCode = "textC";
                selectedStickerCount = 44;
                selectedStickerName = "text";
                ViewStyler.tintButton(this, R.color.selected_color, stickersTextButton);
                break;
            // An unknown id leaves the previous name, count and code in place. The grid is then
            // rebuilt for the old category, but with every category button left black.
            default:
                break;
        }
        // Only the name and count reach the adapter. selectedStickerCode is updated alongside
        // them, but it is not passed here.
        stickerAdapter = new FrameAdapter(this, selectedStickerName, selectedStickerCount);
        // With a span count of 1, the grid lays out a single column.
        stickersRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 1));
        stickersRecycler.setAdapter(stickerAdapter);
    }

    /**
     * Applies the color filter of the tapped button to the picture and moves the item_selected
     * highlight to that button's parent layout. Each case builds a new FilterProcessor through
     * ViewStyler.createProcessor and sets one filter on it. The shared tail then runs that
     * processor on frameBitmap and shows the result. The nofilter case instead rebuilds
     * frameBitmap from originalBitmap and shows it unchanged.
     */
    public void applyEffects(View v) {
        // Clears the old highlight first, so only one filter item is marked at a time.
        if (selectedFilterLayout != null) {
            selectedFilterLayout.setBackgroundResource(0);
        }
        // The highlight moves before the id is checked, so even an id that hits the default case
        // still shifts the highlight.
        selectedFilterLayout = (RelativeLayout) v.getParent();
        selectedFilterLayout.setBackgroundResource(R.drawable.item_selected);
        switch (v.getId()) {
            case R.id.nofilter:
                // saveFrameBitmap also puts originalBitmap back into frameImageView. The next line
                // then shows the freshly rendered frameBitmap in its place.
                saveFrameBitmap();
                // Setting this to null makes the shared tail below skip filtering for this case.
                currentFilter = null;
                frameImageView.setImageBitmap(frameBitmap);
                break;
            case R.id.filter1:
                // Every case creates a new processor, so no filter set by an earlier tap carries
                // over into this one.
                currentFilter = ViewStyler.createProcessor(this);
                currentFilter.setFilter(new ExposureFilter(2.3f));
                break;
            case R.id.filter2:
                currentFilter = ViewStyler.createProcessor(this);
                currentFilter.setFilter(new ColorTintFilter(0.7f, 0.0f, 1.0f));
                break;
            case R.id.filter3:
                currentFilter = ViewStyler.createProcessor(this);
                currentFilter.setFilter(new ColorTintFilter(0.2f, 0.2f, 0.0f));
                break;
            case R.id.filter4:
                currentFilter = ViewStyler.createProcessor(this);
                currentFilter.setFilter(new GrayscaleFilter());
                break;
            case R.id.filter5:
                currentFilter = ViewStyler.createProcessor(this);
                currentFilter.setFilter(new InvertFilter());
                break;
            case R.id.filter6:
                currentFilter = ViewStyler.createProcessor(this);
                currentFilter.setFilter(new ColorTintFilter(0.0f, 0.4f, 1.0f));
                break;
            case R.id.filter7:
                currentFilter = ViewStyler.createProcessor(this);
                currentFilter.setFilter(new ColorTintFilter(0.5f, 0.5f, 0.5f));
                break;
            case R.id.filter8:
                currentFilter = ViewStyler.createProcessor(this);
                currentFilter.setFilter(new ColorTintFilter(0.1f, 1.0f, 0.8f));
                break;
            case R.id.filter9:
                currentFilter = ViewStyler.createProcessor(this);
                currentFilter.setFilter(new ColorTintFilter(0.3f, 0.5f, 0.0f));
                break;
            case R.id.filter10:
                currentFilter = ViewStyler.createProcessor(this);
                currentFilter.setFilter(new ColorTintFilter(0.8f, 0.0f, 0.5f));
                break;
            case R.id.filter11:
                currentFilter = ViewStyler.createProcessor(this);
                currentFilter.setFilter(new ColorTintFilter(1.0f, 0.5f, 0.0f));
                break;
            case R.id.filter12:
                currentFilter = ViewStyler.createProcessor(this);
                currentFilter.setFilter(new ColorTintFilter(0.0f, 0.0f, 1.0f));
                break;
            case R.id.filter13:
                currentFilter = ViewStyler.createProcessor(this);
                currentFilter.setFilter(new ColorTintFilter(1.0f, 0.5f, 0.0f));
                break;
            case R.id.filter14:
                currentFilter = ViewStyler.createProcessor(this);
                currentFilter.setFilter(new ColorTintFilter(0.3f, 0.0f, 0.8f));
                break;
            case R.id.filter15:
                currentFilter = ViewStyler.createProcessor(this);
                currentFilter.setFilter(new ImageLookupFilter(getApplicationContext()));
                break;
            case R.id.filter16:
                currentFilter = ViewStyler.createProcessor(this);
                // filter16 and filter19 share the same end points and differ only in the second
                // coordinate of the middle point, 159 here versus 200 there.
                CurvePoint[] filter16Points = new CurvePoint[3];
                filter16Points[0] = new CurvePoint(0f, 0f);
                filter16Points[1] = new CurvePoint(100f, 159f);
                filter16Points[2] = new CurvePoint(255f, 255f);
                currentFilter.setFilter(new CurveFilter(filter16Points));
                break;
            case R.id.filter17:
                currentFilter = ViewStyler.createProcessor(this);
                currentFilter.setFilter(new ColorTintFilter(0.8f, 0.0f, 0.0f));
                break;
            case R.id.filter18:
                currentFilter = ViewStyler.createProcessor(this);
                currentFilter.setFilter(new ColorTintFilter(0.0f, 0.6f, 0.0f));
                break;
            case R.id.filter19:
                currentFilter = ViewStyler.createProcessor(this);
                // Same three-point layout as filter16, with the middle point raised to (100, 200).
                CurvePoint[] filter19Points = new CurvePoint[3];
                filter19Points[0] = new CurvePoint(0f, 0f);
                filter19Points[1] = new CurvePoint(100f, 200f);
                filter19Points[2] = new CurvePoint(255f, 255f);
                currentFilter.setFilter(new CurveFilter(filter19Points));
                break;
            case R.id.filter20:
                currentFilter = ViewStyler.createProcessor(this);
                currentFilter.setFilter(new ExposureFilter(4.3f));
                break;
            // Returns without changing currentFilter or the image. The highlight set above stays
            // on this view's parent.
            default:
                return;
        }
        // This is null only after the nofilter case, whose image was already shown inside the
        // switch.
        if (currentFilter != null) {
            // Each filter starts from frameBitmap, not from whatever is currently displayed in
            // frameImageView.
            Bitmap resultBitmapOther = currentFilter.apply(frameBitmap);
            frameImageView.setImageBitmap(resultBitmapOther);
        }
    }

    /**
     * Applies alignment, underline or bold to the shared text sticker, based on the tapped
     * button's id. It does nothing while textEditor is null.
     */
    public void apply_format(View v) {
        if (textEditor == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.leftAlign:
                // The alignment codes are passed to setText_Allignment unchanged.
                // updateAlignmentButtons reads back a separate value to decide which button to
                // tint.
                textEditor.setText_Allignment(5);
                break;
            case R.id.rightAlign:
                textEditor.setText_Allignment(3);
                break;
            case R.id.centerAlign:
                textEditor.setText_Allignment(17);
                break;
            case R.id.underline:
                // Underline is applied only when underlineState is false. The button itself is
                // passed to the sticker.
                if (!underlineState) {
                    textEditor.setUnderline(underlineButton);
                }
                break;
            case R.id.bold:
                // Toggles bold. When off, a tap sets weight 1 with the current typeface, boldState
                // 1, the sel_color tint and isBold true. When on, a tap sets weight 0, boldState
                // 0, the unselected tint and isBold false. For example, two taps in a row go 0
                // then 1 then back to 0.
                if (!isBold) {
                    textEditor.setTypefaceAndBold(currentTypeface, 1);
                    boldState = 1;
                    ViewStyler.tintImageButton(this, R.color.sel_color, boldButton);
                    isBold = true;
                    System.out.println("&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& CASE 1");
                    // Returning here has the same effect as a break, because nothing follows the
                    // switch.
                    return;
                }
                isBold = false;
                textEditor.setTypefaceAndBold(currentTypeface, 0);
                boldState = 0;
                ViewStyler.tintImageButton(this, R.color.unselected, boldButton);
                System.out.println("&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& CASE 2");
                break;
            default:
                break;
        }
    }

    /**
     * Makes the toolbar match the selected text sticker. It tints the alignment button for the
     * sticker's stored alignment value, tints underline and bold by the sticker's state, refreshes
     * currentTypeface, and moves both seek bars to the sticker's size and shadow width.
     */
    public final void updateAlignmentButtons() {

        // All three buttons are reset first, so at most one of them ends up tinted.
        ViewStyler.tintImageButton(this, R.color.unselected, rightAlignButton);
        ViewStyler.tintImageButton(this, R.color.unselected, centerAlignButton);
        ViewStyler.tintImageButton(this, R.color.unselected, leftAlignButton);
        int alignmentValue = textEditor.getAllignmentIntValue();
        System.out.println("getting align val" + alignmentValue);
        // Value 1 tints left, 2 tints center and 3 tints right. Value 0 and any other value leave
        // all three unselected.
        switch (alignmentValue) {
            case 0:
                break;

            case 1:
                ViewStyler.tintImageButton(this, R.color.sel_color, leftAlignButton);
                break;

            case 2:
                ViewStyler.tintImageButton(this, R.color.sel_color, centerAlignButton);
                break;

            case 3:
                ViewStyler.tintImageButton(this, R.color.sel_color, rightAlignButton);
                break;

            default:
                ViewStyler.tintImageButton(this, R.color.unselected, rightAlignButton);
                ViewStyler.tintImageButton(this, R.color.unselected, centerAlignButton);
                ViewStyler.tintImageButton(this, R.color.unselected, leftAlignButton);
                break;
        }

        if (textEditor != null) {
            currentTypeface = textEditor.getTypefaceFonts();
            // A result of 0 from getUnderlineFind marks underline as active. Any other result
            // shows it as inactive.
            if (textEditor.getUnderlineFind() == 0) {
                ViewStyler.tintImageButton(this, R.color.sel_color, underlineButton);
            } else {
                ViewStyler.tintImageButton(this, R.color.unselected, underlineButton);
            }

            // getFonttype returning true shows the bold button as selected.
            if (textEditor.getFonttype()) {
                ViewStyler.tintImageButton(this, R.color.sel_color, boldButton);
            } else {
                ViewStyler.tintImageButton(this, R.color.unselected, boldButton);
            }

            // The float text size is truncated for the bar. For example, a size of 24.7 sets
            // progress 24.
            textSizeSeekBar.setProgress((int) textEditor.getTextSize());
            shadowSeekBar.setProgress(textEditor.getShadowWidth());
        }
    }

    @Override
    public final void onBackPressed() {
        // Asks for a garbage collection on every back press, before the visibility checks.
        runGarbageCollection();
        if (imagesScrollLayout.getVisibility() == View.VISIBLE) {
            imagesScrollLayout.setVisibility(View.INVISIBLE);
            ViewStyler.tintImageButton(this, R.color.unselected, stickersButton);
            ViewStyler.tintTextView(this, R.color.unselected, stickersLabel);
            return;
        } else if (exitLayout.getVisibility() == View.VISIBLE) {
            exitLayout.setVisibility(View.INVISIBLE);
            return;
        } else {
            // The first back press with nothing open shows the prompt, and a second one hides it
            // again.
            exitLayout.setVisibility(View.VISIBLE);
            return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_edit);
        // 1024 is the value of WindowManager.LayoutParams.FLAG_FULLSCREEN, so the window hides the
        // status bar.
        getWindow().addFlags(1024);
        // With no stored preferences, a ConsentManager is created instead. With preferences but no
        // "consent" flag set to true, no ad code runs at all.
        if (ConsentManager.prefs != null) {
            if (ConsentManager.prefs.getBoolean("consent", false)) {
                Boolean networkOK = Boolean.FALSE;
                ConnectivityManager conMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
                if (conMgr != null) {
                    // Scans every network in turn and stops at the first one in the CONNECTED
                    // state. An empty or null array leaves networkOK false, so no ads are
                    // requested.
                    NetworkInfo[] netInfoArray = conMgr.getAllNetworkInfo();
                    if (netInfoArray != null) {
                        int i = 0;
                        while (true) {
                            if (i >= netInfoArray.length) {
                                break;
                            } else if (netInfoArray[i].getState() == NetworkInfo.State.CONNECTED) {
                                networkOK = Boolean.TRUE;
                                break;
                            } else {
                                i++;
                            }
                        }
                    }
                }
                // adsPaused is cleared only on this path. onRestart clears it as well.
                if (networkOK.booleanValue()) {
                    AppState.adsPaused = false;
                    // If a native ad is already cached in PhotoEditorApp, it is drawn into the
                    // placeholder. Otherwise an AdFallback is created for this activity.
                    if (PhotoEditorApp.nativeAd != null) {
                        // Any exception while inflating or binding is swallowed. The placeholder
                        // then keeps whatever it held before.
                        try {
                            FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder2);
                            NativeAdView nativeAdView = (NativeAdView) getLayoutInflater().inflate(R.layout.ad_unified_layout, null);
                            // Binding runs only when both the placeholder and the inflated ad view
                            // exist.
                            if (!(frameLayout == null || nativeAdView == null)) {
                                NativeAdData nativeAd = PhotoEditorApp.nativeAd;
                                // The asset views must be registered on the NativeAdView before
                                // they are filled. The getters below return these same views.
                                nativeAdView.setMediaView((MediaView) nativeAdView.findViewById(R.id.ad_media));
                                nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
                                nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
                                nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
                                nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
                                nativeAdView.setPriceView(nativeAdView.findViewById(R.id.ad_price));
                                nativeAdView.setStarRatingView(nativeAdView.findViewById(R.id.ad_stars));
                                nativeAdView.setStoreView(nativeAdView.findViewById(R.id.ad_store));
                                nativeAdView.setAdvertiserView(nativeAdView.findViewById(R.id.ad_advertiser));
                                ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
                                // Missing text assets are made INVISIBLE, so they keep their space
                                // in the layout and the ad's shape does not change.
                                if (nativeAd.getBody() == null) {
                                    nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
                                } else {
                                    nativeAdView.getBodyView().setVisibility(View.VISIBLE);
                                    ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
                                }
                                if (nativeAd.getCallToAction() == null) {
                                    nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
                                } else {
                                    nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
                                    ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
                                }
                                // The icon is read through a cast to NativeAdImpl. A missing icon
                                // uses GONE, so unlike the text assets it gives up its space.
                                NativeAdImage icon = ((NativeAdImpl) nativeAd).icon;
                                if (icon == null) {
                                    nativeAdView.getIconView().setVisibility(View.GONE);
                                } else {
                                    ((ImageView) nativeAdView.getIconView()).setImageDrawable(icon.drawable);
                                    nativeAdView.getIconView().setVisibility(View.VISIBLE);
                                }
                                if (nativeAd.getPrice() == null) {
                                    nativeAdView.getPriceView().setVisibility(View.INVISIBLE);
                                } else {
                                    nativeAdView.getPriceView().setVisibility(View.VISIBLE);
                                    ((TextView) nativeAdView.getPriceView()).setText(nativeAd.getPrice());
                                }
                                if (nativeAd.getStore() == null) {
                                    nativeAdView.getStoreView().setVisibility(View.INVISIBLE);
                                } else {
                                    nativeAdView.getStoreView().setVisibility(View.VISIBLE);
                                    ((TextView) nativeAdView.getStoreView()).setText(nativeAd.getStore());
                                }
                                // getStarRating returns an object. Its floatValue is used only
                                // after the null check, so a missing rating hides the bar instead
                                // of failing.
                                if (nativeAd.getStarRating() == null) {
                                    nativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
                                } else {
                                    ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
                                    nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
                                }
                                if (nativeAd.getAdvertiser() == null) {
                                    nativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
                                } else {
                                    ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
                                    nativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
                                }
                                // The ad object is attached after all the asset views are filled.
                                nativeAdView.setNativeAd(nativeAd);
                                // Clears the placeholder so that only one ad view is ever inside
                                // it.
                                frameLayout.removeAllViews();
                                frameLayout.addView(nativeAdView);
                            }
                        } catch (Exception ignored) {
                        }
                    } else {
                        // Creating the object is the whole step. The instance is not stored.
                        new AdFallback(this);
                    }
                    // The banner loads whenever the network check passed, whether or not a native
                    // ad was shown.
                    adView = (AdView) findViewById(R.id.adView);
                    adView.loadAd(new AdLoadListener(new Callback(15)));
                }
            }
        } else {
            // Reached only when ConsentManager.prefs is null.
            new ConsentManager((Context) this);
        }


        // A collection is requested before the large bitmap is decoded below.
        runGarbageCollection();
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        // Each lookup needs the layout set by setContentView above. Otherwise findViewById would
        // return null.
        saveButton = findViewById(R.id.savebutton);
        saveText = findViewById(R.id.saveText);
        shadowColorScroll = findViewById(R.id.shadowColorTextScroll);
        fontScroll = findViewById(R.id.fontTextScroll);
        formatLayout = findViewById(R.id.formatAllignment);
        colorScroll = findViewById(R.id.colorTest);
        textSizeLayout = findViewById(R.id.relativetextsizeseekbar);
        shadowLayout = findViewById(R.id.relativeShadowseekbar1);
        rightAlignButton = findViewById(R.id.rightAlign);
        centerAlignButton = findViewById(R.id.centerAlign);
        leftAlignButton = findViewById(R.id.leftAlign);
        underlineButton = findViewById(R.id.underline);
        boldButton = findViewById(R.id.bold);
        fontAlignmentButton = findViewById(R.id.fontalligment);
        textColorButton = findViewById(R.id.textColor);
        textFontButton = findViewById(R.id.textFont);
        textSizeButton = findViewById(R.id.textSize);
        shadowButton = findViewById(R.id.shadowbtnID);
        textLabel1 = findViewById(R.id.text1);
        textLabel2 = findViewById(R.id.text2);
        textLabel3 = findViewById(R.id.text3);
        textLabel4 = findViewById(R.id.text4);
        textLabel5 = findViewById(R.id.text5);
        algerFontButton = findViewById(R.id.btn1);
        arialFontButton = findViewById(R.id.btn2);
        arizoniaFontButton = findViewById(R.id.btn3);
        backToBlackFontButton = findViewById(R.id.btn4);
        bellFontButton = findViewById(R.id.btn5);
        bellbFontButton = findViewById(R.id.btn6);
        belliFontButton = findViewById(R.id.btn7);
        bernhcFontButton = findViewById(R.id.btn8);
        broadwFontButton = findViewById(R.id.btn9);
        brushsciFontButton = findViewById(R.id.btn10);
        castelarFontButton = findViewById(R.id.btn12);
        dancingFontButton = findViewById(R.id.btn13);
        forteFontButton = findViewById(R.id.btn14);
        hugsFontButton = findViewById(R.id.btn15);
        magnetFontButton = findViewById(R.id.btn17);
        misteralFontButton = findViewById(R.id.btn18);
        rageFontButton = findViewById(R.id.btn19);
        scriptFontButton = findViewById(R.id.btn21);
        showgFontButton = findViewById(R.id.btn22);
        sofiaFontButton = findViewById(R.id.btn23);
        maturaFontButton = findViewById(R.id.btn24);
        vineritFontButton = findViewById(R.id.btn25);
        vivaldiFontButton = findViewById(R.id.btn26);
        vladimirFontButton = findViewById(R.id.btn27);
        harangtonFontButton = findViewById(R.id.btn28);
        gigiFontButton = findViewById(R.id.btn29);
        mathleteFontButton = findViewById(R.id.btn30);
        mtCorsvaFontButton = findViewById(R.id.btn31);
        niagengFontButton = findViewById(R.id.btn32);
        bodBlarFontButton = findViewById(R.id.btn33);
        mtScriptFontButton = findViewById(R.id.btn34);
        cloisterFontButton = findViewById(R.id.btn35);
        RelativeLayout stickerTextLayout = findViewById(R.id.stickerTextActLay);
        frameImageView = findViewById(R.id.frameimageview);
        exitLayout = findViewById(R.id.exitLayout);
        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);
        textSizeSeekBar = findViewById(R.id.textSizeSeekBar);
        shadowSeekBar = findViewById(R.id.seekShadowColor);
        stickersButton = findViewById(R.id.stickersbutton);
        stickersLabel = findViewById(R.id.stickersText);
        effectsButton = findViewById(R.id.effects);
        effectsLabel = findViewById(R.id.effects_text);
        textStickersButton = findViewById(R.id.textstickersbutton);
        textStickersLabel = findViewById(R.id.textstickersText);
        effectsScroll = findViewById(R.id.effectsScroll);
        // Starts with the nofilter item marked, matching the unfiltered picture shown later in
        // this method.
        selectedFilterLayout = (RelativeLayout) findViewById(R.id.nofilter).getParent();
        selectedFilterLayout.setBackgroundResource(R.drawable.item_selected);
        // Published as a static so other classes can reach it. onDestroy clears it only while this
        // instance is still the published one.
        rootLayout = findViewById(R.id.rootlayout);
        stickersRecycler = findViewById(R.id.recyclerviewStickers);
        imagesScrollLayout = findViewById(R.id.scrollViewImages);
        modifyTextButtonLayout = (LinearLayout) findViewById(R.id.linearModifytextButton);
        TextView headerTextView = findViewById(R.id.headertext);

        hairButton = findViewById(R.id.hair);
        turbanButton = findViewById(R.id.turban);
        tattooButton = findViewById(R.id.tattoo);
        mustacheButton = findViewById(R.id.mustache);
        beardButton = findViewById(R.id.beard);
        weddingButton = findViewById(R.id.wedding);
        manStickersButton = findViewById(R.id.man_stickers);
        stylishButton = findViewById(R.id.stylish);
        classicButton = findViewById(R.id.classic);
        fireButton = findViewById(R.id.fire);
        fireLetterButton = findViewById(R.id.fireLetter);
        stickersTextButton = findViewById(R.id.stickers_text_btn);

        // Screen size and density are read once here and used for the fit calculation below.
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        screenDensity = displayMetrics.density;
        // The extra names a directory. The picture is always read from the file temp_img.png
        // inside it.
        String image_uri = getIntent().getStringExtra("image_Uri");
        try {
            // If the extra is null, this File constructor treats "temp_img.png" as a path of its
            // own, relative to the process's working directory.
            File mFile = new File(image_uri, "temp_img.png");
            FileInputStream openFileInput = new FileInputStream(mFile);
            originalBitmap = BitmapFactory.decodeStream(openFileInput);
            openFileInput.close();
        } catch (IOException e) {
            // finish() does not stop this method. Execution continues to the null check below,
            // which returns.
            finish();
            e.printStackTrace();
        }
        // A missing or unreadable picture closes the editor.
        if (originalBitmap == null) {
            finish();
            return;
        }
        // Fit the image into the available area, keeping its aspect ratio
        Bitmap bitmap = this.originalBitmap;
        // Height reserves 95 density-independent pixels. For example, a 1080x1920 screen at
        // density 2.75 gives 1920 - 261.25 = 1658.75, truncated to 1658.
        int newWidth = this.screenWidth;
        int newHeight = (int) (((float) this.screenHeight) - (this.screenDensity * 95.0f));
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = (float) newWidth;
        float scaleHeight = (float) newHeight;
        // When the picture already has exactly the target size, the scale variables keep the
        // target width and height, which equal the picture's own size.
        if (height != newHeight || width != newWidth) {
            scaleWidth = ((float) newWidth) / ((float) width);
            scaleHeight = ((float) newHeight) / ((float) height);
            // The smaller ratio wins, so the whole picture fits. For example, a 2000x1500 picture
            // on the 1080x1658 area gives 0.54 and about 1.105. 0.54 is kept, and the picture
            // becomes 1080x810.
            if (scaleWidth < scaleHeight) {
                scaleHeight = scaleWidth;
            } else {
                scaleWidth = scaleHeight;
            }
            // The ratios become pixel sizes. A picture smaller than the area is enlarged: 500x500
            // becomes 1080x1080 on the area above.
            scaleWidth *= (float) width;
            scaleHeight *= (float) height;
        }
        // The scaled copy replaces the field, so everything after this uses the fitted size.
        this.originalBitmap = Bitmap.createScaledBitmap(bitmap, (int) scaleWidth, (int) scaleHeight, true);
        // The root container and the image view are both given the picture's exact size, so touch
        // coordinates on rootLayout match picture pixels.
        rootLayout.getLayoutParams().width = originalBitmap.getWidth();
        rootLayout.getLayoutParams().height = originalBitmap.getHeight();
        frameImageView.getLayoutParams().width = originalBitmap.getWidth();
        frameImageView.getLayoutParams().height = originalBitmap.getHeight();
        frameImageView.setImageBitmap(this.originalBitmap);
        textEditDialog = new TextEditDialog(this);
        // Published before the listeners are attached, so callbacks that read
        // PhotoEditorApp.editActivity see this instance.
        PhotoEditorApp.editActivity = this;
        stickerList = new ArrayList<View>();
        textList = new ArrayList<View>();
        // rootLayout is given a touch listener with its own code and this activity.
        rootLayout.setOnTouchListener(new ImageTouchListener(1, this));
        // Each ToolbarClickListener gets this activity and a code. Codes 0 to 15 are each used
        // exactly once in this method.
        yesButton.setOnClickListener(new ToolbarClickListener(this, 10));
        noButton.setOnClickListener(new ToolbarClickListener(this, 11));
        stickersButton.setOnClickListener(new ToolbarClickListener(this, 12));
        effectsButton.setOnClickListener(new ToolbarClickListener(this, 13));
        textStickersButton.setOnClickListener(new ToolbarClickListener(this, 14));
        saveButton.setOnClickListener(new ToolbarClickListener(this, 15));
        fontAlignmentButton.setOnClickListener(new ToolbarClickListener(this, 0));
        textColorButton.setOnClickListener(new ToolbarClickListener(this, 1));

        textFontButton.setOnClickListener(new ToolbarClickListener(this, 2));

        textSizeButton.setOnClickListener(new ToolbarClickListener(this, 3));

        shadowButton.setOnClickListener(new ToolbarClickListener(this, 4));
        // Both bars are tinted sel_color on their track and thumb with SRC_IN, so the color
        // replaces the drawable's own colors.
        shadowSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.sel_color), PorterDuff.Mode.SRC_IN);
        shadowSeekBar.getThumb().setColorFilter(getResources().getColor(R.color.sel_color), PorterDuff.Mode.SRC_IN);
        // Code 0 goes to the shadow bar and code 1 to the text-size bar.
        shadowSeekBar.setOnSeekBarChangeListener(new EditSeekBarListener(this, 0));
        textSizeSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.sel_color), PorterDuff.Mode.SRC_IN);
        textSizeSeekBar.getThumb().setColorFilter(getResources().getColor(R.color.sel_color), PorterDuff.Mode.SRC_IN);
        textSizeSeekBar.setOnSeekBarChangeListener(new EditSeekBarListener(this, 1));
        rightAlignButton.setOnClickListener(new ToolbarClickListener(this, 5));
        leftAlignButton.setOnClickListener(new ToolbarClickListener(this, 6));
        centerAlignButton.setOnClickListener(new ToolbarClickListener(this, 7));
        boldButton.setOnClickListener(new ToolbarClickListener(this, 8));
        underlineButton.setOnClickListener(new ToolbarClickListener(this, 9));
        // Each font button previews its own typeface. The asset paths here must match the ones
        // applyFonts loads for the same button ids.
        algerFontButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF"));
        arialFontButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/arialbd.ttf"));
        arizoniaFontButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/arizonia_regular_0.ttf"));
        backToBlackFontButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF"));
        bellFontButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BELL.TTF"));
        bellbFontButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BELLB.TTF"));
        belliFontButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BELLI.TTF"));
        bernhcFontButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/bernhc.TTF"));
        broadwFontButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/broadw.TTF"));
        brushsciFontButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/brushsci.TTF"));
        castelarFontButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/castelar.TTF"));
        dancingFontButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/dancingScript-Regular.otf"));
        forteFontButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/forte.TTF"));
        hugsFontButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Hugs & Kisses xoxo Demo.ttf"));
        magnetFontButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/magnet.TTF"));
        misteralFontButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/misteral.TTF"));
        rageFontButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/rage.TTF"));
        scriptFontButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/SCRIPTBL.TTF"));
        showgFontButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/showg.TTF"));
        sofiaFontButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Sofia-Regular.otf"));
        maturaFontButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/ufonts.com_matura-mt-script-capitals.ttf"));
        vineritFontButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/VINERITC.TTF"));
        vivaldiFontButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/VIVALDII.TTF"));
        vladimirFontButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/VLADIMIR.TTF"));
        harangtonFontButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/harangton.TTF"));
        gigiFontButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/GIGI.TTF"));
        mathleteFontButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Mathlete-Bulky.otf"));
        mtCorsvaFontButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/MTCORSVA.TTF"));
        niagengFontButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/NIAGENG.TTF"));
        bodBlarFontButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/BOD_BLAR.TTF"));
        mtScriptFontButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/mtscriptcapitals.ttf"));
        cloisterFontButton.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/DS_Cloister.ttf"));

        Handler handler = new Handler();
        // DeferredTask with code 14 runs on the main thread 700 milliseconds after onCreate
        // returns.
        handler.postDelayed(new DeferredTask(14, this), 700);

    }

    @Override
    public final void onDestroy() {
        // Recycling frees the pixel memory. The field is then nulled so nothing here draws a
        // recycled bitmap.
        if (originalBitmap != null) {
            originalBitmap.recycle();
            originalBitmap = null;
        }
        // The lists are missing when onCreate stopped at an unreadable picture.
        if (stickerList != null) {
            stickerList.clear();
            textList.clear();
        }
        // The statics let go of this screen, unless a newer one holds them.
        if (PhotoEditorApp.editActivity == this) {
            PhotoEditorApp.editActivity = null;
            rootLayout = null;
            textEditor = null;
        }
        runGarbageCollection();
        try {
            // Deletes the app's cache directory and everything in it. Any exception is ignored so
            // the rest of the teardown still runs.
            deleteRecursive(getCacheDir());
        } catch (Exception e) {
        }
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        // Called last, so the framework's teardown comes after this activity's own cleanup.
        super.onDestroy();
    }

    /**
     * Shows originalBitmap and renders that drawable into a new ARGB_8888 bitmap stored in
     * frameBitmap, which becomes the input for later filters. The new bitmap takes the drawable's
     * minimum width and height.
     */
    public final void saveFrameBitmap() {
        // The image view must hold originalBitmap before the next line reads its drawable.
        // Otherwise a filtered result that is still on screen would be copied instead.
        frameImageView.setImageBitmap(originalBitmap);
        Drawable frameDrawable = frameImageView.getDrawable();
        frameBitmap = Bitmap.createBitmap(frameDrawable.getMinimumWidth(), frameDrawable.getMinimumHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frameBitmap);
        // Drawing onto the canvas fills the new bitmap in place.
        frameDrawable.draw(canvas);
    }

    /**
     * Clears the font highlight and returns the five text labels and five text tool buttons to the
     * unselected color. The stored selectedFontButton itself is not reset.
     */
    public final void resetToolbarColors() {
        if (selectedFontButton != null) {
            selectedFontButton.setBackgroundResource(0);
        }
        ViewStyler.tintTextView(this, R.color.unselected, textLabel1);
        ViewStyler.tintTextView(this, R.color.unselected, textLabel2);
        ViewStyler.tintTextView(this, R.color.unselected, textLabel3);
        ViewStyler.tintTextView(this, R.color.unselected, textLabel4);
        ViewStyler.tintTextView(this, R.color.unselected, textLabel5);
        ViewStyler.tintImageButton(this, R.color.unselected, shadowButton);
        ViewStyler.tintImageButton(this, R.color.unselected, textFontButton);
        ViewStyler.tintImageButton(this, R.color.unselected, fontAlignmentButton);
        ViewStyler.tintImageButton(this, R.color.unselected, textColorButton);
        ViewStyler.tintImageButton(this, R.color.unselected, textSizeButton);

    }

    /**
     * Returns all twelve category buttons to black. ShowStickers calls it before tinting the
     * chosen category.
     */
    public final void clearStickerSelection() {
        ViewStyler.tintButton(this, R.color.black, hairButton);
        ViewStyler.tintButton(this, R.color.black, turbanButton);
        ViewStyler.tintButton(this, R.color.black, tattooButton);
        ViewStyler.tintButton(this, R.color.black, mustacheButton);
        ViewStyler.tintButton(this, R.color.black, beardButton);
        ViewStyler.tintButton(this, R.color.black, weddingButton);
        ViewStyler.tintButton(this, R.color.black, manStickersButton);
        ViewStyler.tintButton(this, R.color.black, stylishButton);
        ViewStyler.tintButton(this, R.color.black, fireButton);
        ViewStyler.tintButton(this, R.color.black, fireLetterButton);
        ViewStyler.tintButton(this, R.color.black, classicButton);
        ViewStyler.tintButton(this, R.color.black, stickersTextButton);
    }

    /**
     * Hides all six text tool panels with INVISIBLE, so they keep their layout space.
     */
    public final void hideScrollViews() {
        shadowColorScroll.setVisibility(View.INVISIBLE);
        fontScroll.setVisibility(View.INVISIBLE);
        formatLayout.setVisibility(View.INVISIBLE);
        colorScroll.setVisibility(View.INVISIBLE);
        textSizeLayout.setVisibility(View.INVISIBLE);
        shadowLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Takes the text sticker and the sticker image out of editing, skipping either one if it is
     * null, and untints the four bottom-bar buttons with their labels.
     */
    public final void resetEditState() {
        if (textEditor != null) {
            textEditor.setControlItemsHidden(true);
        }
        if (stickerEditor != null) {
            stickerEditor.setInEdit(false);
        }
        ViewStyler.tintImageButton(this, R.color.unselected, stickersButton);
        ViewStyler.tintTextView(this, R.color.unselected, stickersLabel);
        ViewStyler.tintImageButton(this, R.color.unselected, textStickersButton);
        ViewStyler.tintTextView(this, R.color.unselected, textStickersLabel);
        ViewStyler.tintImageButton(this, R.color.unselected, effectsButton);
        ViewStyler.tintTextView(this, R.color.unselected, effectsLabel);
        ViewStyler.tintImageButton(this, R.color.unselected, saveButton);
        ViewStyler.tintTextView(this, R.color.unselected, saveText);
    }

    /**
     * Deletes a file, or a directory tree depth-first. It returns false at the first child it
     * cannot delete, leaving the later children and the directory itself in place. It also returns
     * false for null and for a path that is neither a directory nor a file.
     */
    public final boolean deleteRecursive(File currentFile) {
        if (currentFile != null && currentFile.isDirectory()) {
            String[] children = currentFile.list();
            // Children are handled before their parent, because File.delete removes a directory
            // only when it is empty.
            for (int i = 0; i < children.length; i++) {
                if (!deleteRecursive(new File(currentFile, children[i]))) {
                    return false;
                }
            }
            // The directory passed in is removed too. From onDestroy, that means the cache
            // directory itself.
            return currentFile.delete();
        } else if (currentFile == null || !currentFile.isFile()) {
            return false;
        } else {
            return currentFile.delete();
        }
    }

    /**
     * Only asks the runtime to run finalizers and collect garbage. The JVM may ignore these calls,
     * so memory is not guaranteed to be freed.
     */
    public final void runGarbageCollection() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public final void onPause() {
        runGarbageCollection();
        super.onPause();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        AppState.adsPaused = false;
    }

    @Override
    public final void onResume() {
        runGarbageCollection();
        super.onResume();
    }

    @Override
    public final void onTrimMemory(int i) {

        switch (i) {
            case TRIM_MEMORY_RUNNING_MODERATE:
            case TRIM_MEMORY_RUNNING_LOW:
            case TRIM_MEMORY_RUNNING_CRITICAL:
                System.out.println("@@@@@@@@#####@@@@@@ onstickertextact: runninglow");
                break;

            case TRIM_MEMORY_UI_HIDDEN:
                break;

            case TRIM_MEMORY_BACKGROUND:
            case TRIM_MEMORY_MODERATE:
            case TRIM_MEMORY_COMPLETE:
                System.out.println("@@@@@@@@#####@@@@@@ onstickertextact: memorymoderate");
                break;

            default:
                System.out.println("@@@@@@@@#####@@@@@@ onstickertextact: default");
                break;
        }

        // The framework handler runs for every level, after the logging.
        super.onTrimMemory(i);
    }

    /**
     * Sets the text sticker's typeface from the tapped font button and moves the transparency_bg
     * highlight to that button. Each case loads its font file from assets again and keeps the
     * current weight through boldState. For example, with boldState 1, tapping btn5 calls
     * setTypefaceAndBold with the BELL.TTF typeface and 1.
     */
    public void applyFonts(View view) {
        switch (view.getId()) {
            // Every case follows the same steps. It loads the typeface into currentTypeface,
            // applies it with weight 1 or 0, and clears the previous button's highlight.
            case R.id.btn1:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/ALGER.TTF");
                // boldState, not isBold, picks the weight. The two are always set together in
                // apply_format.
                if (boldState == 1) {
                    textEditor.setTypefaceAndBold(currentTypeface, 1);
                } else
                    textEditor.setTypefaceAndBold(currentTypeface, 0);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);
                break;
            case R.id.btn2:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/arialbd.ttf");
                if (boldState == 1) {
                    textEditor.setTypefaceAndBold(currentTypeface, 1);
                } else
                    textEditor.setTypefaceAndBold(currentTypeface, 0);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);
                break;
            case R.id.btn3:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/arizonia_regular_0.ttf");
                if (boldState == 1) {
                    textEditor.setTypefaceAndBold(currentTypeface, 1);
                } else
                    textEditor.setTypefaceAndBold(currentTypeface, 0);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);
                break;
            case R.id.btn4:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BACK_TO_BLACK_DEMO_REGULAR.TTF");
                if (boldState == 1) {
                    textEditor.setTypefaceAndBold(currentTypeface, 1);
                } else
                    textEditor.setTypefaceAndBold(currentTypeface, 0);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);
                break;
            case R.id.btn5:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BELL.TTF");
                if (boldState == 1) {
                    textEditor.setTypefaceAndBold(currentTypeface, 1);
                } else
                    textEditor.setTypefaceAndBold(currentTypeface, 0);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);
                break;
            case R.id.btn6:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BELLB.TTF");
                if (boldState == 1) {
                    textEditor.setTypefaceAndBold(currentTypeface, 1);
                } else
                    textEditor.setTypefaceAndBold(currentTypeface, 0);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);
                break;
            case R.id.btn7:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BELLI.TTF");
                if (boldState == 1) {
                    textEditor.setTypefaceAndBold(currentTypeface, 1);
                } else
                    textEditor.setTypefaceAndBold(currentTypeface, 0);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);
                break;
            case R.id.btn8:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/bernhc.TTF");
                if (boldState == 1) {
                    textEditor.setTypefaceAndBold(currentTypeface, 1);
                } else
                    textEditor.setTypefaceAndBold(currentTypeface, 0);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);
                break;
            case R.id.btn9:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/broadw.TTF");
                if (boldState == 1) {
                    textEditor.setTypefaceAndBold(currentTypeface, 1);
                } else
                    textEditor.setTypefaceAndBold(currentTypeface, 0);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);
                break;
            case R.id.btn10:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/brushsci.TTF");
                if (boldState == 1) {
                    textEditor.setTypefaceAndBold(currentTypeface, 1);
                } else
                    textEditor.setTypefaceAndBold(currentTypeface, 0);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);
                break;
            case R.id.btn12:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/castelar.TTF");
                if (boldState == 1) {
                    textEditor.setTypefaceAndBold(currentTypeface, 1);
                } else
                    textEditor.setTypefaceAndBold(currentTypeface, 0);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);
                break;
            case R.id.btn13:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/dancingScript-Regular.otf");
                if (boldState == 1) {
                    textEditor.setTypefaceAndBold(currentTypeface, 1);
                } else
                    textEditor.setTypefaceAndBold(currentTypeface, 0);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);
                break;
            case R.id.btn14:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/forte.TTF");
                if (boldState == 1) {
                    textEditor.setTypefaceAndBold(currentTypeface, 1);
                } else
                    textEditor.setTypefaceAndBold(currentTypeface, 0);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);
                break;
            case R.id.btn15:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/Hugs & Kisses xoxo Demo.ttf");
                if (boldState == 1) {
                    textEditor.setTypefaceAndBold(currentTypeface, 1);
                } else
                    textEditor.setTypefaceAndBold(currentTypeface, 0);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);
                break;
            case R.id.btn17:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/magnet.TTF");
                if (boldState == 1) {
                    textEditor.setTypefaceAndBold(currentTypeface, 1);
                } else
                    textEditor.setTypefaceAndBold(currentTypeface, 0);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);
                break;
            case R.id.btn18:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/misteral.TTF");
                if (boldState == 1) {
                    textEditor.setTypefaceAndBold(currentTypeface, 1);
                } else
                    textEditor.setTypefaceAndBold(currentTypeface, 0);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);
                break;
            case R.id.btn19:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/rage.TTF");
                if (boldState == 1) {
                    textEditor.setTypefaceAndBold(currentTypeface, 1);
                } else
                    textEditor.setTypefaceAndBold(currentTypeface, 0);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);
                break;
            case R.id.btn21:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/SCRIPTBL.TTF");
                if (boldState == 1) {
                    textEditor.setTypefaceAndBold(currentTypeface, 1);
                } else
                    textEditor.setTypefaceAndBold(currentTypeface, 0);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);
                break;
            case R.id.btn22:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/showg.TTF");
                if (boldState == 1) {
                    textEditor.setTypefaceAndBold(currentTypeface, 1);
                } else
                    textEditor.setTypefaceAndBold(currentTypeface, 0);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);
                break;
            case R.id.btn23:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/Sofia-Regular.otf");
                if (boldState == 1) {
                    textEditor.setTypefaceAndBold(currentTypeface, 1);
                } else
                    textEditor.setTypefaceAndBold(currentTypeface, 0);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);
                break;
            case R.id.btn24:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/ufonts.com_matura-mt-script-capitals.ttf");
                if (boldState == 1) {
                    textEditor.setTypefaceAndBold(currentTypeface, 1);
                } else
                    textEditor.setTypefaceAndBold(currentTypeface, 0);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);
                break;
            case R.id.btn25:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/VINERITC.TTF");
                if (boldState == 1) {
                    textEditor.setTypefaceAndBold(currentTypeface, 1);
                } else
                    textEditor.setTypefaceAndBold(currentTypeface, 0);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);
                break;
            case R.id.btn26:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/VIVALDII.TTF");
                if (boldState == 1) {
                    textEditor.setTypefaceAndBold(currentTypeface, 1);
                } else
                    textEditor.setTypefaceAndBold(currentTypeface, 0);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);
                break;
            case R.id.btn27:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/VLADIMIR.TTF");
                if (boldState == 1) {
                    textEditor.setTypefaceAndBold(currentTypeface, 1);
                } else
                    textEditor.setTypefaceAndBold(currentTypeface, 0);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);
                break;
            case R.id.btn28:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/harangton.TTF");
                if (boldState == 1) {
                    textEditor.setTypefaceAndBold(currentTypeface, 1);
                } else
                    textEditor.setTypefaceAndBold(currentTypeface, 0);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);
                break;
            case R.id.btn29:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/GIGI.TTF");
                if (boldState == 1) {
                    textEditor.setTypefaceAndBold(currentTypeface, 1);
                } else
                    textEditor.setTypefaceAndBold(currentTypeface, 0);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);
                break;
            case R.id.btn30:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/Mathlete-Bulky.otf");
                if (boldState == 1) {
                    textEditor.setTypefaceAndBold(currentTypeface, 1);
                } else
                    textEditor.setTypefaceAndBold(currentTypeface, 0);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);
                break;
            case R.id.btn31:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/MTCORSVA.TTF");
                if (boldState == 1) {
                    textEditor.setTypefaceAndBold(currentTypeface, 1);
                } else
                    textEditor.setTypefaceAndBold(currentTypeface, 0);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);
                break;
            case R.id.btn32:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/NIAGENG.TTF");
                if (boldState == 1) {
                    textEditor.setTypefaceAndBold(currentTypeface, 1);
                } else
                    textEditor.setTypefaceAndBold(currentTypeface, 0);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);
                break;
            case R.id.btn33:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/BOD_BLAR.TTF");
                if (boldState == 1) {
                    textEditor.setTypefaceAndBold(currentTypeface, 1);
                } else
                    textEditor.setTypefaceAndBold(currentTypeface, 0);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);
                break;
            case R.id.btn34:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/mtscriptcapitals.ttf");
                if (boldState == 1) {
                    textEditor.setTypefaceAndBold(currentTypeface, 1);
                } else
                    textEditor.setTypefaceAndBold(currentTypeface, 0);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);
                break;
            case R.id.btn35:
                currentTypeface = Typeface.createFromAsset(getAssets(), "fonts/DS_Cloister.ttf");
                if (boldState == 1) {
                    textEditor.setTypefaceAndBold(currentTypeface, 1);
                } else
                    textEditor.setTypefaceAndBold(currentTypeface, 0);
                if (selectedFontButton != null)
                    selectedFontButton.setBackgroundResource(0);
                break;

            // An unknown id returns before the highlight moves, so the stored selection stays as
            // it was.
            default:
                return;
        }
        // The old highlight was cleared inside the case first. Tapping the same button twice
        // therefore still leaves it highlighted.
        selectedFontButton = (Button)view;
        view.setBackgroundResource(R.drawable.transparency_bg);
    }

    /**
     * Sets the text shadow color from the tapped button, using the current textShadowWidth, and
     * moves the shape_effect_btn highlight to that button. It does nothing while textEditor is
     * null.
     */
    public void applyShadowColor(View v) {
        if (textEditor == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.shadow_color1:
                // Every case passes textShadowWidth with its color and then clears the previous
                // shadow button's background.
                textEditor.setShadowColor(Color.WHITE, textShadowWidth);
                if (selectedShadowButton != null) {
                    selectedShadowButton.setBackgroundResource(0);
                }
                break;
            case R.id.shadow_color4:
                textEditor.setShadowColor(Color.parseColor("#000000"), textShadowWidth);
                if (selectedShadowButton != null) {
                    selectedShadowButton.setBackgroundResource(0);
                }
                break;
            case R.id.shadow_color2:
                textEditor.setShadowColor(Color.parseColor("#045392"), textShadowWidth);
                if (selectedShadowButton != null) {
                    selectedShadowButton.setBackgroundResource(0);
                }
                break;
            case R.id.shadow_color3:
                textEditor.setShadowColor(Color.parseColor("#07AEC4"), textShadowWidth);
                if (selectedShadowButton != null) {
                    selectedShadowButton.setBackgroundResource(0);
                }
                break;
            case R.id.shadow_color5:
                textEditor.setShadowColor(Color.parseColor("#CEB903"), textShadowWidth);
                if (selectedShadowButton != null) {
                    selectedShadowButton.setBackgroundResource(0);
                }
                break;
            case R.id.shadow_color6:
                textEditor.setShadowColor(Color.parseColor("#043B66"), textShadowWidth);
                if (selectedShadowButton != null) {
                    selectedShadowButton.setBackgroundResource(0);
                }
                break;
            case R.id.shadow_color7:
                textEditor.setShadowColor(Color.parseColor("#424242"), textShadowWidth);
                if (selectedShadowButton != null) {
                    selectedShadowButton.setBackgroundResource(0);
                }
                break;
            case R.id.shadow_color8:
                textEditor.setShadowColor(Color.parseColor("#9E9E9E"), textShadowWidth);
                if (selectedShadowButton != null) {
                    selectedShadowButton.setBackgroundResource(0);
                }
                break;
            case R.id.shadow_color9:
                textEditor.setShadowColor(Color.parseColor("#E91E63"), textShadowWidth);
                if (selectedShadowButton != null) {
                    selectedShadowButton.setBackgroundResource(0);
                }
                break;
            case R.id.shadow_color10:
                textEditor.setShadowColor(Color.parseColor("#d50000"), textShadowWidth);
                if (selectedShadowButton != null) {
                    selectedShadowButton.setBackgroundResource(0);
                }
                break;
            case R.id.shadow_color11:
                textEditor.setShadowColor(Color.parseColor("#18FFFF"), textShadowWidth);
                if (selectedShadowButton != null) {
                    selectedShadowButton.setBackgroundResource(0);
                }
                break;
            case R.id.shadow_color12:
                textEditor.setShadowColor(Color.parseColor("#1E32F7"), textShadowWidth);
                if (selectedShadowButton != null) {
                    selectedShadowButton.setBackgroundResource(0);
                }
                break;
            case R.id.shadow_color13:
                textEditor.setShadowColor(Color.parseColor("#BA68C8"), textShadowWidth);
                if (selectedShadowButton != null) {
                    selectedShadowButton.setBackgroundResource(0);
                }
                break;
            case R.id.shadow_color14:
                textEditor.setShadowColor(Color.parseColor("#FF5722"), textShadowWidth);
                if (selectedShadowButton != null) {
                    selectedShadowButton.setBackgroundResource(0);
                }
                break;
            case R.id.shadow_color15:
                textEditor.setShadowColor(Color.parseColor("#055008"), textShadowWidth);
                if (selectedShadowButton != null) {
                    selectedShadowButton.setBackgroundResource(0);
                }
                break;
            // Unknown ids return before the highlight changes.
            default:
                return;
        }
        // The tapped view must be a CircleButton. Any other view type throws a ClassCastException
        // here.
        selectedShadowButton = (CircleButton)v;
        selectedShadowButton.setBackgroundResource(R.drawable.shape_effect_btn);
    }

    /**
     * Sets the text color from the tapped button and moves the shape_effect_btn highlight to it.
     * It does nothing while textEditor is null.
     */
    public void applycolor(View v) {
        if (textEditor == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.color1_indian_red:
                // Each case sets one fixed color, either parsed from a hex string or built with
                // Color.argb at full alpha 255, and then clears the previous color button's
                // highlight.
                textEditor.setTextColor(Color.parseColor("#000000"));
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.color2:
                textEditor.setTextColor(Color.argb(255, 255, 255, 0));
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.color3:
                textEditor.setTextColor(Color.argb(255, 255, 0, 0));
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.color4:
                textEditor.setTextColor(Color.argb(255, 0, 255, 255));
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.color5:
                textEditor.setTextColor(Color.parseColor("#1A37DF"));
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.color6:
                textEditor.setTextColor(Color.argb(255, 255, 0, 255));
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.color7:
                textEditor.setTextColor(Color.argb(255, 142, 56, 142));
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.color8:
                textEditor.setTextColor(Color.argb(255, 113, 113, 198));
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.color9:
                textEditor.setTextColor(Color.argb(255, 142, 142, 56));
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.color10:
                textEditor.setTextColor(Color.argb(255, 198, 113, 113));
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.color11:
                textEditor.setTextColor(Color.argb(255, 255, 165, 0));
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.color12:
                textEditor.setTextColor(Color.parseColor("#2e9f83"));
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.color13:
                textEditor.setTextColor(Color.parseColor("#666633"));
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.color14:
                textEditor.setTextColor(Color.parseColor("#ffcc66"));
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.color15:
                textEditor.setTextColor(Color.parseColor("#006699"));
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.color17:
                textEditor.setTextColor(Color.parseColor("#f58996"));
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.color18:
                textEditor.setTextColor(Color.parseColor("#900c3e"));
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.color19:
                textEditor.setTextColor(Color.parseColor("#FFFFFF"));
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            case R.id.color20:
                textEditor.setTextColor(Color.argb(255, 176, 23, 31));
                if (selectedColorButton != null) {
                    selectedColorButton.setBackgroundResource(0);
                }
                break;
            // Unknown ids return without touching the color or the highlight.
            default:
                return;
        }
        // As with the shadow buttons, the tapped view is cast to CircleButton before it gets the
        // highlight.
        selectedColorButton = (CircleButton)v;
        selectedColorButton.setBackgroundResource(R.drawable.shape_effect_btn);
    }

    /**
     * Private bridge to the default back action, which the overridden onBackPressed never calls.
     * Its only caller is callSuperOnBackPressed.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
