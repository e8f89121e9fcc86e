/*
 * All static. Every tint method turns a colour resource id into a colour through
 * ContextCompat.getColor. TextViews get it as their text colour, and ImageViews get it as a colour
 * filter. tintTextView, tintButton and tintBackground just forward to those two. createProcessor
 * returns a FilterProcessor with no filter set, so apply only copies until setFilter is called.
 */
package ui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lanvirel.turbanphotoeditor.EditActivity;

import processing.FilterProcessor;

/** Tints the editor's controls with a colour resource, and makes its filter processors. */
public final class ViewStyler {
    private ViewStyler() {
    }

    public static void tintText(Context context, int colour, TextView view) {
        view.setTextColor(ContextCompat.getColor(context, colour));
    }

    public static void tintTextView(Context context, int colour, TextView view) {
        tintText(context, colour, view);
    }

    public static void tintButton(Context context, int colour, TextView button) {
        tintText(context, colour, button);
    }

    public static void tintImageButton(Context context, int colour, ImageView view) {
        // The colour filter changes the drawn image, so tintBackground also tints the image rather
        // than the view's background.
        view.setColorFilter(ContextCompat.getColor(context, colour));
    }

    public static void tintBackground(Context context, int colour, ImageView view) {
        tintImageButton(context, colour, view);
    }

    public static FilterProcessor createProcessor(EditActivity activity) {
        return new FilterProcessor();
    }
}
