/*
 * Runs one photo-editing screen: it loads a picture left by an earlier step, lets the user crop a
 * newly picked gallery image, apply one of twenty filter buttons (the first restores the plain
 * photo), and place movable stickers from eight categories over it. The composed area is then
 * captured and saved as a PNG, and its Uri goes to ShareImage. OriginalImages is the shared base
 * photo: gallery picks and crops replace it, and every filter redraws from it, so filters never
 * stack. Stickers are added to rootRelative, listed in mViews and counted in
 * Booleanclass.sticker_count, and mCurrentView marks the one with edit state on. Banner,
 * interstitial, native and rewarded ads are loaded alongside.
 */
package com.lanvirel.turbanphotoeditor;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.VignetteSubfilter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;

/**
 * Implements OnTouchListener so that the activity can itself be the touch listener of the main
 * photo view (see onTouch).
 */
public class BlendImageActivity22 extends AppCompatActivity implements View.OnTouchListener {
    public static boolean blendo_rewared=false;
    private AdView adView;
    /**
     * Request code passed by openGallery and checked in onActivityResult, so that only the gallery
     * pick is handled there.
     */
    private static  final  int  IMAGE_GALLERY_REQUEST=20;
    ImageView imageView;
    /**
     * OriginalImages is the current base photo, already fitted to the screen; crop and gallery
     * results replace it, and GetOrizinalImage copies from it before each filter. b holds the
     * bitmap of the sticker decoded most recently.
     */
    Bitmap OriginalImages,b;
    CropImageView cropImageView;
    TextView effects_text,settings_text,gallery_text,bg_text,save_text;
    /**
     * The sticker whose edit flag is on; it stays null until the first sticker is added through
     * setCurrentEdit.
     */
    StickerView1 mCurrentView;
    RelativeLayout Crop_Activity;
    ImageButton galleryImage,bg,effects,emojiStickers,save,watermark,imgBut,stickercat1,stickercat2,stickercat3,stickercat4,current_overlay;
    Button freesize,square,rotate,done_crop,w_stickercat1,w_stickercat2,w_stickercat4,w_stickercat5,DialogYes,DialogNo;
    HorizontalScrollView effectsScrollview;
    GridView stickerGridView1, emojiGridview;
   /**
    * Stickers in the order they were added; onTop moves one to the end, and delete removes it.
    */
   ArrayList<View> mViews;
    RelativeLayout rootRelative,stickerGridViewLayout,emojiRelativeLayout,DialogBoxLayout,turban_relative,wedding_relative,stylish_relative,classic_relative,rel_watermark;
    DisplayMetrics metrics;
    int opacity = 255;
    /**
     * Base angle for the crop rotate button; nothing in this class adds to it, and it is only ever
     * reset to 0.
     */
    int degrees = 0;
    /**
     * Item count of the sticker category loaded most recently, passed to ImageAdapter as the
     * number of grid cells.
     */
    int Array_size = 0;
    /**
     * tempvalue is the drawable id of the last sticker picked; D_width and D_height are the screen
     * size in pixels, and done_crop reads them again before it resizes.
     */
    int tempvalue,D_height,D_width;
    /**
     * Sticker_Name ends with an underscore and names the full-size sticker drawables;
     * Sticker_Name_Small names the grid thumbnails (for example "turban_" and "turban").
     */
    String Sticker_Name = null;
    String Sticker_Name_Small = null;
    Bitmap galleryBitmap;
    Bitmap myLogo2 = null;
    Bitmap bit;
    String tempName;
    Handler handler;
    /**
     * myFilter is the filter built for the last button pressed; inputImage is the fresh copy of
     * OriginalImages it runs on, and outputImage holds the result that processFilter returns.
     */
    Filter myFilter;
    Bitmap inputImage;
    Bitmap outputImage;
    RewardedVideoAd watermark_reward;
    private FrameLayout adContainerView;
    /**
     * Shared by crop and save; onResume and onRestart dismiss it if it is still up when the screen
     * returns.
     */
    ProgressDialog progressDialog;
    InterstitialAd mInterstitialAd;
    UnifiedNativeAd back_unified_nativeAd;
    /**
     * The Uri of the last image saved by saveBitmap, or null after a failed write on newer Android
     * versions.
     */
    Uri savedImageUri;
    // Native code used by the photo filters library.
    static {

        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * Builds the screen in this order: ads first, then views, then the photo passed in, then the
     * listeners; a photo that cannot be read ends the activity before any listener is set.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blend_image22);
        // The shared interstitial is shown only while this app's task is on top.
        if (!isApplicationSentToBackground(getApplicationContext())) {
            showFullscreenAd_Share();
        }
        adContainerView = findViewById(R.id.ad_view_container);
        // The banner view is created in code and put into its container before loadBanner sizes it
        // and starts the request.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.Admob_banner));
        adContainerView.addView(adView);
        loadBanner();

        imageView = (ImageView) findViewById(R.id.img);
        DialogYes = (Button)findViewById(R.id.yes);
        DialogNo = (Button)findViewById(R.id.no);
        DialogBoxLayout = (RelativeLayout) findViewById(R.id.DialogBoxLayout);
        turban_relative = (RelativeLayout) findViewById(R.id.turban_relative);
        wedding_relative = (RelativeLayout) findViewById(R.id.wedding_relative);
        stylish_relative= (RelativeLayout) findViewById(R.id.stylish_relative);
        classic_relative = (RelativeLayout) findViewById(R.id.classic_relative);
        w_stickercat1 = (Button) findViewById(R.id.w_stickercat1);
        w_stickercat2= (Button) findViewById(R.id.w_stickercat2);
        w_stickercat4 = (Button) findViewById(R.id.w_stickercat4);
        w_stickercat5 = (Button) findViewById(R.id.w_stickercat5);
        effectsScrollview = (HorizontalScrollView) findViewById(R.id.effectsScroll);
        bg = (ImageButton) findViewById(R.id.bg);
        emojiStickers = (ImageButton) findViewById(R.id.stickersEmoji);
        effects = (ImageButton) findViewById(R.id.effects);
        save = (ImageButton) findViewById(R.id.save);
        galleryImage = (ImageButton) findViewById(R.id.galleryImage);
        gallery_text = (TextView)findViewById(R.id.gallery_text);
        bg_text = (TextView)findViewById(R.id.bg_text);
        settings_text = (TextView)findViewById(R.id.settings_text);
        effects_text = (TextView)findViewById(R.id.effects_text);
        save_text = (TextView)findViewById(R.id.save_text);


        rootRelative = (RelativeLayout) findViewById(R.id.rootRelative);
        mViews = new ArrayList<View>();
        metrics = this.getResources().getDisplayMetrics();
        D_width = metrics.widthPixels;
        D_height = metrics.heightPixels;
        // The extra holds a directory path, not a content Uri; the picture is read from the file
        // temp_img.png inside that directory.
        String path = getIntent().getStringExtra("image_Uri");
        try {
            File f=new File(path, "temp_img.png");
            FileInputStream stream = new FileInputStream(f);
            OriginalImages = BitmapFactory.decodeStream(stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A missing or unreadable picture closes the editor.
        if (OriginalImages == null) {
            finish();
            return;
        }
         // The photo is fitted inside the full screen with its aspect ratio kept; for example, a
         // 2000x3000 photo on a 1080x1920 screen scales by 0.54 to 1080x1620.
         OriginalImages=resizeImageToNewSize( OriginalImages,D_width,D_height);
        // The blend_1 drawable is decoded only so that its screen-fitted size can set the width
        // and height of rootRelative, the area that stickers live in and that the save captures.
        bit=BitmapFactory.decodeResource(this.getResources(), R.drawable.blend_1);
        bit=resizeImageToNewSize( bit,D_width,D_height);
        rootRelative.getLayoutParams().width=bit.getWidth();
        rootRelative.getLayoutParams().height=bit.getHeight();
        imageView.setImageBitmap(OriginalImages);
        stickercat1=(ImageButton) findViewById(R.id.stickercat1);
        stickercat2=(ImageButton) findViewById(R.id.stickercat2);
        stickercat3=(ImageButton) findViewById(R.id.stickercat3);
        stickercat4=(ImageButton) findViewById(R.id.stickercat4);
        stickerGridView1=(GridView) findViewById(R.id.stickergridview1);
        emojiGridview=(GridView) findViewById(R.id.emojiGridview);
        stickerGridViewLayout=(RelativeLayout) findViewById(R.id.stickergridViewlayout);
        emojiRelativeLayout = (RelativeLayout) findViewById(R.id.emojiRelativeLayout);

        galleryImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the gallery closes all three bottom panels first.
                effectsScrollview.setVisibility(View.INVISIBLE);
                stickerGridViewLayout.setVisibility(View.INVISIBLE);
                emojiRelativeLayout.setVisibility(View.INVISIBLE);
                // The gallery button is highlighted straight away and the highlight is cleared
                // half a second later, after the chooser has been launched.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        unselectColors();
                    }
                }, 500);
                openGallery(view);
                unselectColors();
                galleryImage.setColorFilter(getResources().getColor(R.color.sel_color));
                gallery_text.setTextColor(getResources().getColor(R.color.sel_color));
            }
        });

        emojiStickers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                effectsScrollview.setVisibility(View.INVISIBLE);
                stickerGridViewLayout.setVisibility(View.INVISIBLE);
                unselectColors();
                emojiStickers.setColorFilter(getResources().getColor(R.color.sel_color));
                settings_text.setTextColor(getResources().getColor(R.color.sel_color));
                // The first category button is highlighted in yellow; the others get "#00ffffff",
                // whose alpha of 00 makes them fully transparent.
                w_stickercat1.setBackgroundColor(Color.parseColor("#EAD30C"));
                w_stickercat2.setBackgroundColor(Color.parseColor("#00ffffff"));
                w_stickercat4.setBackgroundColor(Color.parseColor("#00ffffff"));
                w_stickercat5.setBackgroundColor(Color.parseColor("#00ffffff"));
                // The macho set is loaded only when the panel is about to open, so a press that
                // closes it does not reload the grid.
                if(emojiRelativeLayout.getVisibility()==View.INVISIBLE){
                    Array_size = 18;
                    Sticker_Name = "macho_";
                    Sticker_Name_Small = "macho";
                    LoadImages2(Sticker_Name, Sticker_Name_Small, Array_size);
                }
                // Toggles the emoji panel; closing it also clears the bottom-bar highlights.
                if(emojiRelativeLayout.getVisibility()==View.INVISIBLE)
                {
                    emojiRelativeLayout.setVisibility(View.VISIBLE);

                }else {
                    emojiRelativeLayout.setVisibility(View.INVISIBLE);
                    unselectColors();
                }

            }
        });
        // Any touch on the photo turns off the edit flag of the current sticker (see onTouch).
        imageView.setOnTouchListener(this);

        Crop_Activity = (RelativeLayout)findViewById(R.id.Crop_Activity);
        Crop_Activity.setVisibility(View.INVISIBLE);
        cropImageView = (CropImageView)findViewById(R.id.CropImageView);
        freesize = (Button) findViewById(R.id.free_size);
        square =(Button) findViewById(R.id.square);
        rotate = (Button) findViewById(R.id.rotate);
        done_crop = (Button) findViewById(R.id.done_crop);
        // Free size is the default crop mode, and onActivityResult sets it again for each new
        // picture.
        freesize.setTextColor(getResources().getColor(R.color.sel_color));
        findViewById(R.id.free_size).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Free size lets the crop box take any shape; square fixes it to the aspect ratio
                // set in onActivityResult (5:5).
                cropImageView.setFixedAspectRatio(false);
                square.setTextColor(getResources().getColor(R.color.default_color));
                freesize.setTextColor(getResources().getColor(R.color.sel_color));

            }
        });

        findViewById(R.id.square).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cropImageView.setFixedAspectRatio(true);
                freesize.setTextColor(getResources().getColor(R.color.default_color));
                square.setTextColor(getResources().getColor(R.color.sel_color));

            }
        });

        findViewById(R.id.rotate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rotate.setTextColor(getResources().getColor(R.color.sel_color));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The button text is highlighted at once and reset 100 ms later. degrees
                        // starts at 0 and is only ever set back to 0, so rotation is 90 each time,
                        // and each press asks the crop view for a 90-degree turn.
                        int rotation = degrees + 90;
                        if (degrees == 360)
                            degrees = 0;
                        cropImageView.rotateImage(rotation);
                        rotate.setTextColor(getResources().getColor(R.color.default_color));

                    }
                },100);
            }
        });

        findViewById(R.id.done_crop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The progress dialog is shown first and the crop is taken 1000 ms later on the
                // main thread, which gives the dialog time to appear before the work starts.
                progressDialog = ProgressDialog.show(BlendImageActivity22.this, "Please wait", "image is processing");
                freesize.setTextColor(getResources().getColor(R.color.default_color));
                square.setTextColor(getResources().getColor(R.color.default_color));
                done_crop.setTextColor(getResources().getColor(R.color.sel_color));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //get screen size again
                        DisplayMetrics metrics;
                        metrics = getResources().getDisplayMetrics();
                        D_width = metrics.widthPixels;
                        D_height = metrics.heightPixels;
                        //getting the cropped image
                        Bitmap cropBitmap = cropImageView.getCroppedImage();
                        // The cropped bitmap is fitted to the full screen and becomes the new
                        // OriginalImages, so later filters start from the cropped picture.
                        cropBitmap = resizeImageToNewSize(cropBitmap, D_width, D_height);
                        OriginalImages = cropBitmap;
                        imageView.setImageBitmap(cropBitmap);
                        // Hiding the crop panel returns the user to the editor with the cropped
                        // photo showing.
                        Crop_Activity.setVisibility(View.INVISIBLE);
                        done_crop.setTextColor(getResources().getColor(R.color.default_color));
                        progressDialog.dismiss();
                    }
                },1000);

            }
        });

    }

    /**
     * Handles both the watermark button and its label. A rewarded ad is shown only when the app is
     * in the foreground, a network is connected and an ad is already loaded; otherwise a toast
     * appears and a new load is requested.
     */
    public void playwatermarkvideo(View view) {
        switch (view.getId()) {
            case R.id.watermark:
            case R.id.watermark_text:
                if (!isApplicationSentToBackground(getApplicationContext())) {
                    if (isConnectingToInternet()) {
                        if (watermark_reward != null && watermark_reward.isLoaded()) {
                            watermark_reward.show();
                        } else {
                            Toast.makeText(this, "No Ad,Please try later", Toast.LENGTH_SHORT).show();
                            // When no rewarded-ad object exists, loadWaterMarkRewardedVideo
                            // returns without doing anything, so this press shows only the toast.
                            loadWaterMarkRewardedVideo();
                        }
                    } else {
                        Toast.makeText(this, "Please connect to internet to load ad", Toast.LENGTH_SHORT).show();

                    }
                }

                break;
        }
    }

    /**
     * Click handler for the bottom-bar buttons: each case clears every highlight, marks its own
     * button, hides the other panels and toggles its own panel, so at most one panel stays open.
     */
    public void performAction(View view)
    {
        switch (view.getId())
        {
            case R.id.bg:
                unselectColors();
                bg.setColorFilter(getResources().getColor(R.color.sel_color));
                bg_text.setTextColor(getResources().getColor(R.color.sel_color));
                effectsScrollview.setVisibility(View.INVISIBLE);
                emojiRelativeLayout.setVisibility(View.INVISIBLE);
                // The turban set is loaded and its category highlighted only when the panel is
                // about to open, so closing the panel keeps whatever was last shown.
                if(stickerGridViewLayout.getVisibility()==View.INVISIBLE){
                    Array_size = 31;
                    Sticker_Name = "turban_";
                    Sticker_Name_Small = "turban";
                    LoadImages(Sticker_Name, Sticker_Name_Small, Array_size);
                    turban_relative.setBackgroundColor(Color.parseColor("#EAD30C"));
                    wedding_relative.setBackgroundColor(Color.parseColor("#00ffffff"));
                    stylish_relative.setBackgroundColor(Color.parseColor("#00ffffff"));
                    classic_relative.setBackgroundColor(Color.parseColor("#00ffffff"));
                }

                // Toggle: a second press on the same button closes the panel and clears the
                // highlight.
                if(stickerGridViewLayout.getVisibility()==View.INVISIBLE)
                {
                    stickerGridViewLayout.setVisibility(View.VISIBLE);

                } else {
                    stickerGridViewLayout.setVisibility(View.INVISIBLE);
                    unselectColors();
                }
                break;

            case R.id.effects:
                unselectColors();
                effects.setColorFilter(getResources().getColor(R.color.sel_color));
                effects_text.setTextColor(getResources().getColor(R.color.sel_color));
                emojiRelativeLayout.setVisibility(View.INVISIBLE);
                stickerGridViewLayout.setVisibility(View.INVISIBLE);
                // The filter strip toggles the same way, and it is not reloaded because its
                // buttons are fixed.
                if(effectsScrollview.getVisibility()==View.INVISIBLE)
                {
                    effectsScrollview.setVisibility(View.VISIBLE);

                } else {
                    effectsScrollview.setVisibility(View.INVISIBLE);
                    unselectColors();
                }
                break;


            // Save closes the sticker panels, shows a dialog and waits 1000 ms before capturing,
            // so that the views have redrawn without panels or edit handles.
            case R.id.save :
                unselectColors();
                emojiRelativeLayout.setVisibility(View.INVISIBLE);
                stickerGridViewLayout.setVisibility(View.INVISIBLE);
                progressDialog = ProgressDialog.show(BlendImageActivity22.this, "Please Wait", "Image is saving");
                save.setColorFilter(getResources().getColor(R.color.sel_color));
                save_text.setTextColor(getResources().getColor(R.color.sel_color));
                // Turning off the current sticker's edit flag before the capture keeps its edit
                // state out of the saved picture.
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
                handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // When the app has gone to the background, nothing is saved, but the
                        // dialog is still dismissed and the save button reset.
                        if (!isApplicationSentToBackground(BlendImageActivity22.this)) {
                            // The capture covers rootRelative only, that is the photo plus
                            // stickers, at its measured size; a null Uri means the write failed
                            // and the user gets a toast.
                            Uri uri = saveBitmap(getScreenShot());
                            if (uri == null) {
                                Toast.makeText(BlendImageActivity22.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                            } else {
                                Intent intent = new Intent(BlendImageActivity22.this, ShareImage.class);
                                intent.putExtra("imageToShare-uri", uri.toString());
                                // REORDER_TO_FRONT brings an existing ShareImage instance forward
                                // instead of stacking a second one; the Uri travels as a string
                                // extra.
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                startActivity(intent);
                            }
                        }
                        progressDialog.dismiss();
                        save.setColorFilter(getResources().getColor(R.color.default_color));
                        save_text.setTextColor(getResources().getColor(R.color.default_color));
                    }
                }, 1000);
                break;

            // Here this button only sets highlights and hides the other two panels; the emoji
            // panel itself is toggled by the listener set in onCreate.
            case R.id.stickersEmoji:
                unselectColors();
                emojiStickers.setColorFilter(getResources().getColor(R.color.sel_color));
                settings_text.setTextColor(getResources().getColor(R.color.sel_color));
                effectsScrollview.setVisibility(View.INVISIBLE);
                stickerGridViewLayout.setVisibility(View.INVISIBLE);
                break;





        }

    }
    /**
     * Asks any app that can return an image for one; the result comes back in onActivityResult
     * under IMAGE_GALLERY_REQUEST.
     */
    public void openGallery(View view){
        Intent intent= new Intent(Intent.ACTION_GET_CONTENT);
        intent.setDataAndType(Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath()),"image/*");
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), IMAGE_GALLERY_REQUEST);
    }

    /**
     * Onclick handler for the twenty filter buttons. Each case rebuilds inputImage from
     * OriginalImages, builds a one-subfilter Filter, runs it and records its button, so every
     * filter starts from the unfiltered photo and choosing another filter replaces the previous
     * look.
     */
    public void applyFilter(View view)
    {
        // The highlight of the previously chosen filter button is cleared before the new one is
        // marked.
        if(current_overlay!=null){
            current_overlay.setBackgroundColor(Color.TRANSPARENT);
        }
        /*
         * ColorOverlaySubfilter - is a Subfilter that overlays the image with a given color
         *
         * Parameters for ColorOverlaySubfilter:
         * @param1 : Intensity of the color
         * @param2 : red value
         * @param3 : green value
         * @param4 : blue value
         * */
        switch (view.getId()){
            case R.id.Filter1:
                // Filter1 applies no filter: myFilter becomes null and the output is the plain
                // copy of the photo.
                GetOrizinalImage();
                myFilter=null;
                outputImage = inputImage;
                current_overlay=(ImageButton) findViewById(R.id.Filter1);
                break;
            case R.id.Filter2:
                GetOrizinalImage();
                myFilter = new Filter();
                // Every color overlay here uses depth 100 and differs only in its red, green and
                // blue fractions; this one mixes 0.7 red, no green and full blue.
                myFilter.addSubFilter(new ColorOverlaySubfilter(100,.7f,0.0f,1f));
                outputImage = myFilter.processFilter(inputImage);
                current_overlay=(ImageButton) findViewById(R.id.Filter2);
                break;
            case R.id.Filter3:
                GetOrizinalImage();
                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100,.2f,.2f,.0f));
                outputImage = myFilter.processFilter(inputImage);
                current_overlay=(ImageButton) findViewById(R.id.Filter3);
                break;
            case R.id.Filter4:
                GetOrizinalImage();
                myFilter = new Filter();
                // Contrast is raised by a factor of 1.2 rather than by a color tint.
                myFilter.addSubFilter(new ContrastSubfilter(1.2f));
                outputImage = myFilter.processFilter(inputImage);
                current_overlay=(ImageButton) findViewById(R.id.Filter4);
                break;
            case R.id.Filter5:
                GetOrizinalImage();
                myFilter = new Filter();
                // Brightness is raised by a fixed step of 30.
                myFilter.addSubFilter(new BrightnessSubfilter(30));
                outputImage = myFilter.processFilter(inputImage);
                current_overlay=(ImageButton) findViewById(R.id.Filter5);
                break;
            case R.id.Filter6:
                GetOrizinalImage();
                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100,0f,.4f,1f));
                outputImage = myFilter.processFilter(inputImage);
                current_overlay=(ImageButton) findViewById(R.id.Filter6);
                break;
            case R.id.Filter7:
                GetOrizinalImage();
                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100,.5f,.5f,.5f));
                outputImage = myFilter.processFilter(inputImage);
                current_overlay=(ImageButton) findViewById(R.id.Filter7);
                break;
            case R.id.Filter8:
                GetOrizinalImage();
                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100,.1f,1f,.8f));
                outputImage = myFilter.processFilter(inputImage);
                current_overlay=(ImageButton) findViewById(R.id.Filter8);
                break;
            case R.id.Filter9:
                GetOrizinalImage();
                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100,.3f,.5f,.0f));
                outputImage = myFilter.processFilter(inputImage);
                current_overlay=(ImageButton) findViewById(R.id.Filter9);
                break;
            case R.id.Filter10:
                GetOrizinalImage();
                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100,.8f,.0f,.5f));
                outputImage = myFilter.processFilter(inputImage);
                current_overlay=(ImageButton) findViewById(R.id.Filter10);
                break;
            case R.id.Filter11:
                GetOrizinalImage();
                myFilter = new Filter();
                // Filter11 and Filter13 use the same overlay values (1, 0.5, 0), so both give the
                // same result.
                myFilter.addSubFilter(new ColorOverlaySubfilter(100,1f,.5f,.0f));
                outputImage = myFilter.processFilter(inputImage);
                current_overlay=(ImageButton) findViewById(R.id.Filter11);
                break;
            case R.id.Filter12:
                GetOrizinalImage();
                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100,.0f,.0f,1.0f));
                outputImage = myFilter.processFilter(inputImage);
                current_overlay=(ImageButton) findViewById(R.id.Filter12);
                break;
            case R.id.Filter13:
                GetOrizinalImage();
                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100,1f,.5f,.0f));
                outputImage = myFilter.processFilter(inputImage);
                current_overlay=(ImageButton) findViewById(R.id.Filter13);
                break;
            case R.id.Filter14:
                GetOrizinalImage();
                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100,.3f,.0f,.8f));
                outputImage = myFilter.processFilter(inputImage);
                current_overlay=(ImageButton) findViewById(R.id.Filter14);
                break;
            case R.id.Filter15:
                GetOrizinalImage();
                myFilter = new Filter();
                // The vignette needs a Context, and its strength here is 200.
                myFilter.addSubFilter(new VignetteSubfilter(getApplicationContext(), 200));
                outputImage = myFilter.processFilter(inputImage);
                current_overlay=(ImageButton) findViewById(R.id.Filter15);
                break;
            case R.id.Filter16:
                GetOrizinalImage();
                myFilter = new Filter();
                // One curve for all channels that keeps 0 at 0 and 255 at 255 but maps 100 to 159,
                // which lifts the midtones; the null red, green and blue curves add nothing per
                // channel.
                Point[] rgbKnots= {new Point(0, 0), new Point(100, 159), new Point(255, 255)};
                myFilter.addSubFilter(new ToneCurveSubfilter(rgbKnots, null, null, null));
                outputImage = myFilter.processFilter(inputImage);
                current_overlay=(ImageButton) findViewById(R.id.Filter16);
                break;

            case R.id.Filter17:
                GetOrizinalImage();
                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100,.8f,.0f,.0f));
                outputImage = myFilter.processFilter(inputImage);
                current_overlay=(ImageButton) findViewById(R.id.Filter17);
                break;


            case R.id.Filter18:
                GetOrizinalImage();
                myFilter = new Filter();
                myFilter.addSubFilter(new ColorOverlaySubfilter(100,.0f,.6f,.0f));
                outputImage = myFilter.processFilter(inputImage);
                current_overlay=(ImageButton) findViewById(R.id.Filter18);
                break;
            case R.id.Filter19:
                GetOrizinalImage();
                myFilter = new Filter();
                Point[] rgbKnots1;
                // Same shape as Filter16 but maps 100 to 200, so the midtones are lifted more
                // strongly.
                rgbKnots1 = new Point[]{new Point(0, 0), new Point(100, 200), new Point(255, 255)};
                myFilter.addSubFilter(new ToneCurveSubfilter(rgbKnots1, null, null, null));
                outputImage = myFilter.processFilter(inputImage);
                current_overlay=(ImageButton) findViewById(R.id.Filter19);
                break;

            case R.id.Filter20:
                GetOrizinalImage();
                myFilter = new Filter();
                // Saturation is raised by a factor of 4.3.
                myFilter.addSubFilter(new SaturationSubfilter(4.3f));
                outputImage = myFilter.processFilter(inputImage);
                current_overlay=(ImageButton) findViewById(R.id.Filter20);
                break;


        }
        // The button highlighted is the one that the matching case recorded in current_overlay.
        current_overlay.setBackgroundResource(R.drawable.selected_button);
        imageView.setImageBitmap(inputImage);
    }

    /**
     * Shows OriginalImages, then draws the view's drawable at its intrinsic size into a new
     * ARGB_8888 bitmap. createBitmap gives a mutable bitmap, so the filters work on this copy and
     * OriginalImages itself is never changed.
     */
    public void GetOrizinalImage() {
        imageView.setImageBitmap(OriginalImages);
        Drawable drawable = imageView.getDrawable();
        inputImage = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(inputImage);
        drawable.draw(canvas);

    }

    /**
     * Handles the gallery pick. The image is decoded, fitted to the screen minus a 120 dp bar,
     * then opened in the crop panel; any failure along the way shows "Incompatible image".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == IMAGE_GALLERY_REQUEST) {
                // data is read only after RESULT_OK, so a cancelled pick never reaches this line.
                Uri imageUri = data.getData();
                if (imageUri != null) {
                    try {
                        InputStream inputStream = null;
                        try {
                            inputStream = getContentResolver().openInputStream(imageUri);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        // If the stream could not be opened or the data is not an image, this
                        // yields null, and the resize below throws into the catch, which shows the
                        // toast and keeps the current photo.
                        Bitmap previous = OriginalImages;
                        OriginalImages = BitmapFactory.decodeStream(inputStream);
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        DisplayMetrics metrics;
                        metrics = this.getResources().getDisplayMetrics();
                        int D_width = metrics.widthPixels;
                        int D_height = metrics.heightPixels;
                        // The bar height is 120 dp in pixels; at density 3 that is 360 px, so on a
                        // 1080x1920 screen the picture must fit inside 1080x1560.
                        int bar_height=(int) ( getResources().getDisplayMetrics().density * 120);
                        try {
                            OriginalImages = resizeImageToNewSize( OriginalImages,D_width,D_height-bar_height);
                            imageView.setImageBitmap(OriginalImages);
                        }catch (Exception e) {
                            Toast.makeText(this, "Incompatible image", Toast.LENGTH_SHORT).show();
                            OriginalImages = previous;
                            return;
                        }
                        // Pictures of 10 pixels or less on a side are refused before the crop
                        // panel opens.
                        if (OriginalImages != null && OriginalImages.getWidth() > 10 && OriginalImages.getHeight() > 10 ) {
                            Crop_Activity.setVisibility(View.VISIBLE);
                            // The crop view is sized to exactly the fitted picture, so the crop
                            // box cannot spread past the image.
                            cropImageView.getLayoutParams().width=OriginalImages.getWidth();
                            cropImageView.getLayoutParams().height=OriginalImages.getHeight();
                            System.out.println("###################"+OriginalImages.getWidth() +" ### " +OriginalImages.getHeight() );

                            cropImageView.setImageBitmap(OriginalImages);
                            // A 5:5 ratio means square mode gives a square box; fixed ratio starts
                            // switched off, so the crop starts in free size, matching the button
                            // colors set below.
                            cropImageView.setAspectRatio(5, 5);
                            cropImageView.setFixedAspectRatio(false);
                            square.setTextColor(getResources().getColor(R.color.default_color));
                            freesize.setTextColor(getResources().getColor(R.color.sel_color));
                        } else {
                            Toast.makeText(this, "Incompatible image", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(this, "Incompatible image", Toast.LENGTH_SHORT).show();
                    }

                }

            }
        }
    }

    /**
     * Scales the bitmap by a single factor so that it fits inside the canvas with its aspect ratio
     * kept, picking the smaller of the width and height scales; it may scale down or up. A null
     * bitmap throws, and callers rely on their catch blocks for that.
     */
    public Bitmap resizeImageToNewSize(Bitmap  orizinalImage, int canvasWidth, int canvasHeight) {
        /*Re-size main image to current canvas size*/
        int orizinapWidth = orizinalImage.getWidth();
        int orizinalHeight = orizinalImage.getHeight();
        float wscale = canvasWidth / (float) orizinapWidth;
        float hscale = canvasHeight / (float) orizinalHeight;
        float newWidth = orizinapWidth;
        float newHeight = orizinalHeight;
        float newScale = 1;

        // The factor stays 1 only when both sides already match the canvas. For example, 500x500
        // into 1080x1920 gives scales 2.16 and 3.84, and the smaller, 2.16, yields 1080x1080.
        if (orizinalHeight != canvasHeight || orizinapWidth != canvasWidth) {
            if (wscale < hscale) {
                newScale = wscale;
            } else {
                newScale = hscale;
            }
        }
        newWidth = newWidth * newScale;
        newHeight = newHeight * newScale;
        // The sizes are cut to int. A very thin image can reach 0 (1x5000 into 1080x1920 gives a
        // width of 0.384, cut to 0), and createScaledBitmap then throws, which onActivityResult
        // catches.
        Bitmap resizedBitmap  = Bitmap.createScaledBitmap(orizinalImage, (int) newWidth, (int) newHeight, true);
        return resizedBitmap;

    }
    /**
     * Draws rootRelative into a bitmap of its measured size, which holds the photo and every
     * sticker at their on-screen positions; if the view has not been measured or the draw fails,
     * the exception is logged and null is returned.
     */
    public Bitmap getScreenShot() {
        Bitmap bitmap = null;
        try {
            RelativeLayout rel = (RelativeLayout) findViewById(R.id.rootRelative);//id of your parent viewgroup
            bitmap = Bitmap.createBitmap(rel.getMeasuredWidth(), rel.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(bitmap);
            rel.draw(c);
        } catch (Exception e) {
            Log.d("ScreenShotActivity", "Failed to capture screenshot because:" + e.getMessage());
        }
        return bitmap;
    }

    /**
     * Saves as PNG with a random number from 0 to 9999 in the name, so names can repeat. The
     * result is the content or file Uri stored in savedImageUri.
     * A failed write returns null.
     */
    public Uri saveBitmap(Bitmap bmp) {
        Random random = new Random();
        // sub_name ranges from 0 to 9999 and becomes part of the file name.
        int sub_name = random.nextInt(10000);
        // From API 29 the file is written through MediaStore into Pictures/TurbanPhotoEditor;
        // older versions write straight to a folder on external storage.
        if (Build.VERSION.SDK_INT >= 29) {
            ContentResolver resolver = getContentResolver();
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "TurbanPhotoEditor" + sub_name + ".png");
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "TurbanPhotoEditor");
            // insert creates the gallery entry first and returns its content Uri, and the bytes
            // are written through that Uri next; requireNonNull turns a failed insert into an
            // exception.
            savedImageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            try {
                FileOutputStream fos = (FileOutputStream) resolver.openOutputStream(Objects.requireNonNull(savedImageUri));
                boolean written = bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                Objects.requireNonNull(fos);
                fos.close();
                // compress returns false when it could not encode; that case goes the same way as
                // an I/O error.
                if (!written) {
                    throw new IOException("Image not written");
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A failed write leaves no entry behind and returns no Uri.
                resolver.delete(savedImageUri, null, null);
                savedImageUri = null;
            }
            System.out.println("#### savedImageUri >Q " + savedImageUri);
        } else {
            if (bmp != null && !bmp.isRecycled()) {
                // On older versions the folder sits at the root of external storage and is created
                // when it does not exist.
                File pictures = new File(Environment.getExternalStorageDirectory() + "/" + "TurbanPhotoEditor");
                if (!pictures.exists()) {
                    pictures.mkdirs();
                }
                // Probing upward from the random number finds a free name; for example, if
                // TurbanPhotoEditor_4821.png exists, TurbanPhotoEditor_4822.png is tried next.
                File file = new File(pictures, String.format("%s_%d.png", "TurbanPhotoEditor", sub_name));
                // A name already taken moves on to the next number, so no saved picture is
                // overwritten.
                while (file.exists()) {
                    file = new File(pictures, String.format("%s_%d.png", "TurbanPhotoEditor", ++sub_name));
                }
                if (file.exists() && file.delete()) {
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                try {
                    FileOutputStream fos = new FileOutputStream(file);
                    boolean written = bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.close();
                    if (!written) {
                        throw new IOException("Image not written");
                    }
                } catch (Exception e) {
                    // A failed write is neither registered nor returned.
                    file.delete();
                    return null;
                }
                // The file is registered in MediaStore with its absolute path in DATA, so gallery
                // apps can list it, while the Uri returned is a plain file Uri.
                ContentValues valueForRL = new ContentValues(3);
                valueForRL.put(MediaStore.Images.Media.TITLE, "TurbanPhotoEditor");
                valueForRL.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
                valueForRL.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                savedImageUri = Uri.fromFile(file.getAbsoluteFile());
                this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, valueForRL);/*adding image to general gallery*/
            }
        }
        return savedImageUri;
    }

    /**
     * Requests a rewarded video only when a rewarded-ad object exists; otherwise it returns
     * without doing anything.
     */
    private void loadWaterMarkRewardedVideo() {
        if (watermark_reward == null) {
            return;
        }
        watermark_reward.loadAd("YOUR_REWARDED_AD_UNIT_ID",
                new AdRequest.Builder().build());

    }

//  check internet connection
    public boolean isConnectingToInternet() {
        // Reports true as soon as any network the system lists is in the CONNECTED state, and
        // false when there is no connectivity service, no list, or no connected entry.
        ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

        }
        return false;
    }

    // check if app is in background
    public boolean isApplicationSentToBackground(final Context context) {
        try {
            // Looks only at the top task: it is true when that task's top activity belongs to
            // another package. An empty list or any exception gives false, so the app is then
            // treated as being in the foreground.
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (!tasks.isEmpty()) {
                ComponentName topActivity = tasks.get(0).topActivity;
                if (!topActivity.getPackageName().equals(context.getPackageName())) {

                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * The banner request is built with a test device id, sized to the screen width, and loaded
     * asynchronously into the banner already placed in its container.
     */
    private void loadBanner() {
        // Create ad request.
        @SuppressLint("VisibleForTests") AdRequest adRequest =
                new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();

        // Get the ad size with screen width.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Computes the banner width in dp as screen pixels divided by density; for example, 1080 px at
     * density 2.75 gives 392 dp, and the adaptive anchored size for that width is returned.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    public void showFullscreenAd_Share() {
        // The interstitial is shared through a static field in MyApplicationClass, so one loaded
        // by another screen can be shown here.
        InterstitialAd interstitialAd = MyApplicationClass.interstitialAd_admob;
        if (interstitialAd == null) {
            // When none exists yet, a load starts; the local variable stays null, so nothing is
            // shown this time and the new ad becomes available to later calls.
            loadAdmobFullScreenAd();
        }
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            if (!isApplicationSentToBackground(this)) {
                interstitialAd.show();
            }
        } else {
            System.out.println("######################################");
        }
    }

    // for admob fullscreen ad
    public void loadAdmobFullScreenAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Admob_interstetial));
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("636974E87CC0484E5D4A2FF06CD453E4").build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Code to be executed when the interstitial ad is closed.
                AdRequest adRequest = new AdRequest.Builder().addTestDevice("636974E87CC0484E5D4A2FF06CD453E4").build();
                mInterstitialAd.loadAd(adRequest);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                System.out.println("Ad loaded admob !!!!!!!!!!!!!!");
                MyApplicationClass.interstitialAd_admob = mInterstitialAd;
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }
        });
        MyApplicationClass.interstitialAd_admob = mInterstitialAd;
    }

    /**
     * Onclick handler for the four sticker categories. Each case loads its set into the sticker
     * grid with its item count (turban 31, wedding 34, stylish 45, classic 49) and highlights only
     * its own category row.
     */
    public void setStickerimg(View view) {
        findViewById(R.id.stickercatLayout).setVisibility(View.VISIBLE);
        switch (view.getId()) {
            case R.id.stickercat1:
                Array_size=31;
                Sticker_Name="turban_";
                Sticker_Name_Small="turban";
                LoadImages(Sticker_Name, Sticker_Name_Small, Array_size);
                turban_relative.setBackgroundColor(Color.parseColor("#EAD30C"));
                wedding_relative.setBackgroundColor(Color.parseColor("#00ffffff"));
                stylish_relative.setBackgroundColor(Color.parseColor("#00ffffff"));
                classic_relative.setBackgroundColor(Color.parseColor("#00ffffff"));

                break;
            case R.id.stickercat2:
                Array_size=34;
                Sticker_Name="wedding_";
                Sticker_Name_Small="wedding";
                LoadImages(Sticker_Name, Sticker_Name_Small, Array_size);
                wedding_relative.setBackgroundColor(Color.parseColor("#EAD30C"));
                turban_relative.setBackgroundColor(Color.parseColor("#00ffffff"));
                stylish_relative.setBackgroundColor(Color.parseColor("#00ffffff"));
                classic_relative.setBackgroundColor(Color.parseColor("#00ffffff"));
                break;

            case R.id.stickercat3:
                Array_size=45;
                Sticker_Name="stylish_";
                Sticker_Name_Small="stylish";
                LoadImages(Sticker_Name, Sticker_Name_Small, Array_size);
                stylish_relative.setBackgroundColor(Color.parseColor("#EAD30C"));
                wedding_relative.setBackgroundColor(Color.parseColor("#00ffffff"));
                turban_relative.setBackgroundColor(Color.parseColor("#00ffffff"));
                classic_relative.setBackgroundColor(Color.parseColor("#00ffffff"));
                break;
            case R.id.stickercat4:
                Array_size=49;
                Sticker_Name="classic_";
                Sticker_Name_Small="classic";
                LoadImages(Sticker_Name, Sticker_Name_Small, Array_size);
                classic_relative.setBackgroundColor(Color.parseColor("#EAD30C"));
                wedding_relative.setBackgroundColor(Color.parseColor("#00ffffff"));
                stylish_relative.setBackgroundColor(Color.parseColor("#00ffffff"));
                turban_relative.setBackgroundColor(Color.parseColor("#00ffffff"));
                break;
        }
    }
    /**
     * Same pattern for the second panel (macho 18, mustache 21, sunglass 46, text 44); it also
     * makes the emoji panel visible, so choosing a category keeps the panel open.
     */
    public void setStickerimg2(View view) {
        findViewById(R.id.w_stickercatLayout).setVisibility(View.VISIBLE);
        emojiRelativeLayout.setVisibility(View.VISIBLE);
        switch (view.getId()) {
            case R.id.w_stickercat1:
                Array_size=18;
                Sticker_Name="macho_";
                Sticker_Name_Small="macho";
                LoadImages2(Sticker_Name, Sticker_Name_Small, Array_size);
                w_stickercat1.setBackgroundColor(Color.parseColor("#EAD30C"));
                w_stickercat2.setBackgroundColor(Color.parseColor("#00ffffff"));
                w_stickercat4.setBackgroundColor(Color.parseColor("#00ffffff"));
                w_stickercat5.setBackgroundColor(Color.parseColor("#00ffffff"));

                break;
            case R.id.w_stickercat2:
                Array_size=21;
                Sticker_Name="mustache_";
                // Both name forms are "mustache_" here, so thumbnails and placed stickers both use
                // the drawables named mustache_1, mustache_2 and so on.
                Sticker_Name_Small="mustache_";
                LoadImages2(Sticker_Name, Sticker_Name_Small, Array_size);
                w_stickercat2.setBackgroundColor(Color.parseColor("#EAD30C"));
                w_stickercat1.setBackgroundColor(Color.parseColor("#00ffffff"));
                w_stickercat4.setBackgroundColor(Color.parseColor("#00ffffff"));
                w_stickercat5.setBackgroundColor(Color.parseColor("#00ffffff"));
                break;

            case R.id.w_stickercat4:
                Array_size=46;
                Sticker_Name="sunglass_";
                Sticker_Name_Small="sunglass";
                LoadImages2(Sticker_Name, Sticker_Name_Small, Array_size);
                w_stickercat4.setBackgroundColor(Color.parseColor("#EAD30C"));
                w_stickercat2.setBackgroundColor(Color.parseColor("#00ffffff"));
                w_stickercat1.setBackgroundColor(Color.parseColor("#00ffffff"));
                w_stickercat5.setBackgroundColor(Color.parseColor("#00ffffff"));
                break;
            case R.id.w_stickercat5:
                Array_size=44;
                Sticker_Name="text_";
                Sticker_Name_Small="text";
                LoadImages2(Sticker_Name, Sticker_Name_Small, Array_size);
                w_stickercat4.setBackgroundColor(Color.parseColor("#00ffffff"));
                w_stickercat2.setBackgroundColor(Color.parseColor("#00ffffff"));
                w_stickercat1.setBackgroundColor(Color.parseColor("#00ffffff"));
                w_stickercat5.setBackgroundColor(Color.parseColor("#EAD30C"));
                break;
        }
    }
    /**
     * Fills the sticker grid with count thumbnails and sets a click listener that adds the
     * full-size sticker, closes the panel and clears the highlights. The listener is replaced on
     * each call, so it always uses the latest category.
     */
    public void LoadImages(final String sticker_name, String sticker_name_small, final int count){
        stickerGridView1.setAdapter(new ImageAdapter(this, count, sticker_name_small));
        stickerGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                // Grid positions start at 0 but drawable numbers start at 1; position 0 in the
                // turban set looks up "turban_1", while the adapter showed the thumbnail
                // "turban1".
                final int identifier = getApplicationContext().getResources().getIdentifier(sticker_name + (i + 1), "drawable", getApplicationContext().getPackageName());
                tempvalue = identifier;
                addStickerView(tempvalue);
                stickerGridViewLayout.setVisibility(View.INVISIBLE);
                unselectColors();
            }
        });
    }
    /**
     * Same as LoadImages but for the emoji grid: it adds through addStickerView2 and closes the
     * emoji panel.
     */
    public void LoadImages2(final String sticker_name, String sticker_name_small, final int count){
        emojiGridview.setAdapter(new ImageAdapter(this, count, sticker_name_small));
        emojiGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int i, long l) {
                final int identifier = getApplicationContext().getResources().getIdentifier(sticker_name + (i + 1), "drawable", getApplicationContext().getPackageName());
                tempvalue = identifier;
                addStickerView2(tempvalue);
                emojiRelativeLayout.setVisibility(View.INVISIBLE);
                unselectColors();
            }
        });
    }

    /**
     * Grid adapter whose cells are numbered drawables: the cell at position p shows the drawable
     * named sticker_name followed by p + 1, and getCount returns the count it was given.
     */
    public class ImageAdapter extends BaseAdapter {
        Context con;
        LayoutInflater inflater = null;
        int imageId;
        int  width,height;
        String sticker_name;

        /**
         * picture is the number of cells, not an image id; the screen size is read once to size
         * each cell.
         */
        public ImageAdapter(Context context,int picture,String Sticker_Name)
        {
            con= context;
            imageId=picture;
            sticker_name=Sticker_Name;
            DisplayMetrics metrics;
            metrics = context.getResources().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels;

        }

        @Override
        public int getCount() {
            return imageId;
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            // A recycled cell view is reused, and a new one is inflated only when none is passed
            // in.
            if(view==null)
            {
                inflater=(LayoutInflater)con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view=inflater.inflate(R.layout.gridimagelist,null);

            }

            Holder hold=new Holder();
            hold.img=(ImageView) view.findViewById(R.id.imageView1);

            System.out.println("!!!!!!!!!!!! position "+position);

            // A name with no drawable gives identifier 0, and getDrawable then throws. The cast
            // also requires each thumbnail to be a bitmap resource.
            int identifier = con.getResources().getIdentifier(sticker_name+(position+1), "drawable", con.getPackageName());
            Drawable myIcon = con.getResources().getDrawable(identifier);

            myLogo2 = ((BitmapDrawable)myIcon).getBitmap();
            hold.img.setImageBitmap(myLogo2);
            // Each cell image is a third of the screen width by a fifth of its height; on a
            // 1080x1920 screen that is 360x384 px.
            hold.img.getLayoutParams().width = width/3;
            hold.img.getLayoutParams().height = height/5;

            return view;
        }

        public class Holder
        {
            ImageView img;

        }
    }

    /**
     * Touches on the photo turn off the current sticker's edit flag. Returning true consumes the
     * event, so the photo view does nothing else with it.
     */
    public boolean onTouch(View v, MotionEvent event) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        return true; // indicate event was handled
    }

    /**
     * Decodes the sticker drawable and gives it the size of rootRelative, wires its callbacks,
     * then adds it centered and filling that area. It is refused when the shared counter is
     * already at 10.
     */
    private void addStickerView(int tempvalue) {
        final StickerView1 stickerView = new StickerView1(getApplicationContext());
        b = BitmapFactory.decodeResource(getApplicationContext().getResources(), tempvalue);
        stickerView.setBitmap(b,rootRelative.getWidth(),rootRelative.getHeight());
        stickerView.setOperationListener(new StickerView1.OperationListener() {
            @Override
            public void onDeleteClick() {
                rootRelative.removeView(stickerView);
                mViews.remove(stickerView);
                Booleanclass.sticker_count--;
            }

            @Override
            public void onEdit(StickerView1 stickerView) {
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onRotate(StickerView1 stickerView) {
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
                // A rotate also raises the sticker above its siblings in the layout.
                mCurrentView.bringToFront();
            }

            @Override
            public void onTop(StickerView1 stickerView) {
                // Only the order of mViews changes here: the sticker moves to the end unless it is
                // already last.
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView1 stickerTemp = (StickerView1) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }
        });
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        // The limit is checked against a static counter that is shared by both sticker kinds; it
        // only counts up after a sticker is actually added and is reset to 0 in onDestroy.
        if (Booleanclass.sticker_count == 10){
            Toast.makeText(this, "Please remove some stickers to add new ones!", Toast.LENGTH_SHORT).show();
        }
        else{
            rootRelative.addView(stickerView, lp);
            Booleanclass.sticker_count++;

            mViews.add(stickerView);
            // A newly added sticker becomes the current one, with its edit flag on.
            setCurrentEdit(stickerView);

        }
    }

    /**
     * Same as addStickerView for stickers picked from the emoji grid, with the same shared limit
     * of ten.
     */
    private void addStickerView2(int tempvalue) {
        final StickerView1 stickerView = new StickerView1(getApplicationContext());
        b = BitmapFactory.decodeResource(getApplicationContext().getResources(), tempvalue);
        stickerView.setBitmap(b,rootRelative.getWidth(),rootRelative.getHeight());
        stickerView.setOperationListener(new StickerView1.OperationListener() {
            @Override
            public void onDeleteClick() {
                rootRelative.removeView(stickerView);
                mViews.remove(stickerView);
                Booleanclass.sticker_count--;
            }

            @Override
            public void onEdit(StickerView1 stickerView) {
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
            }

            @Override
            public void onRotate(StickerView1 stickerView) {
                mCurrentView.setInEdit(false);
                mCurrentView = stickerView;
                mCurrentView.setInEdit(true);
                mCurrentView.bringToFront();
            }

            @Override
            public void onTop(StickerView1 stickerView) {
                int position = mViews.indexOf(stickerView);
                if (position == mViews.size() - 1) {
                    return;
                }
                StickerView1 stickerTemp = (StickerView1) mViews.remove(position);
                mViews.add(mViews.size(), stickerTemp);
            }

        });
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        if (Booleanclass.sticker_count == 10){
            Toast.makeText(this, "Please remove some stickers to add new ones!", Toast.LENGTH_SHORT).show();
        }
        else{
            rootRelative.addView(stickerView, lp);
            Booleanclass.sticker_count++;

            mViews.add(stickerView);
            setCurrentEdit(stickerView);
        }
    }

    /**
     * Keeps at most one sticker with its edit flag on: the previous current sticker is switched
     * off before the new one is switched on.
     */
    private void setCurrentEdit(StickerView1 stickerView) {
        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);
    }

    /**
     * Loads a native ad for the exit dialog. When it arrives, any earlier native ad is destroyed,
     * and the new one is inflated into the ad_app_install layout and handed to
     * PopulateUnifiedNativeAdView. That view then replaces whatever fl_adplaceholder2 held.
     */
    public void BackPressAdmobNativeAddLoad() {
        MobileAds.initialize(this, getString(R.string.Admob_AppID));
        new AdRequest.Builder().addTestDevice("636974E87CC0484E5D4A2FF06CD453E4");
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.Admob_interstetialExit));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Show the ad.
                if (back_unified_nativeAd != null) {
                    back_unified_nativeAd.destroy();
                }
                back_unified_nativeAd = unifiedNativeAd;
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder2);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_app_install, null);
                if (back_unified_nativeAd != null) {
                    PopulateUnifiedNativeAdView populateUnifiedNativeAdView = new PopulateUnifiedNativeAdView(unifiedNativeAd, adView);
                    // When the placeholder is missing, the ad is kept in back_unified_nativeAd but
                    // is not shown.
                    if (frameLayout == null) {
                        return;
                    }
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                }
            }
        });
        // Video inside the native ad starts muted.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
    /**
     * Dismisses a progress dialog left over from crop or save, for example on returning from
     * ShareImage.
     */
    protected void onResume() {
        super.onResume();
        if(progressDialog!=null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if(progressDialog!=null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Back first closes whichever panel is open, checking in this order: crop, stickers, emoji.
     * Only when none is open does it load the exit native ad and show the yes/no dialog, whose yes
     * button ends the activity.
     */
    public void onBackPressed(){
        if(Crop_Activity.getVisibility()==View.VISIBLE){
            Crop_Activity.setVisibility(View.INVISIBLE);
        }else if(stickerGridViewLayout.getVisibility()==View.VISIBLE){
            stickerGridViewLayout.setVisibility(View.INVISIBLE);
        }
        else if(emojiRelativeLayout.getVisibility()==View.VISIBLE){
            emojiRelativeLayout.setVisibility(View.INVISIBLE);
        }
        else
        {
            BackPressAdmobNativeAddLoad();
            DialogBoxLayout.setVisibility(View.VISIBLE);
            // The click listeners are set again on each back press, each time replacing the
            // previous ones.
            DialogYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                    DialogBoxLayout.setVisibility(View.INVISIBLE);
                }
            });
            DialogNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogBoxLayout.setVisibility(View.INVISIBLE);
                }
            });
        }


    }
    /**
     * Resets all five bottom buttons and their labels to the default color, so a caller can then
     * highlight a single one.
     */
    public void unselectColors(){
        galleryImage.setColorFilter(getResources().getColor(R.color.default_color));
        gallery_text.setTextColor(getResources().getColor(R.color.default_color));
        bg.setColorFilter(getResources().getColor(R.color.default_color));
        bg_text.setTextColor(getResources().getColor(R.color.default_color));
        emojiStickers.setColorFilter(getResources().getColor(R.color.default_color));
        settings_text.setTextColor(getResources().getColor(R.color.default_color));
        effects.setColorFilter(getResources().getColor(R.color.default_color));
        effects_text.setTextColor(getResources().getColor(R.color.default_color));
        save.setColorFilter(getResources().getColor(R.color.default_color));
        save_text.setTextColor(getResources().getColor(R.color.default_color));
    }
    @Override
    protected void onDestroy() {
        // The sticker counter is static and outlives this screen, so it is reset here; otherwise
        // the next editor would start with the old count.
        Booleanclass.sticker_count=0;
        super.onDestroy();
    }
}
