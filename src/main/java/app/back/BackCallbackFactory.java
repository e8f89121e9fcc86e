/*
 * Builds a platform back-gesture callback from four function objects, one for each phase of the
 * gesture, through the shared INSTANCE.
 */
package app.back;

import android.window.OnBackInvokedCallback;

import f7.Function0;
import f7.Function1;

import x5.Intrinsics;

public final class BackCallbackFactory {
    public static final BackCallbackFactory INSTANCE = new BackCallbackFactory();

    public final OnBackInvokedCallback create(Function1 onBackStarted, Function1 onBackProgressed, Function0 onBackInvoked, Function0 onBackCancelled) {
        Intrinsics.checkNotNullParameter(onBackStarted, "onBackStarted");
        Intrinsics.checkNotNullParameter(onBackProgressed, "onBackProgressed");
        Intrinsics.checkNotNullParameter(onBackInvoked, "onBackInvoked");
        Intrinsics.checkNotNullParameter(onBackCancelled, "onBackCancelled");
        // Each argument goes through a null check first, then passes to BackCallback in the same
        // order: started, progressed, invoked, cancelled.
        return new BackCallback(onBackStarted, onBackProgressed, onBackInvoked, onBackCancelled);
    }
}
