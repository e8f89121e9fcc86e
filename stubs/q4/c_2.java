/* Stand-in for the ad glue of Google Mobile Ads, which no registry serves (README): nothing ever fills. */
package q4;

/** A full screen ad a screen may hold; the stand-in never creates one. */
public final class c_2 {
}
