/*
 * Home screen that starts the ads SDK and an ads-init task, asks for storage permissions on API 23
 * to 32, pulses the start button and routes each control through StartClickListener modes. Public
 * View-taking handlers cover rating, sharing, sister apps and the developer page. Back shows an
 * exit layout instead of closing. A denied permission result raises an indefinite snackbar kept in
 * a field so later steps can dismiss it. Consent is reread from ConsentManager.preferences on
 * restart, and every window focus change queues a delayed share-app task. The cache directory is
 * wiped on destroy.
 */
package com.lanvirel.turbanphotoeditor;

import android.Manifest;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.callbacks.EmptyCallback;
import app.callbacks.PermissionLayoutUtils;
import app.callbacks.AdsInitTask;
import app.callbacks.ShareAppTask;
import app.callbacks.StartClickListener;

import adloader.AdLoader;

import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;

import consent.ConsentManager;

import state.AppState;

import androidx.appcompat.app.AppCompatActivity;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;


import app.adloaders.FullScreenAd;

public class StartActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Set by the share action in openApps while its ShareAppTask waits 300 ms.
     */
    public ProgressDialog progressDialog;
    public ImageButton startButton;
    /**
     * Kept so back, destroy and a later granted result can dismiss it.
     */
    public Snackbar snackbar;
    public RelativeLayout parentLayout;
    public ImageView privacyConsentView;
    public ImageView privacyPolicyView;
    public RelativeLayout exitLayout;
    public Button noButton;
    public Button yesButton;
    public FullScreenAd interstitialAd;
    public AdLoader adLoader;

    /**
     * Boolean.parseBoolean accepts null and returns false; the result is discarded, so
     * construction sets no state.
     */
    public StartActivity() {
        Boolean.parseBoolean(null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        this.privacyPolicyView = findViewById(R.id.privacy_policy);
        this.privacyConsentView = findViewById(R.id.privacy_consent);

            // The ads SDK and the ads-init task start before the UI is built; the task runs on its
            // own single-thread executor, which is also passed to it.
            MobileAds.initialize(this, new EmptyCallback(2, this));

            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new AdsInitTask(this, executor, 1));

            ShimmerLayout shimmerLayout = findViewById(R.id.shimmer_text);
            shimmerLayout.startShimmerAnimation();

            // A VM policy from an empty builder has no checks and replaces any policy set earlier.
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());

            // Storage permissions are requested only from API 23, where runtime permissions exist,
            // up to API 32; from API 33 neither is asked. A nonzero check result is treated as not
            // granted.
            if (Build.VERSION.SDK_INT < 33) {
                if (Build.VERSION.SDK_INT >= 23) {
                    int WRITE_EXTERNAL_STORAGE_PERMISSION = PermissionLayoutUtils.getWriteStoragePermission(StartActivity.this);
                    if (WRITE_EXTERNAL_STORAGE_PERMISSION != 0) {
                        PermissionLayoutUtils.requestWriteStoragePermission(StartActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                    }
                }

                if (Build.VERSION.SDK_INT >= 23) {
                    int PERMISSION_READ_STORAGE = PermissionLayoutUtils.getReadStoragePermission(StartActivity.this);
                    if (PERMISSION_READ_STORAGE != 0) {
                        PermissionLayoutUtils.requestReadStoragePermission(StartActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE});
                    }
                }
            }
        parentLayout = findViewById(R.id.parent_lay);
        ImageButton rateUsButton = (ImageButton) findViewById(R.id.rate_us);
        int displayWidth = (int) (getResources().getDisplayMetrics().widthPixels);
        float displayDensity = getResources().getDisplayMetrics().density;
        startButton = (ImageButton) findViewById(R.id.start);

        //LOAD ANIMATION
        Animation startAnimation = AnimationUtils.loadAnimation(this, R.anim.heartpulseanimation);

        //START ANIMATION
        this.startButton.startAnimation(startAnimation);

        // Each control shares StartClickListener with its own mode: 0 start, 1 no, 2 yes, 3
        // consent icon, 4 policy icon, and 5 the snackbar's ENABLE action.
        this.startButton.setOnClickListener(new StartClickListener(StartActivity.this, 0));

        exitLayout = findViewById(R.id.exit_layout);

        noButton = findViewById(R.id.no);
        yesButton = findViewById(R.id.yes);

        noButton.setOnClickListener(new StartClickListener(StartActivity.this, 1));

        yesButton.setOnClickListener(new StartClickListener(StartActivity.this, 2));

        this.privacyConsentView.setOnClickListener(new StartClickListener(StartActivity.this, 3));

        this.privacyPolicyView.setOnClickListener(new StartClickListener(StartActivity.this, 4));
    }

    @Override
    public final void onBackPressed() {
        // super is not called, so back never finishes the activity here; it dismisses any snackbar
        // and reveals exitLayout, whose yes and no buttons decide.
        if (snackbar != null) {
            snackbar.dismiss();
        }
            exitLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onDestroy() {
        // The snackbar is dismissed and dropped and the root layout emptied before the cache tree
        // is deleted; a deletion exception is swallowed so super.onDestroy still runs.
        if (snackbar != null) {
            snackbar.dismiss();
            snackbar = null;
        }
        if(parentLayout!= null) {
            parentLayout.removeAllViews();
        }
        try {
            deleteRecursively(getCacheDir());
        } catch (Exception ignored) {
        }
        Runtime.getRuntime().gc();
        Runtime.getRuntime().runFinalization();
        Runtime.getRuntime().gc();
        super.onDestroy();
    }

    // When storage access is denied, shows an indefinite snackbar with an "ENABLE" action
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 51 is the request code this screen handles; any other result is ignored. An empty
        // grantResults array, which happens when a request is cancelled, is ignored too.
        if (requestCode != 51) {
            return;
        }
        if (grantResults.length == 0) {
            return;
        }
        // Only the first entry decides, and any value other than 0, the granted code, counts as
        // denied.
        if (grantResults[0] != 0) {
            snackbar = Snackbar.make(findViewById(android.R.id.content),
                    "App Requires Storage Permissions Please Enable it", Snackbar.LENGTH_INDEFINITE);
            StartClickListener enableListener = new StartClickListener(this, 5);
            snackbar.setAction("ENABLE", enableListener);
            snackbar.setActionTextColor(Color.RED);
            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
            snackbar.show();
            return;
        }
        Environment.getExternalStorageDirectory().canWrite();
        // Once granted, any snackbar left from an earlier denial is dismissed; the canWrite result
        // above is not used.
        if (snackbar != null) {
            snackbar.dismiss();
        }
    }

    /**
     * Same depth-first delete as ShareImage's, but as an instance method. It stops and returns
     * false at the first entry that fails, and returns false for null or a path that is neither
     * file nor directory.
     */
    public final boolean deleteRecursively(File file) {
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

    /**
     * Dispatches on the clicked view's id. rate_us opens the store page through the market scheme
     * and falls back to the web page when no app handles that scheme. share_app shows a progress
     * dialog and runs ShareAppTask mode 1 after 300 ms. Other ids do nothing.
     */
    public void openApps(View v) {
        int id = v.getId();
        if (id == R.id.rate_us) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.example.photoapps.manhairphotoeditor")));
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.example.photoapps.manhairphotoeditor")));
            }
        } else if (id == R.id.share_app) {
            progressDialog = ProgressDialog.show(this, "", "Please Wait");
            android.os.Handler handler = new android.os.Handler();
            handler.postDelayed(new ShareAppTask(StartActivity.this, 1), 300);
        }
    }
    /**
     * Each of three apps can be opened from either its image or its text view, and both ids lead
     * to the same store page; any other id is ignored.
     */
    public void onClickApp(View view) {
        int id = view.getId();
        if (id == R.id.men_weddingdress || id == R.id.men_weddingdress_text) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.photoapps.menweddingdress&hl=en_IN&gl=US"));
            startActivity(intent);
        } else if (id == R.id.sunglass || id == R.id.sunglass_text) {
            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.photoapps.sunglassphotoeditor&hl=en_IN&gl=US"));
            startActivity(intent2);
        } else if (id == R.id.smokephotoeditor || id == R.id.smokephotoeditor_text) {
            Intent intent3 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.photoapps.smokeeffectphotoeditor&hl=en_IN&gl=US"));
            startActivity(intent3);
        }
    }

    /**
     * Opens the developer page only when no other app's task is on top and a network is connected.
     * Offline shows a toast, and when another app is on top nothing happens.
     */
    public void onMoreApps(View v) {
        if (!isOtherAppInForeground(this)) {
            if (isNetworkConnected()) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Photo+Apps"));
                startActivity(intent);
            } else {
                Toast.makeText(this, "Please Connect To Internet", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Ads are allowed again only with a stored consent.
        AppState.adsAllowed = ConsentManager.preferences != null && ConsentManager.preferences.getBoolean("consent", false);
        // Consent preferences are rebuilt only when online and still missing.
        if(isNetworkConnected()) {
            if (ConsentManager.preferences == null) {
                new ConsentManager((Context) StartActivity.this);
            }
        }
    }

    /**
     * Returns true when the most recent task's top activity belongs to another package; an empty
     * task list or any exception gives false.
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
     * Returns true at the first network whose state is CONNECTED; a null manager, a null array or
     * no connected entry gives false. Unlike ShareImage's version, it returns a primitive.
     */
    public final boolean isNetworkConnected() {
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
     * Runs on every focus change, gained or lost, and queues ShareAppTask mode 0 on a fresh
     * handler 5000 ms later. Nothing here cancels it, so several focus changes leave several tasks
     * pending.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Handler handler = new Handler();
        handler.postDelayed(new ShareAppTask(StartActivity.this,0), 5000);
    }

}
