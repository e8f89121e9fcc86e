/* Stand-in for the ad glue of Google Mobile Ads, which no registry serves (README): nothing ever fills. */
package errors;

import handlers.Callback;

/** The listener a failed ad load reports to. */
public final class AdErrorHandler extends Callback {
    public AdErrorHandler(int mode, Object owner) {
        super(mode, owner);
    }
}
