/* Stand-in for the ad glue of Google Mobile Ads, which no registry serves (README): nothing ever fills. */
package adhelpers;

import android.app.Activity;

/** Would preload the next screens' ads; the stand-in has none to load. */
public final class AdPreloader {
    public AdPreloader(Activity activity) {
    }
}
