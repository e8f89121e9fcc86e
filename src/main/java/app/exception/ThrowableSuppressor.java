/*
 * Records exception as suppressed on cause via Throwable.addSuppressed when JvmVersion.version is
 * null or at least 19, and otherwise delegates to the superclass's a.
 */
package app.exception;

import b7.b_2;

import x5.d_2;

public class ThrowableSuppressor extends b_2 {
    @Override
    public final void a(Throwable cause, Throwable exception) {
        d_2.i(cause, "cause");
        d_2.i(exception, "exception");
        Integer version = JvmVersion.version;
        if (version == null || version.intValue() >= 19) {
            cause.addSuppressed(exception);
        } else {
            super.a(cause, exception);
        }
    }
}
