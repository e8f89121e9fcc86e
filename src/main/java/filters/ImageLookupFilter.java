/*
 * The constructor builds a 256-row table once. Each pixel's grey level then selects a row, which
 * replaces its red, green and blue.
 */
package filters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.PixelFilter;

/** Looks each pixel's grey level up in a sepia colour table. */
public final class ImageLookupFilter extends PixelFilter {
    private final int[][] table = new int[256][3];

    public ImageLookupFilter(Context context) {
        for (int level = 0; level < 256; level++) {
            table[level][0] = clamp(level * 1.07f + 20);
            table[level][1] = clamp(level * 0.95f + 8);
            table[level][2] = clamp(level * 0.74f);
        }
    }

    @Override
    protected void map(int x, int y, int width, int height, int[] rgb) {
        // The weights add up to 1, so a grey pixel keeps its level: (100, 100, 100) gives about
        // 100.
        int[] colour = table[clamp(0.299f * rgb[0] + 0.587f * rgb[1] + 0.114f * rgb[2])];
        System.arraycopy(colour, 0, rgb, 0, 3);
    }
}
