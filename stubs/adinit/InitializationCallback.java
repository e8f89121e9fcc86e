/* Stand-in for the ad glue of Google Mobile Ads, which no registry serves (README): nothing ever fills. */
package adinit;

/** Called once the ads service is initialised; the stand-in never calls it. */
public interface InitializationCallback {
    void onInitialized();
}
