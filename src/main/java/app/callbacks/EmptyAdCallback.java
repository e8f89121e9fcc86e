/*
 * Consent-form callback whose handler ignores the FormError result it receives.
 */
package app.callbacks;

import consentapi.FormError;

import consentapi.AdCallback;

public final class EmptyAdCallback implements AdCallback {
    @Override // consentapi.AdCallback
    public final void onResult(FormError result) {
    }
}
