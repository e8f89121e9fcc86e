/* Stand-in for the User Messaging Platform (consent), which no registry serves (README): privacy options are not required and no consent is ever given. */
package consentsdk;

import consentapi.FormError;

import consentapi.AdCallback;

/** Reports the outcome of a privacy options request to its callback on the main thread. */
public final class ListenerNotifier implements Runnable {
    public final AdCallback callback;
    public final int code;

    public ListenerNotifier(AdCallback callback, int code) {
        this.callback = callback;
        this.code = code;
    }

    @Override
    public void run() {
        callback.onResult(new FormError(code));
    }
}
