/* Stand-in for Google Mobile Ads, which no registry serves (README): nothing ever fills. */
package com.google.android.gms.ads;

import android.content.Context;

/** A full screen ad that never loads: isLoaded() stays false and show() shows nothing. */
public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * The listener is dropped, so it is never called.
     */
    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
