/* Stand-in for the User Messaging Platform (consent), which no registry serves (README): privacy options are not required and no consent is ever given. */
package consentrequest;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Sends consent information requests on its own background thread. */
public final class ConsentRequester {
    public final Executor executor = Executors.newSingleThreadExecutor();
}
