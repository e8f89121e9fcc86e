/* Stand-in for the User Messaging Platform (consent), which no registry serves (README): privacy options are not required and no consent is ever given. */
package consentsdk;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

/** Keeps the consent form that is ready to show; the stand-in never loads one. */
public final class ConsentFormManager {
    public final AtomicReference<Object> loadedForm = new AtomicReference<>();
    public final Executor executor = Executors.newSingleThreadExecutor();
}
