/*
 * Splash screen that starts the ads SDK, turns ads off in AppState and builds the consent manager,
 * then hands over through a deferred task queued 5000 ms later. A second launcher start over an
 * existing task closes at once. The deferred task shares the isActive flag and handler with this
 * class, and is queued again on restart and on resume, while pausing clears isActive.
 */
package com.lanvirel.turbanphotoeditor;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;

import app.back.DeferredTask;

import app.callbacks.EmptyCallback;

import com.google.android.gms.ads.MobileAds;

import consent.ConsentManager;

import state.AppState;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity2 extends AppCompatActivity {

    public boolean isActive = true;

    public Handler handler;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Check for running another instance
        if (!isTaskRoot()
                && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)
                && getIntent().getAction() != null
                && getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            // Finishing here returns the user to the task already running instead of stacking a
            // second splash on top of it.
            finish();
            return;
        }
        setContentView(R.layout.activity_splash2);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.handler = new Handler();

            MobileAds.initialize(this, new EmptyCallback(0, this));

        // Ads start disabled on each create, before the consent manager is built.
        AppState.adsAllowed = false;

        new ConsentManager((Context) SplashActivity2.this);

        PreferenceManager.getDefaultSharedPreferences(this);
        handler.postDelayed(new DeferredTask(17, SplashActivity2.this), 5000);
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        System.out.println("^^^^^^@@@@@   onRestart is handler "+isActive);
        // After a restart, onStart and onResume follow, so this post and the one in onResume leave
        // two tasks pending.
        handler.postDelayed(new DeferredTask(17, SplashActivity2.this), 5000);
    }

    @Override
    public final void onResume() {
        isActive = true;
        // A task is queued on every resume; the task itself checks isActive, which onPause
        // clears, and clears it when it hands over.
        handler.postDelayed(new DeferredTask(17, SplashActivity2.this), 5000);
        super.onResume();
    }


    @Override
    public final void onPause() {
        super.onPause();
        // Cleared right after pausing, so any task still queued finds the screen inactive;
        // removeMessages(0) then drops messages with code 0 from this handler.
        isActive = false;
        if(this.handler!= null) {
            this.handler.removeMessages(0);
        }
    }

}
