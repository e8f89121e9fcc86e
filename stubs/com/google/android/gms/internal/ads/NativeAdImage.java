/* Stand-in for Google Mobile Ads, which no registry serves (README): nothing ever fills. */
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

/** The icon image of a native ad. */
public final class NativeAdImage {
    public final Drawable drawable;

    public NativeAdImage(Drawable drawable) {
        this.drawable = drawable;
    }
}
