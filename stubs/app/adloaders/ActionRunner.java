/* Stand-in for the ad glue of Google Mobile Ads, which no registry serves (README): nothing ever fills. */
package app.adloaders;

import android.app.Activity;

/**
 * Holds a full screen ad for a screen. A real runner would fill one of the static slots once its
 * ad loads; the stand-in's never load, so the slots stay null.
 */
public final class ActionRunner {
    public static ActionRunner primary;
    public static ActionRunner secondary;
    public static ActionRunner shared;
    public static ActionRunner instance;

    public ActionRunner(Activity activity, int slot) {
    }

    /** Shows the ad around the task's steps; with no ad to show the task is cancelled. */
    public void run(TaskBase task) {
        task.onPrepare();
        task.onCancel();
    }

    public void start(Activity activity) {
    }
}
