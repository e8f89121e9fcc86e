/* Stand-in for Google Mobile Ads, which no registry serves (README): nothing ever fills. */
package com.google.android.gms.ads;

import android.content.Context;

/** A full screen ad that never loads: isLoaded() stays false and show() shows nothing. */
public final class InterstitialAd {
    public String adUnitId;
    public AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
