/* Stand-in for the User Messaging Platform, which no registry serves (README): no consent is ever given. */
package p6;

import com.google.android.gms.internal.ads.fo0;

/** Told when a consent form is done, with its error or null. */
public interface AdCallback {
    void onResult(fo0 result);
}
