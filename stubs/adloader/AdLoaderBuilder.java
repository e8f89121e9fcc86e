/* Stand-in for the ad glue of Google Mobile Ads, which no registry serves (README): nothing ever fills. */
package adloader;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.internal.ads.NativeAdOptionsParcel;

import errors.AdErrorHandler;
import handlers.ResultCallback;

/** Builds a native ad loader (new API); nothing fills, so the unit id, listeners and options are not kept. */
public final class AdLoaderBuilder {
    public AdLoaderBuilder(Context context, String adUnitId) {
    }

    public AdLoaderBuilder forNativeAd(ResultCallback listener) {
        return this;
    }

    public AdLoaderBuilder withAdListener(AdListener listener) {
        return this;
    }

    public AdLoaderBuilder withErrorHandler(AdErrorHandler handler) {
        return this;
    }

    public void setNativeAdOptions(NativeAdOptionsParcel options) throws android.os.RemoteException {
    }

    public AdLoader build() {
        return new AdLoader();
    }
}
