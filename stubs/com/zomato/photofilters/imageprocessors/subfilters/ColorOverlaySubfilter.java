/* Stand-in for com.zomato:androidphotofilters, which no registry serves (README): the pixel work in plain Java. */
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.imageprocessors.PixelFilter;

/** Lays a colour (red, green and blue from 0 to 1) over the image, with a depth of 0 to 255. */
public class ColorOverlaySubfilter extends PixelFilter {
    private final float depth;
    private final float red;
    private final float green;
    private final float blue;

    public ColorOverlaySubfilter(int depth, float red, float green, float blue) {
        this.depth = depth / 255f;
        this.red = red * 255;
        this.green = green * 255;
        this.blue = blue * 255;
    }

    @Override
    protected void map(int x, int y, int width, int height, int[] rgb) {
        rgb[0] += (red - rgb[0]) * depth;
        rgb[1] += (green - rgb[1]) * depth;
        rgb[2] += (blue - rgb[2]) * depth;
    }
}
