/* Stand-in for com.zomato:androidphotofilters, which no registry serves (README): the pixel work in plain Java. */
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

/** One step of a filter: changes the pixels of a mutable ARGB bitmap in place. */
public interface SubFilter {
    void process(Bitmap bitmap);
}
