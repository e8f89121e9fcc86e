/* Stand-in for Google Mobile Ads, which no registry serves (README): nothing ever fills. */
package com.google.android.gms.ads.initialization;

/** Called once the ads service is initialised; the stand-in never calls it. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
