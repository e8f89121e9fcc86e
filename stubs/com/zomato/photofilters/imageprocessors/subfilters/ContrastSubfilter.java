/* Stand-in for com.zomato:androidphotofilters, which no registry serves (README): the pixel work in plain Java. */
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.PixelFilter;

/** Spreads the levels away from the middle grey by a factor (1 leaves the image as it is). */
public class ContrastSubfilter extends PixelFilter {
    private final float contrast;

    public ContrastSubfilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    protected void map(int x, int y, int width, int height, int[] rgb) {
        for (int c = 0; c < 3; c++) {
            rgb[c] = clamp((rgb[c] - 128) * contrast + 128);
        }
    }
}
