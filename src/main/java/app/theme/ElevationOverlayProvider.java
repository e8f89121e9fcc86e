/*
 * Reads a Context's elevation-overlay theme values, its surface colour and its display density
 * into final fields once, at construction. Theme or density changes after that point are not
 * picked up.
 */
package app.theme;

import android.content.Context;

import com.lanvirel.turbanphotoeditor.R;
import com.google.android.gms.internal.ads.xr0;

public final class ElevationOverlayProvider {
    public static final int DEFAULT_ELEVATION;
    public final int accentOverlayColor;
    public final float density;
    public final boolean elevationOverlayEnabled;
    public final int overlayColor;
    public final int surfaceColor;
    
    static {
        // Math.round on this double returns the long 5, so DEFAULT_ELEVATION is 5.
        DEFAULT_ELEVATION = (int)Math.round(5.1000000000000005);
    }
    
    public ElevationOverlayProvider(final Context context) {
        this.elevationOverlayEnabled = xr0.m(context, R.attr.elevationOverlayEnabled, false);
        this.overlayColor = xr0.a(context, R.attr.elevationOverlayColor, 0);
        this.accentOverlayColor = xr0.a(context, R.attr.elevationOverlayAccentColor, 0);
        this.surfaceColor = xr0.a(context, R.attr.colorSurface, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }
}
