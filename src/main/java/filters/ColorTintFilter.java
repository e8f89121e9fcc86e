package filters;

import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubfilter;

/** Tints the image towards a colour (red, green and blue from 0 to 1). */
public final class ColorTintFilter extends ColorOverlaySubfilter {
    public ColorTintFilter(float red, float green, float blue) {
        // The overlay depth is fixed at 100; only the colour varies.
        super(100, red, green, blue);
    }
}
