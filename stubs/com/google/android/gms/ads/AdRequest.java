/* Stand-in for Google Mobile Ads, which no registry serves (README): nothing ever fills. */
package com.google.android.gms.ads;

/** An ad request. */
public final class AdRequest {
    public static final class Builder {
        /**
         * Ignores the device id; the real builder records it as a test device.
         */
        public Builder addTestDevice(String device) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
