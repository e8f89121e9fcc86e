/* Stand-in for the ad glue of Google Mobile Ads, which no registry serves (README): nothing ever fills. */
package app.adloaders;

import android.app.Activity;

/** Would preload the editor's native ad; the stand-in has none to load. */
public final class ActionStarter {
    public ActionStarter(Activity activity) {
    }
}
