/* Stand-in for Google Mobile Ads, which no registry serves (README): nothing ever fills. */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import nativead.NativeAdData;

/** The view of a native ad (new API): the old view's asset slots; the media view and the ad are not kept. */
public class NativeAdView extends UnifiedNativeAdView {
    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Drops the view; the real one keeps it.
     */
    public void setMediaView(MediaView view) {
    }

    public void setNativeAd(NativeAdData ad) {
    }
}
