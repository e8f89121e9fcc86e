/*
 * Each of the three channels becomes 255 minus itself, so 0 becomes 255 and 200 becomes 55.
 */
package filters;

import com.zomato.photofilters.imageprocessors.PixelFilter;

/** Turns the image into its negative. */
public final class InvertFilter extends PixelFilter {
    @Override
    protected void map(int x, int y, int width, int height, int[] rgb) {
        for (int c = 0; c < 3; c++) {
            rgb[c] = 255 - rgb[c];
        }
    }
}
