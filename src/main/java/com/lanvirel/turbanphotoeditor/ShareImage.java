/*
 * Shows the share screen for an edited image. From stored consent and connectivity it decides
 * whether to start ad loading or show a rating dialog, then wires four share buttons once the
 * image URI from the launching intent can be opened. Each share method reads the URI string under
 * "imageToShare-uri" again, so that intent extra acts as shared state for the whole screen.
 * Consent state lives in the static ConsentManager.preferences and the global AppState.adsAllowed
 * flag, which onCreate and onRestart both write. The app's cache directory is wiped when the
 * screen is destroyed.
 */
package com.lanvirel.turbanphotoeditor;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.back.DeferredTask;

import app.callbacks.ShareDialogClickListener;
import app.callbacks.ShareClickListener;
import app.callbacks.LottieProgressListener;
import app.callbacks.CancelListener;

import app.adloaders.ActionRunner;

import adloader.AdLoadListener;
import adloader.AdLoader;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.AdView;

import consent.ConsentManager;

import state.AppState;

import androidx.appcompat.app.AppCompatActivity;
import handlers.Callback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import app.ads.DispatchRunnable;

import app.adloaders.FullScreenAd;

import app.callbacks.TaskAction;

public class ShareImage extends AppCompatActivity {

    /**
     * Self reference passed to listeners, tasks and dialogs that need this activity as a context.
     */
    public final ShareImage activity = this;
    public RelativeLayout adLayout;
    public AdView adView;
    /**
     * When this value is stored under "isFirstTime" in the "FirstTime" preferences, the rating
     * dialog is not shown; the preference key and this value differ only in case.
     */
    public final String firstTimeKey = "IsFirstTime";
    public FullScreenAd interstitialAd;
    /**
     * Bound to the looper of the thread that builds the activity, the main thread, and used for
     * the delayed task queued in onCreate.
     */
    public final Handler handler = new Handler();
    public AdLoader adLoader;
    public ImageButton instagramButton;
    public ImageButton facebookButton;
    public ImageButton whatsappButton;
    public ImageButton multipleButton;
    
    /**
     * Deletes a file or a whole directory tree depth first, children before their directory, and
     * returns true only if every entry went. It stops at the first entry that cannot be deleted
     * and leaves the rest in place. It returns false for null, or for a path that is neither a
     * file nor a directory, such as one that does not exist. Example: a dir holding a.png and
     * sub/b.png removes a.png, then b.png, then sub, then the dir itself.
     */
    public static boolean deleteRecursively(File file) {
        if (file != null && file.isDirectory()) {
            String[] fileList = file.list();
            for (int i = 0; i < fileList.length; i++) {
                if (!deleteRecursively(new File(file, fileList[i]))) {
                    return false;
                }
            }
            return file.delete();
        } else if(file!= null && file.isFile()) {
            return file.delete();
        } else {
            return false;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        adLayout = findViewById(R.id.rel_lottie_ad);

        // With no consent preferences loaded yet, only the consent manager is built; neither ad
        // loading nor the first-time dialog starts on this pass.
        if (ConsentManager.preferences == null) {
            new ConsentManager((Context) activity);
        }
        else if(ConsentManager.preferences.getBoolean("consent", false) && isNetworkConnected()) {
            AppState.adsAllowed = true;

            // A single-thread executor runs the dispatch task and is handed to that task along
            // with the activity.
            Executor executor = Executors.newSingleThreadExecutor();
                    executor.execute(new DispatchRunnable(ShareImage.this,18, executor));

            this.adView = findViewById(R.id.adView);
            Callback instance = new Callback(15);
            AdLoadListener adLoadListener = new AdLoadListener(instance);
            adView.loadAd(adLoadListener);
            // If ActionRunner.instance is already set, the ad layout is made visible, a deferred
            // task is queued for 2500 ms later and a TaskAction runs at once. Otherwise a new
            // runner is built and the first-time dialog is shown.
            if(ActionRunner.instance!= null) {
                adLayout.setVisibility(View.VISIBLE);
                this.handler.postDelayed(new DeferredTask(16,activity),2500);
                ActionRunner actionRunner = ActionRunner.instance;
                actionRunner.run(new TaskAction(1, activity));
            } else {
                new ActionRunner(activity,0);
                this.showFirstTimeDialog();
            }
        } else {
            this.showFirstTimeDialog();
        }

        facebookButton = findViewById(R.id.facebook);
        instagramButton = findViewById(R.id.instagram);
        whatsappButton = findViewById(R.id.whatsapp);
        multipleButton = findViewById(R.id.multiple);

        // The launching intent must carry the image URI string under this key; Facebook, Instagram
        // and ShareImage read the same extra again.
        Uri uri = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));
        InputStream inputStream = null;
        // If the provider cannot open the URI, the trace is printed and inputStream stays null,
        // which leaves all four share buttons without listeners.
        try {
            inputStream = getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // share buttons only work when the image can be opened
        if (inputStream != null) {
            // Decoding only checks that the stream is readable; the bitmap is discarded and the
            // stream closed.
            BitmapFactory.decodeStream(inputStream);
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // All four buttons share one listener class with a distinct mode: 0 for
            // multipleButton, 1 for instagramButton, 2 for whatsappButton, 3 for facebookButton.
            multipleButton.setOnClickListener(new ShareClickListener(activity, 0));

            instagramButton.setOnClickListener(new ShareClickListener(activity, 1));

            whatsappButton.setOnClickListener(new ShareClickListener(activity, 2));

            facebookButton.setOnClickListener(new ShareClickListener(activity, 3));
        }
    }

    @Override
    public final void onDestroy() {
        // Garbage collection is requested before and after the cache wipe. deleteRecursively
        // removes the cache directory itself along with its contents, and any exception it throws
        // is swallowed so super.onDestroy still runs.
        Runtime.getRuntime().gc();
        try {
            deleteRecursively(getCacheDir());
        } catch (Exception ignored) {
        }
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    /**
     * Asks the activity manager for the single most recent task and returns true when its top
     * activity belongs to another package. An empty task list, or any exception such as a null
     * service or topActivity, gives false.
     */
    public final boolean isOtherAppInForeground(Context context) {
        try {
            ActivityManager manager = (ActivityManager)
                    context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> tasks = manager.getRunningTasks(1);
            if (tasks.isEmpty()) {
                return false;
            }
            ComponentName topActivity = tasks.get(0).topActivity;
            return !topActivity.getPackageName().equals(context.getPackageName());
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Scans every network the connectivity manager reports and returns true at the first one in
     * the CONNECTED state. A null manager, a null array or no connected entry gives false. The
     * result is a boxed Boolean, unboxed where callers test it.
     */
    public final Boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            if (netInfo != null) {
                for (int i = 0; i < netInfo.length; i++) {
                    if (netInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Shows the rating dialog only while online and only when the stored "isFirstTime" value
     * differs from firstTimeKey. A missing value gives null, and firstTimeKey.equals(null) is
     * false, so the dialog shows. This method never writes the value, so each call shows the
     * dialog again while it stays unset.
     */
    public final void showFirstTimeDialog() {
    if(isNetworkConnected()) {
        SharedPreferences preferences = getSharedPreferences("FirstTime", 0);
        String stored = preferences.getString("isFirstTime", null);

        if (!firstTimeKey.equals(stored)) {
            final Dialog dialog = new Dialog(activity, R.style.Theme_DialogCustom);
            dialog.setContentView(R.layout.dialogbox_share);
            Button suggestion = (Button) dialog.findViewById(R.id.suggestions);
            Button rateNow = (Button) dialog.findViewById(R.id.rate_now);
            ImageButton close = (ImageButton) dialog.findViewById(R.id.close_view);

            LottieAnimationView animationView = dialog.findViewById(R.id.animation_view);
            // Animates a fraction from 0 to 1 over 10 * 1000 = 10000 ms, and the listener applies
            // each fraction to the Lottie view.
            ValueAnimator progressAnimator = ValueAnimator
                    .ofFloat(0f, 1f)
                    .setDuration(10 * 1000L);
            progressAnimator.addUpdateListener(new LottieProgressListener(activity, animationView));
            progressAnimator.start();

            // Cancelling the dialog and each of its three buttons get their own listener mode; the
            // button listeners also receive the dialog.
            dialog.setOnCancelListener(new CancelListener(0, activity));

            close.setOnClickListener(new ShareDialogClickListener(activity, dialog, 0));

            suggestion.setOnClickListener(new ShareDialogClickListener(activity, dialog, 1));

            rateNow.setOnClickListener(new ShareDialogClickListener(activity, dialog, 2));

            // Skipped while the activity is finishing, so no window is added for a screen that is
            // going away.
            if (!isFinishing()) {
                dialog.show();
            }
        }
    }
         }
    /**
     * If the checked package has a launch intent, builds a send intent with a title, the store
     * link text and the image stream. It then starts every resolved activity whose class name
     * contains "facebook", each time as the intent's explicit component. Otherwise a toast is
     * shown.
     */
    public void Facebook(View v) {
        if(getPackageManager().getLaunchIntentForPackage("com.facebook.katana") != null) {

            Intent facebook = new Intent(Intent.ACTION_SEND);
            facebook.setType("text/plain");
            facebook.putExtra(Intent.EXTRA_TITLE, "Turban Photo Editor");
            facebook.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.photoapps.turbanphotoeditor");
            facebook.putExtra(Intent.EXTRA_SUBJECT, "Turban Photo Editor");
            // A VM policy built from an empty builder has no checks, so installing it turns off
            // any checks set earlier, including the one for exposed file URIs.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();

            Uri uri = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));
            // The type is switched from text/plain to image/png before resolving; the title, text
            // and subject extras stay on the intent.
            facebook.setType("image/png");
            facebook.putExtra(Intent.EXTRA_STREAM, uri);


            PackageManager pk = getApplicationContext().getPackageManager();
            List<ResolveInfo> appList = pk.queryIntentActivities(facebook, 0);
            for(ResolveInfo resolveInfos : appList) {
                String pkgName = resolveInfos.activityInfo.name;
                if (pkgName.contains("facebook")) {
                    ActivityInfo activity = resolveInfos.activityInfo;
                    ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
                    // setFlags replaces any flags already on the intent with the new-task pair
                    // before the intent is pointed at the matched component.
                    facebook.addCategory(Intent.CATEGORY_LAUNCHER);
                    facebook.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                    facebook.setComponent(name);

                    this.startActivity(facebook);
                }
            }

        }
        else{
            Toast.makeText(activity, "Facebook not installed, please try later", Toast.LENGTH_SHORT).show(); }
    }

    /**
     * Sends the image as a JPEG stream straight to the single package set with setPackage, but
     * only when that package has a launch intent; otherwise a toast is shown. No title or text
     * extras are attached.
     */
    public void Instagram(View v) {

        if(getPackageManager().getLaunchIntentForPackage("com.instagram.android") != null) {

            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            Uri uri = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));
            share.setPackage("com.instagram.android");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            share.setType("image/jpeg");
            startActivity(share);

        }
        else{
            Toast.makeText(activity, "Instagram not installed, please try later", Toast.LENGTH_SHORT).show(); }
    }

    /**
     * Opens the system chooser for any app that accepts an image/png stream, with subject and text
     * extras. The second EXTRA_TEXT put replaces the first, so targets receive the store link
     * text.
     */
    public void ShareImage(View v) {
        Intent i = new Intent(Intent.ACTION_SEND);
        Uri uri = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));
        i.setType("image/png");
        i.putExtra(Intent.EXTRA_STREAM, uri);
        i.putExtra(Intent.EXTRA_TEXT, "Turban Photo Editor");
        i.putExtra(Intent.EXTRA_SUBJECT, "Created by Turban Photo Editor App");
        i.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.photoapps.turbanphotoeditor");
        // setFlags sets read permission and drops any other flags, then addFlags adds write
        // permission, so the chosen app can open the content URI.
        i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        i.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivity(Intent.createChooser(i, "Turban Photo Editor"));

    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Ads are turned back on when the user returns to the screen, if consent is stored;
        // consent preferences are reloaded only when online.
        AppState.adsAllowed = ConsentManager.preferences != null && ConsentManager.preferences.getBoolean("consent", false);
        if(isNetworkConnected()) {
            if (ConsentManager.preferences == null) {
                new ConsentManager((Context) activity);
            }
        }
    }
}
