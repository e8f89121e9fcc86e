/* Stand-in for Google Mobile Ads, which no registry serves (README): nothing ever fills. */
package com.google.android.gms.ads;

/** Video options of a native ad. */
public final class VideoOptions {
    public static final class Builder {
        /**
         * The flag is dropped, unlike the real builder.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
