/*
 * Lets the user take a photo with the camera or pick one from the gallery, scales it to the screen
 * and shows it in a crop view with free-size, square, rotate and done buttons. onCreate wires the
 * buttons to ChooseClickListener and AspectRatioClickListener and starts ad loading when consent
 * is stored and a network is up. openCamera and openGallery launch pickers with request codes 1888
 * and 20. onActivityResult decodes the returned image into bmOriginalImage, runs it through
 * scaleBitmap and reveals cropActivity, or else hides it and shows a toast. photoUri survives
 * recreation through the saved-state callbacks, because the camera path reads the photo from that
 * URI.
 */
package com.lanvirel.turbanphotoeditor;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import app.callbacks.AspectRatioClickListener;
import app.callbacks.BitmapLoadTarget;
import app.callbacks.ChooseClickListener;
import app.callbacks.ChooseRunnable;
import app.callbacks.PhotoEditorApp;
import app.callbacks.PortraitLockTask;
import app.callbacks.TaskAction;

import app.adloaders.ActionRunner;
import app.adloaders.ActionStarter;

import adloader.AdLoadListener;
import adloader.AdLoader;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;
import com.theartofdev.edmodo.cropper.CropImageView;

import consent.ConsentManager;

import state.AppState;

import androidx.appcompat.app.AppCompatActivity;
import handlers.Callback;


import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.ads.DispatchRunnable;


import nativead.NativeAdData;


public class ChooseActivity extends AppCompatActivity {
    public static final int DEFAULT_MODE = 0;
    /**
     * Set by openCamera to the FileProvider URI the camera writes into. It is read by
     * onActivityResult on API levels above 19 and saved under "picUri".
     */
    public Uri photoUri = null;
    public final int sdkVersion = Build.VERSION.SDK_INT;
    public final ChooseActivity activity = this;
    public ImageButton camera;
    public ImageButton choose;
    /**
     * Holds the latest decoded and scaled photo shown in mCropImageView; each new result replaces
     * it, and onDestroy recycles it.
     */
    public Bitmap bmOriginalImage;
    public CropImageView mCropImageView;
    /**
     * Panel holding the crop view and its buttons. It is visible only while a usable image is
     * loaded, and a back press hides it before finishing the activity.
     */
    public RelativeLayout cropActivity;
    public Button square;
    public Button rotate;
    public Button done;
    public Handler handler = new Handler();
    public ProgressDialog progressDialog;
    /**
     * Created on each resume on API levels above 26 and cancelled in onPause.
     */
    public Timer portraitTimer;

    public NativeAdData nativeAdData;

    public AdLoader adLoader;
    public AdView adView;
    public RelativeLayout adContainer;
    public Button free_size;

    /**
     * Deletes depth-first and stops at the first child that fails, leaving the remaining entries
     * in place. A directory is deleted only after all its children are gone. Null, or a path that
     * is neither a directory nor a file (for example a missing one), returns false without
     * deleting anything.
     */
    public static boolean deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            for (String str : file.list()) {
                if (!deleteRecursively(new File(file, str))) {
                    return false;
                }
            }
            return file.delete();
        } else if (file == null || !file.isFile()) {
            return false;
        } else {
            return file.delete();
        }
    }

    /**
     * Creates an empty file in the app's external Pictures directory named JPEG_, then the
     * timestamp and an underscore, then random digits added by createTempFile, then .jpg. The
     * random digits keep two photos taken in the same second apart. If getExternalFilesDir returns
     * null, createTempFile falls back to the default temp directory.
     */
    public final File createImageFile() throws IOException {
        File image = File.createTempFile(
                "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_",  /* prefix */
                ".jpg",         /* suffix */
                this.getExternalFilesDir(Environment.DIRECTORY_PICTURES)      /* directory */
        );

       image.getAbsolutePath();
        return image;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent bild) {
        super.onActivityResult(requestCode, resultCode, bild);
        if (requestCode == 1888 && resultCode == Activity.RESULT_OK) {
            // Above API 19 the camera photo is read from photoUri, the file handed over through
            // EXTRA_OUTPUT. On older levels it comes from the result intent instead.
            if (Build.VERSION.SDK_INT > 19) {
                Uri selectedImageUri2 = photoUri;
                System.out.println("#### selectedImageUri " + photoUri);
                if (selectedImageUri2 != null) {
                    try {
                        InputStream imageStream;
                        try {
                            imageStream = getContentResolver().openInputStream(
                                    selectedImageUri2);
                        } catch (FileNotFoundException e) {
                            // If the stream cannot be opened it stays null, decoding yields no
                            // bitmap, and scaleBitmap then throws. That lands in the outer catch,
                            // which hides the panel and shows the toast.
                            AppState.isActive = false;

                            imageStream = null;
                            e.printStackTrace();
                        }



                        bmOriginalImage = BitmapFactory.decodeStream(imageStream);
                        if (imageStream != null) {
                            imageStream.close();
                        }
                        DisplayMetrics metrics = getResources().getDisplayMetrics();

                        int currentWidth = metrics.widthPixels;
                        // The target area is the full screen width and the screen height minus 50
                        // dp. For example, 1920 px tall at density 3 gives 1920 − 150 = 1770 px.
                        int currentHeight = metrics.heightPixels -(int) (50 * getResources().getDisplayMetrics().density);

                        bmOriginalImage = scaleBitmap(bmOriginalImage, currentWidth, currentHeight);
                        // Images 10 px or smaller on either side are rejected as incompatible, as
                        // is a null result.
                        if (bmOriginalImage != null && bmOriginalImage.getHeight() > 10
                                && bmOriginalImage.getWidth() > 10) {

                            cropActivity.setVisibility(View.VISIBLE);


                            // The crop view's layout size is set to the scaled bitmap's pixel
                            // size, so its bounds match the image.
                            mCropImageView.getLayoutParams().width = bmOriginalImage.getWidth();
                            mCropImageView.getLayoutParams().height = bmOriginalImage.getHeight();

                            System.out.println("###################" + bmOriginalImage.getWidth() + " ### " + bmOriginalImage.getHeight());


                            mCropImageView.setImageBitmap(bmOriginalImage);

                            // A 1:1 ratio is stored but not enforced, so cropping starts free; the
                            // button colours below mark free_size as selected and square as not.
                            mCropImageView.setAspectRatio(5, 5);
                            mCropImageView.setFixedAspectRatio(false);


                            square.setTextColor(getResources().getColor(R.color.white));
                            free_size.setTextColor(getResources().getColor(R.color.selected));
                        } else {
                            AppState.isActive = false;
                            cropActivity.setVisibility(View.INVISIBLE);
                            Toast.makeText(this, "Incompatible image "
                                    + "Bitmap", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        AppState.isActive = false;
                        cropActivity.setVisibility(View.INVISIBLE);
                        Toast.makeText(this, "Incompatible image try and catch",
                                Toast.LENGTH_SHORT).show();
                    }
                } else {
                    AppState.isActive = false;
                    Toast.makeText(this, "No camera uri", Toast.LENGTH_SHORT)
                            .show();
                }
            } else {
                // At API 19 and below the intent either carries a content URI or, when it has
                // none, a small Bitmap in the "data" extra that is used directly.
                Uri selectedImageUri = bild.getData();


                System.out.println("#### uri " + selectedImageUri);
                try {
                    if (selectedImageUri == null) {
                        Bundle extras2 = bild.getExtras();
                        bmOriginalImage = (Bitmap) extras2.get("data");

                        System.out.println("#### OriginalImage " + bmOriginalImage);

                    } else {
                        InputStream imageStream;
                        try {
                            imageStream = getContentResolver().openInputStream(
                                    selectedImageUri);
                        } catch (FileNotFoundException e) {
                            AppState.isActive = false;

                            imageStream = null;
                            e.printStackTrace();
                        }

                        bmOriginalImage = BitmapFactory.decodeStream(imageStream);
                        if (imageStream != null) {
                            imageStream.close();
                        }
                    }

                    DisplayMetrics metrics = getResources()
                            .getDisplayMetrics();

                    int currentWidth = metrics.widthPixels;
                    int currentHeight = metrics.heightPixels -(int) (50 * getResources().getDisplayMetrics().density);
                    // ChooseRunnable mode 1 is posted 1.5 s later on a new Handler. This happens
                    // before the image is validated, so it runs even when the image is then
                    // rejected.
                    new Handler().postDelayed(new ChooseRunnable(this,1), 1500);
                    bmOriginalImage = scaleBitmap(bmOriginalImage, currentWidth,
                            currentHeight);

                    if (bmOriginalImage != null
                            && bmOriginalImage.getHeight() > 10
                            && bmOriginalImage.getWidth() > 10) {
                        cropActivity.setVisibility(View.VISIBLE);


                        mCropImageView.getLayoutParams().width = bmOriginalImage.getWidth();
                        mCropImageView.getLayoutParams().height = bmOriginalImage.getHeight();

                        System.out.println("###################" + bmOriginalImage.getWidth() + " ### " + bmOriginalImage.getHeight());


                        mCropImageView.setImageBitmap(bmOriginalImage);

                        mCropImageView.setAspectRatio(5, 5);
                        mCropImageView.setFixedAspectRatio(false);


                        square.setTextColor(getResources().getColor(R.color.white));
                        free_size.setTextColor(getResources().getColor(R.color.selected));

                    } else {
                        AppState.isActive = false;
                        cropActivity.setVisibility(View.INVISIBLE);
                        Toast.makeText(this, "Incompatible image "
                                + "Bitmap", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    AppState.isActive = false;

                    Toast.makeText(this, "Incompatible image",
                            Toast.LENGTH_SHORT).show();
                }
            }

        } else if (requestCode == 1888 && resultCode == Activity.RESULT_CANCELED) {
            // A cancelled camera shot stores a fresh Handler in the field and posts ChooseRunnable
            // mode 2 after 1.5 s; photoUri keeps its value.
            handler = new Handler();
            handler.postDelayed(new ChooseRunnable(this,2), 1500);
        } else if (requestCode != 20 || resultCode != Activity.RESULT_OK) {
            if (requestCode == 20 && resultCode == Activity.RESULT_OK) {


                progressDialog = ProgressDialog.show(ChooseActivity.this, "Please wait", "Loading");

                final Uri intentData = bild.getData();

                System.out.println("%%%%%%%%%%%%sdddfsdfsfds 1: " + intentData.toString());

                DisplayMetrics metrics = getResources().getDisplayMetrics();

                final int currentWidth = metrics.widthPixels;
                final int currentHeight = metrics.heightPixels ;
                final float density = metrics.density;

                // The target size keeps the same 50dp bottom margin that is used elsewhere.
                Glide.with(this).asBitmap().load(intentData)
                        .override(currentWidth, (int) ((float) currentHeight - 50 * density))
                        .into(new BitmapLoadTarget(this, intentData));
            }

        } else {
            // Gallery pick (request 20, RESULT_OK). A result without a data URI returns silently,
            // without the toast the camera path shows.
            Uri selectedImageUri = bild.getData();
            System.out.println("@@@@ uri " + selectedImageUri);
            if (selectedImageUri == null)
                return;


            try {

                InputStream imageStream;
                try {
                    imageStream = getContentResolver().openInputStream(
                            selectedImageUri);
                } catch (FileNotFoundException e) {
                    AppState.isActive = false;

                    imageStream = null;
                    e.printStackTrace();
                }

                bmOriginalImage = BitmapFactory.decodeStream(imageStream);
                if (imageStream != null) {
                    imageStream.close();
                }
                DisplayMetrics metrics = getResources().getDisplayMetrics();

                int currentWidth = metrics.widthPixels;
                int currentHeight = metrics.heightPixels-(int) (50 * getResources().getDisplayMetrics().density);
                handler = new Handler();
                // Posted before validation, like mode 1 in the camera path, so mode 3 runs whether
                // or not the image is accepted.
                handler.postDelayed(new ChooseRunnable(this,3), 1500);

                bmOriginalImage = scaleBitmap(bmOriginalImage, currentWidth,
                        currentHeight);

                if (bmOriginalImage != null
                        && bmOriginalImage.getHeight() > 10
                        && bmOriginalImage.getWidth() > 10) {
                    cropActivity.setVisibility(View.VISIBLE);


                    mCropImageView.getLayoutParams().width = bmOriginalImage.getWidth();
                    mCropImageView.getLayoutParams().height = bmOriginalImage.getHeight();

                    System.out.println("###################" + bmOriginalImage.getWidth() + " ### " + bmOriginalImage.getHeight());


                    mCropImageView.setImageBitmap(bmOriginalImage);

                    mCropImageView.setAspectRatio(5, 5);
                    mCropImageView.setFixedAspectRatio(false);


                    square.setTextColor(getResources().getColor(R.color.white));
                    free_size.setTextColor(getResources().getColor(R.color.selected));
                } else {
                    AppState.isActive = false;
                    cropActivity.setVisibility(View.INVISIBLE);
                    Toast.makeText(this, "Incompatible image "
                            + "Bitmap", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Any failure while opening, decoding or scaling ends here. The panel is hidden
                // and the earlier bitmap field may already have been overwritten.
                AppState.isActive = false;
                cropActivity.setVisibility(View.INVISIBLE);
                Toast.makeText(this, "Incompatible image",
                        Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose);



        adContainer= (RelativeLayout)findViewById(R.id.rel_lottie_ad);
        // ConsentManager.preferences is static. When it is null a ConsentManager is created
        // instead of loading ads. When it exists but consent is false, or no network is up, ads
        // are skipped and AppState.isActive is left as it was.
        SharedPreferences prefs = ConsentManager.preferences;
        if (prefs!=null)
        {
            boolean con=prefs.getBoolean("consent",false);
            if (con){
                if(isNetworkConnected())
                {
                    AppState.isActive=true;




                    // Each onCreate creates a new single-thread executor and hands it to
                    // DispatchRunnable together with the code 15.
                    Executor executor = Executors.newSingleThreadExecutor();
                    executor.execute(new DispatchRunnable(this,15,executor));



                    adView = (AdView)findViewById(R.id.adView);



                    Callback actionListener=new Callback(15);



                    AdLoadListener nativeListener= new AdLoadListener(actionListener);
                    adView.loadAd(nativeListener);



                    // PhotoEditorApp.nativeAd, ActionRunner.primary and ActionRunner.secondary are
                    // static, so these constructors run only while the slots are empty. Primary is
                    // filled first with mode 1, then secondary with mode 0.
                    if (PhotoEditorApp.nativeAd==null)
                    {
                        new ActionStarter(this);
                    }
                    if (ActionRunner.primary==null)
                    {
                        new ActionRunner(this, 1);
                    }
                    else if (ActionRunner.secondary==null)
                    {
                        new ActionRunner(this, 0);
                    }


                    // primary is re-checked after the constructors above. When set, the ad
                    // container is shown, ChooseRunnable mode 0 is posted for 2.5 s later and
                    // primary runs TaskAction 0. When not set, another ActionRunner with mode 1 is
                    // created.
                    if (ActionRunner.primary!=null)
                    {
                        adContainer.setVisibility(View.VISIBLE);

                        handler.postDelayed(new ChooseRunnable(this,0), 2500);
                        ActionRunner.primary.run(new TaskAction(0, this));
                    }
                    else
                    {
                        new ActionRunner(this, 1);
                    }
                }
            }
        }
        else
        {
            new ConsentManager((Context) this);
        }

        PreferenceManager.getDefaultSharedPreferences(this);
        // Installs a VmPolicy built with no detections enabled, replacing any policy set before
        // it.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Open camera button

        camera = (ImageButton) findViewById(R.id.camera);
        choose = (ImageButton) findViewById(R.id.gallery);


        mCropImageView = (CropImageView) findViewById(R.id.CropImageView);
        cropActivity = (RelativeLayout) findViewById(R.id.Crop_Activity);
        free_size = (Button) findViewById(R.id.free_size);
        square = (Button) findViewById(R.id.square);
        rotate = (Button) findViewById(R.id.rotate);
        done = (Button) findViewById(R.id.done);


        // Hidden until onActivityResult accepts an image.
        cropActivity.setVisibility(View.INVISIBLE);


        CardView cardView = (CardView) findViewById(R.id.card_view);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        float densityD = getResources().getDisplayMetrics().density;

        // ChooseClickListener mode 0 is on the gallery button and mode 1 on the camera button.
        choose.setOnClickListener(new ChooseClickListener(this,0));
        camera.setOnClickListener(new ChooseClickListener(this,1));
        free_size.setTextColor(getResources().getColor(R.color.selected));


        // AspectRatioClickListener modes 0 to 3 go to free_size, square, rotate and done in that
        // order.
        findViewById(R.id.free_size).setOnClickListener(new AspectRatioClickListener(this,0));

        findViewById(R.id.square).setOnClickListener(new AspectRatioClickListener(this,1));

        findViewById(R.id.rotate).setOnClickListener(new AspectRatioClickListener(this,2));

        findViewById(R.id.done).setOnClickListener(new AspectRatioClickListener(this,3));

    }

    @Override
    public final void onDestroy() {

        if (bmOriginalImage != null)
            bmOriginalImage.recycle();
        super.onDestroy();

        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        try {
            deleteRecursively(this.getCacheDir());
        } catch (Exception e) {
        }
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();

    }

    /**
     * Does nothing when no activity can handle ACTION_IMAGE_CAPTURE. When the photo file cannot be
     * created, it shows a toast and does not launch the camera.
     */
    public void openCamera(View caller) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
                System.out.println("#### photoFile " + photoFile);
            } catch (IOException ex) {
                Toast.makeText(this, "Could not create the photo file", Toast.LENGTH_SHORT).show();
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {


                // The file must lie under one of the FileProvider's configured paths, or an
                // IllegalArgumentException is thrown.
                photoUri = FileProvider.getUriForFile(this, "com.lanvirel.turbanphotoeditor.fileprovider", photoFile);
                // With EXTRA_OUTPUT the camera writes the full image to photoUri. photoUri is set
                // before launching so onActivityResult can read it under request code 1888.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);  // set the image file name
                startActivityForResult(takePictureIntent, 1888);

            }
        }
    }

    /**
     * The pick result comes back under request code 20 and is handled in the final else of
     * onActivityResult.
     */
    public void openGallery(View caller) {
        Intent startGallery = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(startGallery, 20);
    }

    /**
     * Returns true as soon as any network from getAllNetworkInfo reports CONNECTED. It returns
     * false when the manager or the array is null, or when no network is connected.
     */
    public final boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
        if (connectivityManager != null) {
            NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
            if (networkInfos != null) {
                for (int i = 0; i < networkInfos.length; i++) {
                    if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Fits the bitmap inside the target while keeping its aspect ratio by using the smaller of the
     * two factors. For 4000×3000 into 1080×1770, the factors are 0.27 and 0.59, so 0.27 gives
     * 1080×810. Smaller images are enlarged: 500×400 gives 1080×864. bitmap_file must be non-null.
     */
    public final Bitmap scaleBitmap(Bitmap bitmap_file, int currentWidth,
                              int currentHeight) {
        float newHeight = 0;
        float newWidth = 0;

        int oldHeight = bitmap_file.getHeight();
        int oldWidth = bitmap_file.getWidth();

        if (oldHeight == currentHeight && oldWidth == currentWidth) {
            newWidth = currentWidth;
            newHeight = currentHeight;
        } else {

            float scaleWidth = ((float) currentWidth) / oldWidth;
            float scaleHeight = ((float) currentHeight) / oldHeight;

            // Der niedrigere Faktor wird verwendet
            float scalefactor;

            // When both factors are equal the height factor is taken, which is the same value.
            if (!(scaleWidth < scaleHeight))
                scalefactor = scaleHeight;
            else
                scalefactor = scaleWidth;

            newWidth = oldWidth * scalefactor;
            newHeight = oldHeight * scalefactor;
        }

        // Sizes are truncated to int. A very thin image can truncate to 0, and createScaledBitmap
        // then throws; the callers' catch blocks handle that.
        Bitmap resizedBitmap = Bitmap.createScaledBitmap(bitmap_file,
                (int) newWidth, (int) newHeight, true);


        return resizedBitmap;
    }

    @Override
    public final void onBackPressed() {
        AppState.isActive = false;
        if (cropActivity.getVisibility() == View.VISIBLE)
            cropActivity.setVisibility(View.INVISIBLE);
        else
            finish();

    }

    @Override
    public final void onPause() {
        super.onPause();
        // The portrait timer stops while the screen is away; onResume starts a new one.
        if (portraitTimer != null) {
            portraitTimer.cancel();
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        AppState.isActive = true;

        if (isNetworkConnected())
        {
            SharedPreferences prefs = ConsentManager.preferences;
            if (prefs==null)
            {
                new ConsentManager((Context) this);
            }
        }



    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        photoUri=(Uri) savedInstanceState.getParcelable("picUri");

    }

    @Override
    public final void onResume() {
        super.onResume();
        // The done button is re-enabled on every resume.
        done.setEnabled(true);
        if (Build.VERSION.SDK_INT>26)
        {
            // Every resume on API 27 and above starts a new repeating 200 ms timer; onPause
            // cancels it.
            portraitTimer = new Timer();
            portraitTimer.schedule(new PortraitLockTask(this), 0, 200);
        }


    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // photoUri may be null here; it is restored as null as well.
        outState.putParcelable("picUri", photoUri);
    }


}
