/* Stand-in for com.zomato:androidphotofilters, which no registry serves (README): the pixel work in plain Java. */
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.PixelFilter;

/** Moves each pixel away from (above 1) or towards (below 1) its own grey level. */
public class SaturationSubfilter extends PixelFilter {
    private final float level;

    public SaturationSubfilter(float level) {
        this.level = level;
    }

    @Override
    protected void map(int x, int y, int width, int height, int[] rgb) {
        float grey = 0.299f * rgb[0] + 0.587f * rgb[1] + 0.114f * rgb[2];
        for (int c = 0; c < 3; c++) {
            rgb[c] = clamp(grey + (rgb[c] - grey) * level);
        }
    }
}
