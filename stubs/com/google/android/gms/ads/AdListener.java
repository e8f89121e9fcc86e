/* Stand-in for Google Mobile Ads, which no registry serves (README): nothing ever fills. */
package com.google.android.gms.ads;

/** Ad events; the stand-in only ever reports a failure to load (code 3, no fill). */
public abstract class AdListener {
    public static final int ERROR_CODE_NO_FILL = 3;

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }

    public void onAdLoaded() {
    }

    public void onAdClicked() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
