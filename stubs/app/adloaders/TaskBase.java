/* Stand-in for the ad glue of Google Mobile Ads, which no registry serves (README): nothing ever fills. */
package app.adloaders;

/** The steps around showing a full screen ad. */
public abstract class TaskBase {
    public final int kind;

    public TaskBase(int kind) {
        this.kind = kind;
    }

    public abstract void onCancel();

    public abstract void onComplete();

    public abstract void onPrepare();

    public abstract void onStart();
}
