/*
 * Application subclass that holds process-wide state: two public Bitmap fields on the application
 * instance and four public static ad objects, namely a native ad loader builder, a native ad and
 * two interstitials.
 */
package com.lanvirel.turbanphotoeditor;

import android.app.Application;
import android.graphics.Bitmap;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class MyApplicationClass extends Application {

    public Bitmap Bitmap_Screen;
    public Bitmap ScreenShort;

    public static AdLoader.Builder builder2;
    public static UnifiedNativeAd nativeAppInstallAd2;
    public static InterstitialAd interstitialAd_admob;

    public static InterstitialAd launchFullScreenAd;


}
