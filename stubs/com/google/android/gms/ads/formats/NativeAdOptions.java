/* Stand-in for Google Mobile Ads, which no registry serves (README): nothing ever fills. */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

/** Options of a native ad load. */
public final class NativeAdOptions {
    public static final class Builder {
        /**
         * The video options are dropped, unlike the real builder.
         */
        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
