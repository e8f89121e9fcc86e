package state;

/** Flags shared by the screens for the life of the process. */
public final class AppState {
    /** Set while the app has sent the user to the gallery or the camera. */
    public static boolean externalLaunch;
    /** Set once consent allowed the ads to start. */
    public static boolean adsEnabled;
    /** Whether a screen may show ads; the splash clears it, later screens set it. */
    public static boolean adsAllowed;
    /** Cleared when the editor shows ads again. */
    public static boolean adsPaused;
    /** Cleared when a picked image could not be used. */
    public static boolean isActive;

    /**
     * The private constructor keeps the class from being instantiated; all state is static and
     * lasts as long as the process.
     */
    private AppState() {
    }
}
