/* Stand-in for the ad glue of Google Mobile Ads, which no registry serves (README): nothing ever fills. */
package app.adloaders;

/** A full screen ad a screen may hold; the stand-in never creates one. */
public final class FullScreenAd {
}
