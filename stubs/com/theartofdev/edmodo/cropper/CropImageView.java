/*
 * Stand-in for the Android Image Cropper's CropImageView, which no registry serves (README): it
 * hands on to the served com.edmodo.cropper.CropImageView, which has the same members.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.util.AttributeSet;

/** The crop view under the package the app and its layouts name. */
public class CropImageView extends com.edmodo.cropper.CropImageView {
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
