package filters;

import com.zomato.photofilters.imageprocessors.PixelFilter;

/** Changes the exposure by ev stops: each stop doubles the light. */
public final class ExposureFilter extends PixelFilter {
    private final float factor;

    public ExposureFilter(float ev) {
        // ev 0 leaves the image as it is; ev 1 doubles each channel and ev -1 halves it.
        this.factor = (float) Math.pow(2, ev);
    }

    @Override
    protected void map(int x, int y, int width, int height, int[] rgb) {
        for (int c = 0; c < 3; c++) {
            rgb[c] = clamp(rgb[c] * factor);
        }
    }
}
