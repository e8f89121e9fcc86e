/*
 * Interpolator driven by a table of evenly spaced samples. Inputs at or beyond 0 and 1 clamp to
 * those ends, and inputs in between blend the two neighboring samples by their position within the
 * segment.
 */
package app.interpolators;

import android.view.animation.Interpolator;

import j3.MathUtils;

public abstract class LookupInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public LookupInterpolator(float[] array) {
        this.values = array;
        // Spacing between samples; with 11 values it is 0.1. At least two values are required,
        // since one value would make the divisor zero.
        this.step = 1.0f / (array.length - 1);
    }

    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0.0f) {
            return 0.0f;
        }
        float[] values = this.values;
        // Segment index, capped at length minus 2 so min+1 stays in range; with 11 values and
        // input 0.37, min is 3 and the fraction passed on is (0.37-0.3)/0.1 = 0.7.
        int min = Math.min((int) ((values.length - 1) * input), values.length - 2);
        float step = this.step;
        return MathUtils.interpolate(values[min + 1], values[min], (input - (min * step)) / step, values[min]);
    }
}
