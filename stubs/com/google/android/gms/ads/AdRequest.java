/* Stand-in for Google Mobile Ads, which no registry serves (README): nothing ever fills. */
package com.google.android.gms.ads;

/** An ad request; the stand-in keeps the test devices it is given. */
public final class AdRequest {
    public final java.util.List<String> testDevices;

    AdRequest(java.util.List<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static final class Builder {
        private final java.util.List<String> testDevices = new java.util.ArrayList<>();

        public Builder addTestDevice(String device) {
            testDevices.add(device);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(testDevices);
        }
    }
}
