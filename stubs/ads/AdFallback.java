/* Stand-in for the ad glue of Google Mobile Ads, which no registry serves (README): nothing ever fills. */
package ads;

import android.app.Activity;

/** Would load a native ad when none was preloaded; the stand-in has none to load. */
public final class AdFallback {
    public AdFallback(Activity activity) {
    }
}
