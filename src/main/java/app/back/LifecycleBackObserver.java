/*
 * Ties a back-press callback to a lifecycle. The constructor subscribes to the lifecycle, and from
 * then on events arrive through b(). Each start registers the callback with the dispatcher and
 * keeps a cancellable for that registration. Each stop cancels it, and destroy runs the full
 * teardown in cancel(). The cancellable from the latest start is held in activeCancellable, which
 * the stop branch and cancel() share.
 */
package app.back;

import androidx.lifecycle.i0_2;
import androidx.lifecycle.k_2;
import androidx.lifecycle.o_2;
import androidx.lifecycle.q_2;

import a1.OnBackPressedCallback;

import x5.Intrinsics;

public final class LifecycleBackObserver implements o_2, Cancellable {
    public OnBackPressedCancellable activeCancellable;
    public final OnBackPressedDispatcher dispatcher;
    public final i0_2 lifecycle;
    public final OnBackPressedCallback onBackCallback;

    public LifecycleBackObserver(OnBackPressedDispatcher onBackPressedDispatcher, i0_2 lifecycle, OnBackPressedCallback onBackPressedCallback) {
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        this.dispatcher = onBackPressedDispatcher;
        this.lifecycle = lifecycle;
        this.onBackCallback = onBackPressedCallback;
        // Subscribing here is paired with lifecycle.b(this) in cancel().
        lifecycle.a(this);
    }

    @Override
    public final void b(q_2 source, k_2 event) {
        if (event == k_2.ON_START) {
            // Register the callback with the dispatcher while the lifecycle is started
            OnBackPressedDispatcher onBackPressedDispatcher = this.dispatcher;
            onBackPressedDispatcher.getClass();
            OnBackPressedCallback onBackPressedCallback = this.onBackCallback;
            Intrinsics.checkNotNullParameter(onBackPressedCallback, "onBackPressedCallback");
            onBackPressedDispatcher.b_3.b(onBackPressedCallback);
            OnBackPressedCancellable onBackPressedCancellable = new OnBackPressedCancellable(onBackPressedDispatcher, onBackPressedCallback);
            // The cancellable made for this start is added to the callback's list b and kept in
            // activeCancellable, so the stop branch and cancel() act on this registration.
            onBackPressedCallback.b.add(onBackPressedCancellable);
            onBackPressedDispatcher.c();
            onBackPressedCallback.c = new DispatcherAction(1, onBackPressedDispatcher);
            this.activeCancellable = onBackPressedCancellable;
        } else if (event == k_2.ON_STOP) {
            OnBackPressedCancellable onBackPressedCancellable2 = this.activeCancellable;
            // Null before the first start and after cancel(); in that case a stop does nothing.
            if (onBackPressedCancellable2 != null) {
                onBackPressedCancellable2.cancel();
            }
        } else if (event == k_2.ON_DESTROY) {
            // Destroy runs the same teardown as an explicit cancel, including the
            // lifecycle.b(this) call that pairs with the constructor's lifecycle.a(this).
            cancel();
        }
    }

    @Override // app.back.Cancellable
    public final void cancel() {
        this.lifecycle.b(this);
        OnBackPressedCallback onBackPressedCallback = this.onBackCallback;
        onBackPressedCallback.getClass();
        // This removes the observer itself from the callback's list b, not the start-time
        // cancellable, which is cancelled separately below.
        onBackPressedCallback.b.remove(this);
        OnBackPressedCancellable onBackPressedCancellable = this.activeCancellable;
        if (onBackPressedCancellable != null) {
            onBackPressedCancellable.cancel();
        }
        // Clearing the field makes a repeated cancel() or a later stop skip the nested cancel.
        this.activeCancellable = null;
    }
}
