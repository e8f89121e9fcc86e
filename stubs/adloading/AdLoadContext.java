/* Stand-in for the ad glue of Google Mobile Ads, which no registry serves (README): nothing ever fills. */
package adloading;

import handlers.Callback;

/** The listener of a native ad load that leads back to the step that started it. */
public final class AdLoadContext extends Callback {
    public AdLoadContext(int mode, Object owner) {
        super(mode, owner);
    }
}
