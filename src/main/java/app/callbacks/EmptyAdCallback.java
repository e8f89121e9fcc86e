package app.callbacks;

import com.google.android.gms.internal.ads.fo0;

import p6.AdCallback;

/**
 * Callback that ignores every result it receives.
 */
public final class EmptyAdCallback implements AdCallback {
    @Override // p6.AdCallback
    public final void onResult(fo0 result) {
    }
}
