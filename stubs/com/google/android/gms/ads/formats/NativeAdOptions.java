/* Stand-in for Google Mobile Ads, which no registry serves (README): nothing ever fills. */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

/** Options of a native ad load. */
public final class NativeAdOptions {
    public final VideoOptions videoOptions;

    NativeAdOptions(VideoOptions videoOptions) {
        this.videoOptions = videoOptions;
    }

    public static final class Builder {
        private VideoOptions videoOptions;

        public Builder setVideoOptions(VideoOptions videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(videoOptions);
        }
    }
}
