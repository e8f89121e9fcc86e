/* Stand-in for the ad glue of Google Mobile Ads, which no registry serves (README): nothing ever fills. */
package handlers;

/** The listener a loaded native ad (or a consent request error) would be handed to. */
public final class ResultCallback {
    public final int mode;
    public final Object owner;

    public ResultCallback(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }
}
