/*
 * Stand-in for the Android Image Cropper's CropImageView, which no registry serves (README): it
 * hands on to the served com.edmodo.cropper.CropImageView, which has the same members.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.util.AttributeSet;

/** The crop view, with the two scrambled names the current version calls. */
public class CropImageView extends com.edmodo.cropper.CropImageView {
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** rotateImage under its scrambled name. */
    public void e(int degrees) {
        rotateImage(degrees);
    }

    /** Where the older version sets the square 5:5 aspect ratio. */
    public void f() {
        setAspectRatio(5, 5);
    }
}
