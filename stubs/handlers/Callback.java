/* Stand-in for the ad glue of Google Mobile Ads, which no registry serves (README): nothing ever fills. */
package handlers;

import com.google.android.gms.ads.AdListener;

/** An ad listener that knows which step of its owner it stands for. */
public class Callback extends AdListener {
    public final int mode;
    public final Object owner;

    public Callback(int mode) {
        this(mode, null);
    }

    public Callback(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }
}
