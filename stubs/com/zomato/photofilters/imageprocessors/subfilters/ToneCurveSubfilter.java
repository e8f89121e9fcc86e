/* Stand-in for com.zomato:androidphotofilters, which no registry serves (README): the pixel work in plain Java. */
package com.zomato.photofilters.imageprocessors.subfilters;

import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.PixelFilter;

/**
 * Maps levels through tone curves: one through the rgb knots for every channel, then one per
 * channel; null knots leave that curve out. Between knots the curve is a straight line.
 */
public class ToneCurveSubfilter extends PixelFilter {
    private final int[][] curves = new int[4][];

    public ToneCurveSubfilter(Point[] rgbKnots, Point[] redKnots, Point[] greenKnots, Point[] blueKnots) {
        Point[][] knots = {rgbKnots, redKnots, greenKnots, blueKnots};
        for (int i = 0; i < 4; i++) {
            curves[i] = knots[i] == null ? null : curve(knots[i]);
        }
    }

    /** The output level for each input level 0 to 255. */
    public static int[] curve(Point[] knots) {
        int[] levels = new int[256];
        for (int level = 0; level < 256; level++) {
            Point low = knots[0];
            Point high = knots[knots.length - 1];
            for (Point knot : knots) {
                if (knot.x <= level && knot.x >= low.x) {
                    low = knot;
                }
                if (knot.x >= level && knot.x <= high.x) {
                    high = knot;
                }
            }
            float t = high.x == low.x ? 0 : (level - low.x) / (high.x - low.x);
            levels[level] = clamp(low.y + (high.y - low.y) * t);
        }
        return levels;
    }

    @Override
    protected void map(int x, int y, int width, int height, int[] rgb) {
        for (int c = 0; c < 3; c++) {
            if (curves[0] != null) {
                rgb[c] = curves[0][rgb[c]];
            }
            if (curves[c + 1] != null) {
                rgb[c] = curves[c + 1][rgb[c]];
            }
        }
    }
}
