/* Stand-in for Google Mobile Ads, which no registry serves (README): nothing ever fills. */
package com.google.android.gms.ads;

/** Video options of a native ad. */
public final class VideoOptions {
    public final boolean startMuted;

    VideoOptions(boolean startMuted) {
        this.startMuted = startMuted;
    }

    public static final class Builder {
        private boolean startMuted;

        public Builder setStartMuted(boolean startMuted) {
            this.startMuted = startMuted;
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions(startMuted);
        }
    }
}
