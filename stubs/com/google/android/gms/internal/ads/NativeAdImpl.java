/* Stand-in for Google Mobile Ads, which no registry serves (README): nothing ever fills. */
package com.google.android.gms.internal.ads;

import nativead.NativeAdData;

/** The concrete native ad behind NativeAdData, with its icon. */
public abstract class NativeAdImpl extends NativeAdData {
    public NativeAdImage icon;
}
