/* Stand-in for com.zomato:androidphotofilters, which no registry serves (README): the pixel work in plain Java. */
package com.zomato.photofilters.imageprocessors.subfilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.PixelFilter;

/** Darkens the image towards its corners; alpha (0 to 255) is the darkness at the corners. */
public class VignetteSubfilter extends PixelFilter {
    private final float strength;

    /**
     * The context is unused; the real subfilter draws a bundled vignette image with this alpha.
     */
    public VignetteSubfilter(Context context, int alpha) {
        this.strength = alpha / 255f;
    }

    @Override
    protected void map(int x, int y, int width, int height, int[] rgb) {
        float dx = (x - width / 2f) / (width / 2f);
        float dy = (y - height / 2f) / (height / 2f);
        float keep = 1 - strength * Math.min(1f, (dx * dx + dy * dy) / 2);
        for (int c = 0; c < 3; c++) {
            rgb[c] *= keep;
        }
    }
}
