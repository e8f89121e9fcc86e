/* Stand-in for Google Mobile Ads, which no registry serves (README): nothing ever fills. */
package com.google.android.gms.internal.ads;

import nativead.NativeAdData;

/** The concrete native ad behind NativeAdData, with its icon in field c. */
public abstract class vn extends NativeAdData {
    public un c;
}
