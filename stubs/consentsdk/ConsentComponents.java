/* Stand-in for the User Messaging Platform (consent), which no registry serves (README): privacy options are not required and no consent is ever given. */
package consentsdk;

import android.content.Context;

/** The consent platform's parts, one set for the process. */
public final class ConsentComponents {
    private static ConsentComponents components;

    public final Object formManagerProvider = new LazyProvider(ConsentFormManager::new);
    public final Object consentInformationProvider = new LazyProvider(ConsentInformationImpl::new);

    public static synchronized ConsentComponents get(Context context) {
        if (components == null) {
            components = new ConsentComponents();
        }
        return components;
    }
}
