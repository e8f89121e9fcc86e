/*
 * Draws a photo-like test bitmap, a flat background with a centred circle, and saves it as a
 * lossless PNG, so tests get a real picture file they can decode.
 */
package com.lanvirel.turbanphotoeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Test pictures: a photo-like PNG written to a file. */
final class Pictures {
    private Pictures() {
    }

    static Bitmap photo(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(70, 130, 180));
        Paint paint = new Paint();
        paint.setColor(Color.rgb(240, 200, 160));
        // The radius is a third of the shorter side, so the circle fits any shape; for 60 by 40 it
        // is about 13.3 pixels, centred at (30, 20).
        canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 3f, paint);
        return bitmap;
    }

    static File write(File file, int width, int height) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo(width, height).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
