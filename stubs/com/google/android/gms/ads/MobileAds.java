/* Stand-in for Google Mobile Ads, which no registry serves (README): nothing ever fills. */
package com.google.android.gms.ads;

import android.content.Context;

import adinit.InitializationCallback;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Initialisation of the ads service: the stand-in has nothing to set up and never calls back. */
public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String appId) {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
    }

    public static void initialize(Context context, InitializationCallback callback) {
    }
}
