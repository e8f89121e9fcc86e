/* Stand-in for Google Mobile Ads, which no registry serves (README): nothing ever fills. */
package com.google.android.gms.internal.ads;

import android.util.Log;

/** The ads logger. */
public final class us {
    private us() {
    }

    public static void h(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
