/* Stand-in for com.zomato:androidphotofilters, which no registry serves (README): the pixel work in plain Java. */
package com.zomato.photofilters.geometry;

/** A knot of a tone curve: input level x maps to output level y (0 to 255). */
public class Point {
    public final float x;
    public final float y;

    public Point(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
