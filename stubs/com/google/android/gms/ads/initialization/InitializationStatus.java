/* Stand-in for Google Mobile Ads, which no registry serves (README): nothing ever fills. */
package com.google.android.gms.ads.initialization;

/** The state of the ads service after initialisation. */
public interface InitializationStatus {
}
