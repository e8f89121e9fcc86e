package processing;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.SubFilter;

/** Applies one filter to a copy of a bitmap, so the source stays as it was. */
public final class FilterProcessor {
    public SubFilter filter;

    public void setFilter(SubFilter filter) {
        this.filter = filter;
    }

    public Bitmap apply(Bitmap source) {
        // The copy is mutable ARGB_8888 so the filter can write into it; with no filter the plain
        // copy is returned.
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        if (filter != null) {
            filter.process(result);
        }
        return result;
    }
}
