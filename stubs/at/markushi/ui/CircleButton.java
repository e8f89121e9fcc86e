/* Stand-in for at.markushi.ui.CircleButton, which no registry serves (README). */
package at.markushi.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.lanvirel.turbanphotoeditor.R;

/** An ImageView that draws a filled circle in its colour (cb_color), over its background. */
public class CircleButton extends ImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleButton);
        paint.setColor(a.getColor(R.styleable.CircleButton_cb_color, Color.BLACK));
        a.recycle();
        setClickable(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) * 0.4f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
        super.onDraw(canvas);
    }
}
