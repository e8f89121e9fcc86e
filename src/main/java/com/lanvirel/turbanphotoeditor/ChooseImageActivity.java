/*
 * Lets the user take a photo or pick one from the gallery, crop and rotate it, and hand the result
 * to BlendImageActivity22, while showing banner, native and interstitial ads. Each capture or pick
 * returns through onActivityResult, which decodes the image into OriginalImages, fits it to the
 * screen with resizeImageToNewSize and shows it in the crop overlay. The done button crops it,
 * writes it to app-private storage with saveToInternalStorage and starts the next screen. On API
 * levels above 19 the camera writes to a FileProvider file whose Uri is kept in selectedImageUri
 * and saved in the instance state, because the activity may be recreated while the camera app is
 * in front. The interstitial is shared with other screens through the static
 * MyApplicationClass.interstitialAd_admob.
 */
package com.lanvirel.turbanphotoeditor;

import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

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
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ChooseImageActivity extends AppCompatActivity {
    private static final String FOLDER_NAME = "photoedit/Image/";

    /**
     * Request codes that onActivityResult uses to tell a gallery pick from a camera capture.
     */
    private static final int IMAGE_GALLERY_REQUEST = 20;
    private static final int CAMERA_REQUEST = 1888;
    /**
     * Overlay holding the crop view and its buttons; hidden until a usable image has been decoded
     * and hidden again after done.
     */
    RelativeLayout Crop_Activity;

    ImageButton camera, gallery;
    int currentapiVersion = Build.VERSION.SDK_INT;
    ProgressDialog progressDialog;
    CropImageView cropImageView;
    Button freesize, square, rotate, done;

    /**
     * OriginalImages is the latest decoded and screen-fitted image shown for cropping;
     * front_screen is the start image shown behind the buttons.
     */
    Bitmap OriginalImages, front_screen;

    int degrees = 0;
    /**
     * Screen size in pixels, used to fit the start image.
     */
    int width, height;
    ImageView front_screen_imageview;
    /**
     * Target Uri of the camera output on API levels above 19; set in openCamera and read back in
     * onActivityResult.
     */
    Uri selectedImageUri;
    String currentPhotoPath;

    private FrameLayout adContainerView;
    private AdView adView;
    UnifiedNativeAd admob_nativeAd;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_image);

        // The native ad is requested before anything else; when it arrives it replaces the start
        // image.
        AdmobNativeAddLoad();

        // The interstitial is shown only while an activity of this app is on top, so it does not
        // pop up over another app.
        if (!isApplicationSentToBackground(getApplicationContext())) {
            showFullscreenAd_Share();
        }
        camera = findViewById(R.id.camera);
        gallery = findViewById(R.id.gallery);


        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        width = displaymetrics.widthPixels;
        height = displaymetrics.heightPixels;

        front_screen_imageview = findViewById(R.id.imageView);
        front_screen = BitmapFactory.decodeResource(getResources(), R.drawable.banner_image);
        // Fits the start image inside the full screen while keeping its aspect ratio.
        front_screen = resizeImageToNewSize(front_screen, width, height);
        front_screen_imageview.setImageBitmap(front_screen);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.heartpulseanimation);
        camera.startAnimation(animation);
        gallery.startAnimation(animation);

        camera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // API 19 and below use the plain capture intent with no output file, so the photo
                // comes back in the result intent; newer levels write it to a file first.
                if (currentapiVersion <= 19) {
                    Camera();
                } else {
                    openCamera(v);
                }
            }
        });

        gallery.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openGallery(v);
            }
        });

        Crop_Activity = findViewById(R.id.Crop_Activity);
        Crop_Activity.setVisibility(View.INVISIBLE);

        cropImageView = findViewById(R.id.CropImageView);
        freesize = findViewById(R.id.free_size);
        square = findViewById(R.id.square);
        rotate = findViewById(R.id.rotate);
        done = findViewById(R.id.done);

        // Free size is highlighted first, matching the non-fixed ratio set whenever an image is
        // loaded.
        freesize.setTextColor(getResources().getColor(R.color.sel_color));
        freesize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                cropImageView.setFixedAspectRatio(false);
                square.setTextColor(getResources().getColor(R.color.default_color));
                freesize.setTextColor(getResources().getColor(R.color.sel_color));
            }
        });
        findViewById(R.id.square).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Locks the crop window to the stored ratio, which onActivityResult sets to 5:5,
                // so it becomes square.
                cropImageView.setFixedAspectRatio(true);
                freesize.setTextColor(getResources().getColor(R.color.default_color));
                square.setTextColor(getResources().getColor(R.color.sel_color));
            }
        });
        findViewById(R.id.rotate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rotate.setTextColor(getResources().getColor(R.color.sel_color));
                Handler handler = new Handler();
                // The rotation runs 100 ms later so the highlighted button colour is drawn before
                // the crop view redraws, then the colour is reset.
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // rotateImage turns by the given amount, so each tap rotates by 90 degrees
                        int rotation = degrees + 90;
                        if (degrees == 360) {
                            degrees = 0;
                        }
                        cropImageView.rotateImage(rotation);
                        rotate.setTextColor(getResources().getColor(R.color.default_color));
                    }
                }, 100);
                System.out.println("###################" + OriginalImages.getWidth() + " ### &&&&&&&&& " + OriginalImages.getHeight());
            }
        });
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is shown first and the crop runs 1000 ms later on the main thread,
                // giving the dialog time to appear before the work blocks the UI.
                progressDialog = ProgressDialog.show(ChooseImageActivity.this, "Please wait", "image is processing");

                freesize.setTextColor(getResources().getColor(R.color.default_color));
                square.setTextColor(getResources().getColor(R.color.default_color));

                done.setTextColor(getResources().getColor(R.color.sel_color));
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        Bitmap bitmap = cropImageView.getCroppedImage();
                        // saveToInternalStorage returns the directory path, not the file path, and
                        // that path is what is passed on under the "image_Uri" extra.
                        String uri = saveToInternalStorage(bitmap);

                        if (currentapiVersion <= 19) {
                            Intent ik = new Intent(ChooseImageActivity.this, BlendImageActivity22.class);
                            ik.putExtra("image_Uri", uri);
                            ik.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(ik);
                        } else {
                            // Above API 19 the next screen is started only while this app is in
                            // the foreground; the overlay is still hidden and the dialog dismissed
                            // either way.
                            if (!isApplicationSentToBackground(getApplicationContext())) {
                                Intent ik = new Intent(ChooseImageActivity.this, BlendImageActivity22.class);
                                ik.putExtra("image_Uri", uri);
                                ik.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                startActivity(ik);
                            }
                        }

                        Crop_Activity.setVisibility(View.INVISIBLE);
                        done.setTextColor(getResources().getColor(R.color.default_color));
                        progressDialog.dismiss();
                    }
                }, 1000);
            }
        });
        // Initializes the ads library; nothing waits on completion, since the listener is empty.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        adContainerView = (FrameLayout) findViewById(R.id.ad_view_container);

        // The banner view is built in code so its adaptive size can be set in loadBanner before
        // the first load.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.Admob_banner));
        adContainerView.addView(adView);
        loadBanner();
    }

    /**
     * Builds a request with a test device id, gives the banner a size fitting the screen width,
     * then starts loading.
     */
    private void loadBanner() {
        AdRequest adRequest =
                new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();

        AdSize adSize = getAdSize();
        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to dp, as the adaptive size call expects; for example
     * 1080 pixels at density 2.75 gives 392 dp.
     */
    private AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (adWidthPixels / density));
    }

    /**
     * Asks any app that can return image content to pick one, pointing it at the public pictures
     * directory; the result comes back with IMAGE_GALLERY_REQUEST.
     */
    public void openGallery(View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        Uri uri = Uri.parse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath());
        intent.setDataAndType(uri, "image/*");
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), IMAGE_GALLERY_REQUEST);
    }

    /**
     * Capture intent without an output file, used on API 19 and below, where onActivityResult
     * reads either the returned data Uri or the "data" bitmap extra.
     */
    public void Camera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(cameraIntent, CAMERA_REQUEST);
    }

    /**
     * Nothing happens if no app can handle the capture intent or the output file cannot be
     * created, because both checks silently skip the launch.
     */
    public void openCamera(View view) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
                System.out.println("#### photoFile " + photoFile);
            } catch (IOException ex) {
                // Error occurred while creating the File

            }
            if (photoFile != null) {
                // FileProvider builds a content Uri the camera app may write to; the authority
                // string must match a provider declared for this app, or getUriForFile throws.
                selectedImageUri = FileProvider.getUriForFile(this, "com.lanvirel.turbanphotoeditor.fileprovider", photoFile);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, selectedImageUri);

                startActivityForResult(cameraIntent, CAMERA_REQUEST);
            }
        }
    }

    /**
     * Creates an empty .jpg in the app-specific external pictures directory; createTempFile adds a
     * random part to the timestamped prefix, so two photos in the same second still get different
     * names.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Keeps the camera output Uri across recreation, since the activity may be destroyed while
        // the camera app is open.
        super.onSaveInstanceState(savedInstanceState);
        // Store the Uri
        savedInstanceState.putParcelable("picUri", selectedImageUri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        selectedImageUri = savedInstanceState.getParcelable("picUri");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Every branch that succeeds fits the image into the screen width and the screen height
        // less 50 dp for the crop buttons, for example 1080 by 2220 pixels at density 3 leaves
        // 1080 by 2070.
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            if (Build.VERSION.SDK_INT <= 19) {
                // This local shadows the field: on old levels the capture intent returns either a
                // content Uri or only a small bitmap in the "data" extra.
                Uri selectedImageUri = data.getData();
                System.out.println("#### uri " + selectedImageUri);
                try {

                    // With no Uri the camera returned only the thumbnail bitmap, so that is used
                    // as the image.
                    if (selectedImageUri == null) {
                        OriginalImages = (Bitmap) data.getExtras().get("data");
                        System.out.println("#### OriginalImage " + OriginalImages);
                    } else {
                        InputStream imageStream = null;
                        try {
                            imageStream = getContentResolver().openInputStream(selectedImageUri);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        // If the stream could not be opened it stays null, decoding yields null,
                        // and the size check below rejects it with a toast.
                        OriginalImages = BitmapFactory.decodeStream(imageStream);
                        if (imageStream != null) {
                            imageStream.close();
                        }
                    }

                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    int width = displayMetrics.widthPixels;
                    int height = displayMetrics.heightPixels;
                    int controlHeight = (int) (50 * getResources().getDisplayMetrics().density);
                    height = height - controlHeight;
                    OriginalImages = resizeImageToNewSize(OriginalImages, width, height);

                    // Images of 10 pixels or less on either side are treated as unusable and keep
                    // the crop overlay hidden.
                    if (OriginalImages != null && OriginalImages.getHeight() > 10 && OriginalImages.getWidth() > 10) {
                        Crop_Activity.setVisibility(View.VISIBLE);

                        // The crop view is sized to the fitted bitmap so the crop frame matches
                        // the image exactly.
                        cropImageView.getLayoutParams().width = OriginalImages.getWidth();
                        cropImageView.getLayoutParams().height = OriginalImages.getHeight();

                        System.out.println("###################" + OriginalImages.getWidth() + " ### " + OriginalImages.getHeight());
                        cropImageView.setImageBitmap(OriginalImages);

                        // Stores a 1:1 ratio for the square button but starts unlocked, in free
                        // size mode.
                        cropImageView.setAspectRatio(5, 5);
                        cropImageView.setFixedAspectRatio(false);

                        square.setTextColor(getResources().getColor(R.color.default_color));
                        freesize.setTextColor(getResources().getColor(R.color.sel_color));
                    } else {
                        Crop_Activity.setVisibility(View.INVISIBLE);
                        Toast.makeText(this, "Incompatible image Bitmap", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(this, "Incompatible image", Toast.LENGTH_SHORT).show();
                }
            } else if (android.os.Build.VERSION.SDK_INT >= 19) {

                Uri selectedImageUri = this.selectedImageUri;

                System.out.println("#### selectedImageUri " + this.selectedImageUri);

                if (selectedImageUri != null) {
                    try {
                        InputStream imageStream = null;
                        try {
                            imageStream = getContentResolver().openInputStream(selectedImageUri);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                        OriginalImages = BitmapFactory.decodeStream(imageStream);
                        if (imageStream != null) {
                            imageStream.close();
                        }

                        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                        int width = displayMetrics.widthPixels;
                        int height = displayMetrics.heightPixels;
                        int controlHeight = (int) (50 * getResources().getDisplayMetrics().density);
                        height = height - controlHeight;
                        OriginalImages = resizeImageToNewSize(OriginalImages, width, height);

                        if (OriginalImages != null && OriginalImages.getHeight() > 10 && OriginalImages.getWidth() > 10) {
                            Crop_Activity.setVisibility(View.VISIBLE);

                            cropImageView.getLayoutParams().width = OriginalImages.getWidth();
                            cropImageView.getLayoutParams().height = OriginalImages.getHeight();

                            System.out.println("###################" + OriginalImages.getWidth() + " ### " + OriginalImages.getHeight());
                            cropImageView.setImageBitmap(OriginalImages);

                            cropImageView.setAspectRatio(5, 5);
                            cropImageView.setFixedAspectRatio(false);

                            square.setTextColor(getResources().getColor(R.color.default_color));
                            freesize.setTextColor(getResources().getColor(R.color.sel_color));
                        } else {
                            Crop_Activity.setVisibility(View.INVISIBLE);
                            Toast.makeText(this, "Incompatible image Bitmap", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Crop_Activity.setVisibility(View.INVISIBLE);
                        Toast.makeText(this, "Incompatible image try and catch", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Reached when the activity lost the output Uri, so there is no file to read.
                    Toast.makeText(this, "No camera uri", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == IMAGE_GALLERY_REQUEST && resultCode == RESULT_OK) {
            // A gallery result without a data Uri is ignored with no message.
            Uri uri = data.getData();
            System.out.println("@@@@ uri " + uri);

            if (uri != null) {
                try {
                    InputStream imageStream = null;
                    try {
                        imageStream = getContentResolver().openInputStream(uri);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                    OriginalImages = BitmapFactory.decodeStream(imageStream);
                    if (imageStream != null) {
                        imageStream.close();
                    }

                    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                    int width = displayMetrics.widthPixels;
                    int height = displayMetrics.heightPixels;
                    int controlHeight = (int) (50 * getResources().getDisplayMetrics().density);
                    height = height - controlHeight;
                    OriginalImages = resizeImageToNewSize(OriginalImages, width, height);

                    if (OriginalImages != null && OriginalImages.getHeight() > 10 && OriginalImages.getWidth() > 10) {
                        Crop_Activity.setVisibility(View.VISIBLE);

                        cropImageView.getLayoutParams().width = OriginalImages.getWidth();
                        cropImageView.getLayoutParams().height = OriginalImages.getHeight();

                        System.out.println("###################" + OriginalImages.getWidth() + " ### " + OriginalImages.getHeight());
                        cropImageView.setImageBitmap(OriginalImages);

                        cropImageView.setAspectRatio(5, 5);
                        cropImageView.setFixedAspectRatio(false);

                        square.setTextColor(getResources().getColor(R.color.default_color));
                        freesize.setTextColor(getResources().getColor(R.color.sel_color));
                    } else {
                        Crop_Activity.setVisibility(View.INVISIBLE);
                        Toast.makeText(this, "Incompatible image Bitmap", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Crop_Activity.setVisibility(View.INVISIBLE);
                    Toast.makeText(this, "Incompatible image", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Looks at the most recent task and returns true only when its top activity belongs to another
     * package; any exception, such as a missing permission, gives false.
     */
    public boolean isApplicationSentToBackground(final Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
            if (!tasks.isEmpty()) {
                ComponentName topActivity = tasks.get(0).topActivity;
                if (!topActivity.getPackageName().equals(context.getPackageName())) {
                    return true;
                }
            }
        } catch (Exception e) { }
        return false;
    }

    /**
     * Scales by the smaller of the two ratios so the whole image fits within the bounds with its
     * aspect ratio kept; small images are scaled up as well, and a null image comes back unchanged
     * through the caught NullPointerException.
     */
    public Bitmap resizeImageToNewSize(Bitmap image, int maxWidth, int maxHeight) {

        try {
            int width = image.getWidth();
            int height = image.getHeight();

            float finalWidth = maxWidth;
            float finalHeight = maxHeight;
            if (height != maxHeight || width != maxWidth) {
                // scale by the smaller factor so the image fits inside the bounds
                float widthScale = (float) maxWidth / (float) width;
                float heightScale = (float) maxHeight / (float) height;
                // For example 2000 by 1000 into 1080 by 2000 gives ratios 0.54 and 2.0, so 0.54 is
                // used and the result is 1080 by 540.
                float scale = widthScale < heightScale ? widthScale : heightScale;

                finalHeight = (float) height * scale;
                finalWidth = (float) width * scale;
            }

            // The float sizes are truncated to whole pixels.
            return Bitmap.createScaledBitmap(image, (int) finalWidth, (int) finalHeight, true);
        } catch (NullPointerException e) {
            return image;
        }
    }

    /**
     * Writes the bitmap as lossless PNG to a fixed file name in a private app directory, so each
     * crop overwrites the previous one.
     */
    private String saveToInternalStorage(Bitmap bitmapImage) {
        ContextWrapper cw = new ContextWrapper(getApplicationContext());
        File directory = cw.getDir("TurbanPhotoEditor", Context.MODE_PRIVATE);
        File mypath = new File(directory, "temp_img.png");

        FileOutputStream fos = null;
        try {

            fos = new FileOutputStream(mypath);
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Returns the directory, so the reader has to append the fixed file name to find the
        // image.
        return directory.getAbsolutePath();
    }

    /**
     * Shows the shared interstitial only when it has finished loading; when none exists yet, one
     * is requested, but the local copy is still null, so it can be shown only on a later call.
     */
    public void showFullscreenAd_Share() {
        InterstitialAd interstitialAd_admob = MyApplicationClass.interstitialAd_admob;
        if (interstitialAd_admob == null)
            loadAdmobFullScreenAd();

        if (interstitialAd_admob != null && interstitialAd_admob.isLoaded()) {
            if (!isApplicationSentToBackground(this))
                interstitialAd_admob.show();
        } else {
            System.out.println("######################################");
        }
    }

    public void loadAdmobFullScreenAd() {
        // Creates a new interstitial, starts loading it, and stores it at once in the shared
        // static field, which is why callers must check isLoaded before showing.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Admob_interstetial));
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("636974E87CC0484E5D4A2FF06CD453E4").build();
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // After the ad is closed the same object loads a new ad, so the shared reference
                // is ready again for the next showing.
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
                // Stores the loaded ad again in the shared field, in case it was replaced after
                // this load began.
                MyApplicationClass.interstitialAd_admob = mInterstitialAd;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
        MyApplicationClass.interstitialAd_admob = mInterstitialAd;
    }

    /**
     * Requests one native ad and, when it arrives, shows it in the placeholder in place of the
     * start image; a failed load leaves the start image showing.
     */
    public void AdmobNativeAddLoad() {
        MobileAds.initialize(this, getResources().getString(R.string.Admob_AppID));
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.Admob_nativeAd_choose));

        new AdRequest.Builder().addTestDevice("636974E87CC0484E5D4A2FF06CD453E4");
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {

            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // The previous native ad is destroyed before being replaced so its resources are
                // freed.
                if (admob_nativeAd != null) {
                    admob_nativeAd.destroy();
                }

                admob_nativeAd = unifiedNativeAd;
                FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder);
                UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater()
                        .inflate(R.layout.ad_app_install, null);

                if (admob_nativeAd != null && frameLayout != null) {
                    // The ad and the inflated layout are handed to PopulateUnifiedNativeAdView
                    // before the view is placed in the frame.
                    new PopulateUnifiedNativeAdView(unifiedNativeAd, adView);
                    frameLayout.removeAllViews();
                    frameLayout.addView(adView);
                    // Clears the start image so the native ad takes its place on screen.
                    front_screen_imageview.setImageBitmap(null);
                }
            }
        });
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        // Video in native ads starts muted.
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        }).build();
        // The actual load uses a plain request, not the test-device builder made above.
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
