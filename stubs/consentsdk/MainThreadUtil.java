/* Stand-in for the User Messaging Platform (consent), which no registry serves (README): privacy options are not required and no consent is ever given. */
package consentsdk;

import android.os.Handler;
import android.os.Looper;

/** The main thread's handler, and the check that a call runs there. */
public final class MainThreadUtil {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThreadUtil() {
    }

    public static void ensureMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called from the main thread.");
        }
    }
}
