package filters;

import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubfilter;

import curves.CurvePoint;

/** Maps every channel through a tone curve through the given knots. */
public final class CurveFilter extends ToneCurveSubfilter {
    public CurveFilter(CurvePoint[] knots) {
        // The knots go to the all-channel curve; the red, green and blue curves are left null.
        super(knots, null, null, null);
    }
}
