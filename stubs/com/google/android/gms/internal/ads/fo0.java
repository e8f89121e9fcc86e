/* Stand-in for the error a Google Mobile Ads or User Messaging Platform form reports (README). */
package com.google.android.gms.internal.ads;

/** The result a consent form reports to its callback: an error code, 0 for none. */
public final class fo0 {
    public final int code;

    public fo0(int code) {
        this.code = code;
    }
}
