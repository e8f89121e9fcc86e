/*
 * Holds a full-screen splash while an interstitial ad loads, then opens StartActivity through
 * startNextIntent. Two routes lead there: the 4-second timer from callIntent, which acts only
 * while isInSameActivity is true, and the ad listener, which shows the ad once loaded and moves on
 * when it is closed or, after a click, on the next onResume. isInSameActivity is cleared by
 * onPause, by showing the ad and by startNextIntent, so a timer that fires after any of these does
 * nothing unless onResume has set the flag again. isApplicationSentToBackground gates both showing
 * the ad and navigating.
 */
package com.lanvirel.turbanphotoeditor;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.List;

/**
 * Splash screen that opens StartActivity (the start screen) after 4 seconds, or earlier once the interstitial ad is
 * shown and then closed.
 */
public class SplashScreen extends AppCompatActivity {

    InterstitialAd mInterstitialAd;
    /**
     * True while the splash is in front and has neither shown the ad nor moved on; the timer
     * navigates only while it holds.
     */
    boolean isInSameActivity = true;
    /**
     * Set when the ad is clicked; onResume then navigates and onAdClosed does not.
     */
    boolean isAdOpened_Admob_splash = false;
    /**
     * Stays true once the ad loads; onRestart uses it to show the ad again.
     */
    boolean isAdLoaded = false;
    /**
     * Set once the ad was shown, so onRestart does not request another one.
     */
    boolean isAdShow = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // When the launcher starts this activity inside a task that already exists, it finishes at
        // once, so no second splash or ad request starts.
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }
        setContentView(R.layout.activity_splash_screeen);
        // handler must exist before callIntent posts to it.
        handler = new Handler();

        System.out.println("^^^^^^@@@@@   onCreate before intent" + isInSameActivity);
        // The ads library is initialised before the interstitial request is made.
        MobileAds.initialize(this, getString(R.string.Admob_AppID));
        loadAdmobFullScreenAd();
        callIntent();
    }

    Handler handler;

    /**
     * Posts a one-shot check 4000 ms ahead; onRestart can post another, and each one checks the
     * flag when it fires.
     */
    public void callIntent() {

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isInSameActivity) {
                    startNextIntent();
                    System.out.println("^^^^^^@@@@@   onCreate after calling handler " + isInSameActivity);
                }
            }
        }, 4000);
    }

    public void loadAdmobFullScreenAd() {

        // Create the InterstitialAd and set it up.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.Admob_splash));

        // The request is built with one registered test device.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("636974E87CC0484E5D4A2FF06CD453E4")
                .build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // A close after a click leaves navigation to onResume; otherwise the close itself
                // opens StartActivity.
                if (isAdOpened_Admob_splash) {
                    System.out.println("^^^^^^@@@@@   onAdClosed is adopened true " + isInSameActivity);
                } else {
                    System.out.println("^^^^^^@@@@@   onAdClosed is adopened false " + isInSameActivity);
                    startNextIntent();
                }
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                isAdLoaded = true;
                // A load that arrives after the splash was left or moved on is kept but not shown;
                // onRestart may show it later.
                if (!isInSameActivity) {
                    System.out.println("^^^^^^@@@@@   onAdLoaded is adopened true " + isInSameActivity);
                } else {
                    if (mInterstitialAd.isLoaded()) {
                        System.out.println("^^^^^^@@@@@   onAdLoaded add is showing " + isInSameActivity);
                        // Both flags change whether or not show() ran; clearing isInSameActivity
                        // makes the pending timer do nothing.
                        if (!isApplicationSentToBackground(SplashScreen.this)) {
                            mInterstitialAd.show();
                        }
                        isAdShow = true;
                        isInSameActivity = false;
                    }


                }
            }

            @Override
            public void onAdClicked() {
                // Marks the click so onResume on return opens StartActivity.
                isAdOpened_Admob_splash = true;
                super.onAdClicked();
            }

            @Override
            public void onAdFailedToLoad(int i) {

                // The field is replaced by a new Handler that only logs after 3 seconds; the timer
                // posted by callIntent on the earlier handler still runs.
                handler = new Handler();
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        System.out.println("^^^^^^@@@@@   onAdFailedToLoad is handler " + isInSameActivity);
                    }
                }, 3000);

            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        System.out.println("^^^^^^@@@@@   onRestart is handler " + isInSameActivity);
        // Returning to the splash shows an ad that has loaded, requests one when none has loaded
        // or been shown, and in each case starts a new 4-second timer.
        if (isAdLoaded && mInterstitialAd != null) {
            if (!isApplicationSentToBackground(this)) {
                mInterstitialAd.show();
            }
        } else {
            if (!isAdShow) {
                loadAdmobFullScreenAd();
            }
        }
        callIntent();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag keeps a pending timer from opening StartActivity while the splash is
        // not in front.
        isInSameActivity = false;
        if (handler != null) {
            handler.removeMessages(0);
        }
        System.out.println("^^^^^^@@@@@   onPause " + isInSameActivity);
    }

    @Override
    protected void onResume() {
        // Setting the flag again lets a timer posted by onRestart navigate.
        isInSameActivity = true;
        System.out.println("^^^^^^@@@@@   onResume  " + isInSameActivity);
        if (isAdOpened_Admob_splash) {
            isAdOpened_Admob_splash = false;
            startNextIntent();
        }
        super.onResume();
    }

    public void startNextIntent() {
        // Skipped while another app is on top, so it never opens StartActivity from the background.
        if (!isApplicationSentToBackground(this)) {
            // The flag is cleared before leaving so any other pending timer does nothing.
            isInSameActivity = false;
            Intent intent = new Intent(this, StartActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Returns true only when the top activity of the first task reported by getRunningTasks(1)
     * belongs to another package; an empty list or any exception gives false.
     */
    public boolean isApplicationSentToBackground(final Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<RunningTaskInfo> tasks = am.getRunningTasks(1);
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
}
