/* Stand-in for Google Mobile Ads, which no registry serves (README): nothing ever fills. */
package com.google.android.gms.internal.ads;

/** Native ad options as the loader receives them: the values are only kept. */
public final class eh {
    public final Object[] values;

    public eh(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
              int adChoicesPlacement, Object videoOptions, boolean customMuteThisAd, int mediaAspectRatio,
              int unused, boolean requestCustomMuteThisAd, int swipeGestureDirection) {
        this.values = new Object[] {version, returnUrlsForImageAssets, imageOrientation, requestMultipleImages,
                adChoicesPlacement, videoOptions, customMuteThisAd, mediaAspectRatio, unused,
                requestCustomMuteThisAd, swipeGestureDirection};
    }
}
