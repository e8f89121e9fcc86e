package curves;

import com.zomato.photofilters.geometry.Point;

/** A knot of a tone curve: input level x maps to output level y (0 to 255). */
public final class CurvePoint extends Point {
    public CurvePoint(float x, float y) {
        // No range check is made; levels outside 0 to 255 pass as given.
        super(x, y);
    }
}
