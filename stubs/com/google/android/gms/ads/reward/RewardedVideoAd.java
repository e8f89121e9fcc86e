/* Stand-in for Google Mobile Ads, which no registry serves (README): nothing ever fills. */
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

/** A rewarded video ad; the app never obtains one. */
public interface RewardedVideoAd {
    boolean isLoaded();

    void show();

    void loadAd(String adUnitId, AdRequest request);
}
