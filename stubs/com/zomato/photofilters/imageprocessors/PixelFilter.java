/* Stand-in for com.zomato:androidphotofilters, which no registry serves (README): the pixel work in plain Java. */
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;
import android.graphics.Color;

/** A subfilter that maps each pixel's red, green and blue on its own, keeping alpha. */
public abstract class PixelFilter implements SubFilter {
    /** Maps one pixel; rgb holds red, green and blue (0 to 255) and is changed in place. */
    protected abstract void map(int x, int y, int width, int height, int[] rgb);

    @Override
    public void process(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] rgb = new int[3];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            rgb[0] = Color.red(p);
            rgb[1] = Color.green(p);
            rgb[2] = Color.blue(p);
            map(i % width, i / width, width, height, rgb);
            pixels[i] = Color.argb(Color.alpha(p), clamp(rgb[0]), clamp(rgb[1]), clamp(rgb[2]));
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    public static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
