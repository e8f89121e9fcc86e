/* Stand-in for the ad glue of Google Mobile Ads, which no registry serves (README): nothing ever fills. */
package adloader;

/** A native ad loader (new API): a load never fills and never calls back. */
public final class AdLoader {
    public void loadAd(AdLoadListener request) {
    }
}
