/* Stand-in for the ad glue of Google Mobile Ads, which no registry serves (README): nothing ever fills. */
package adloader;

import handlers.Callback;

/** An ad request (new API) with the callback it reports to. */
public final class AdLoadListener {
    public final Callback callback;

    public AdLoadListener(Callback callback) {
        this.callback = callback;
    }
}
