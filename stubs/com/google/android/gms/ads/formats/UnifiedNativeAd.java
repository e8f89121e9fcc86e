/* Stand-in for Google Mobile Ads, which no registry serves (README): nothing ever fills. */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

/** A loaded native ad (old API) and the fields its view shows; the stand-in never delivers one. */
public abstract class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Drawable getIcon();

    public abstract String getPrice();

    public abstract String getStore();

    public abstract Double getStarRating();

    public abstract String getAdvertiser();

    /**
     * Does nothing here; the real ad frees its resources.
     */
    public void destroy() {
    }
}
