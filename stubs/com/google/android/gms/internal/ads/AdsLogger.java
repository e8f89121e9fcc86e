/* Stand-in for Google Mobile Ads, which no registry serves (README): nothing ever fills. */
package com.google.android.gms.internal.ads;

import android.util.Log;

/** The ads logger. */
public final class AdsLogger {
    private AdsLogger() {
    }

    public static void warn(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
