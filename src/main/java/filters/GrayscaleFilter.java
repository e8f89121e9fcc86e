/*
 * The library's SaturationSubfilter, with its level fixed at 0.
 */
package filters;

import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;

/** Turns the image grey. */
public final class GrayscaleFilter extends SaturationSubfilter {
    public GrayscaleFilter() {
        super(0);
    }
}
