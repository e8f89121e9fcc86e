/*
 * The content is drawn through one Matrix, and every gesture only changes that matrix. ACTION_DOWN
 * hit-tests the mapped corners and the content to choose a mode, and ACTION_MOVE then translates
 * in MOVE mode or scales and rotates about the centre in ROTATE mode. Subclasses supply other
 * content by overriding contentWidth, contentHeight and drawContent. Placement waits until a
 * non-zero size is known, and it happens only once.
 */
package com.lanvirel.turbanphotoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sticker laid over the photo: its content is drawn through a matrix, a drag moves it, and in
 * edit mode a frame shows with three controls, delete at the top left, bring to top at the top
 * right and scale/rotate at the bottom right. A touch outside the content is not taken, so it reaches the views below.
 */
public class StickerView1 extends View {

    /**
     * Each callback is made from ACTION_DOWN, and only when a listener is set. onDeleteClick gets
     * no view, so the listener must already hold its own sticker.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView1 stickerView);

        void onRotate(StickerView1 stickerView);

        void onTop(StickerView1 stickerView);

        /** A second tap on the sticker within DOUBLE_TAP_MS of the first. */
        default void onDoubleTap(StickerView1 stickerView) {
        }
    }

    /**
     * Compared with MotionEvent event times, in milliseconds.
     */
    public static final long DOUBLE_TAP_MS = 300;
    /**
     * The gesture mode is chosen on ACTION_DOWN and stays until ACTION_UP or ACTION_CANCEL. NONE
     * means the current touch is not being handled.
     */
    private static final int NONE = 0, MOVE = 1, ROTATE = 2;

    /**
     * Maps content coordinates to view coordinates. Subclasses such as StickerTextView shift it
     * directly.
     */
    public final Matrix matrix = new Matrix();
    public Bitmap bitmap;
    public boolean inEdit;
    public OperationListener operationListener;
    /**
     * Once the sticker is placed, later size changes leave the matrix alone, so the user's moves
     * are not reset.
     */
    private boolean placed;
    private int mode = NONE;
    private float lastX, lastY;
    /**
     * Set back to 0 after a double tap, so a third quick tap does not count as a second double
     * tap.
     */
    private long lastTapTime;
    private final float controlRadius;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint deletePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rotatePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint topPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StickerView1(Context context) {
        super(context);
        // The radius is in pixels. For example, a density of 2 gives a 24 px radius and a 36 px
        // touch zone in near.
        controlRadius = 12 * context.getResources().getDisplayMetrics().density;
        framePaint.setStyle(Paint.Style.STROKE);
        // The width is in raw pixels, not scaled by density.
        framePaint.setStrokeWidth(2);
        framePaint.setColor(Color.WHITE);
        deletePaint.setColor(Color.rgb(211, 47, 47));
        rotatePaint.setColor(Color.rgb(25, 118, 210));
        topPaint.setColor(Color.rgb(56, 142, 60));
    }

    /**
     * Placement is reset and then tried at the view's current size. Before the first layout that
     * size is 0, so place returns at once and onSizeChanged places the sticker later.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        place(getWidth(), getHeight());
        invalidate();
    }

    /** The older form: the sticker is placed in the parent's size, which is known at once. */
    public void setBitmap(Bitmap bitmap, int parentWidth, int parentHeight) {
        setBitmap(bitmap);
        // This second place call replaces any placement made just above, because setScale resets
        // the matrix.
        place(parentWidth, parentHeight);
    }

    public void setOperationListener(OperationListener listener) {
        this.operationListener = listener;
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public int contentWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    public int contentHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    /** Draws the content in its own coordinates; the matrix is already applied. */
    public void drawContent(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    /** Centres the content in a width x height area, shrunk to half of it when larger. */
    private void place(int width, int height) {
        if (width <= 0 || height <= 0 || contentWidth() == 0 || contentHeight() == 0) {
            return;
        }
        float scale = Math.min(1f, Math.min(width / 2f / contentWidth(), height / 2f / contentHeight()));
        // setScale replaces the whole matrix, so any earlier move or rotation is dropped.
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - contentWidth() * scale) / 2, (height - contentHeight() * scale) / 2);
        placed = true;
    }

    /** The content's corners on the view: top left, top right, bottom right, bottom left. */
    public float[] corners() {
        float w = contentWidth(), h = contentHeight();
        float[] points = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(points);
        return points;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (!placed) {
            place(width, height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // save and restore keep the matrix off the frame and the controls, which are drawn in view
        // coordinates from corners().
        canvas.save();
        canvas.concat(matrix);
        drawContent(canvas);
        canvas.restore();
        if (inEdit) {
            float[] c = corners();
            for (int i = 0; i < 8; i += 2) {
                // The modulo wraps the last side back to the start: i = 6 draws from (c[6], c[7])
                // to (c[0], c[1]), closing the frame.
                canvas.drawLine(c[i], c[i + 1], c[(i + 2) % 8], c[(i + 3) % 8], framePaint);
            }
            canvas.drawCircle(c[0], c[1], controlRadius, deletePaint);
            canvas.drawCircle(c[2], c[3], controlRadius, topPaint);
            canvas.drawCircle(c[4], c[5], controlRadius, rotatePaint);
        }
    }

    private boolean near(float x, float y, float px, float py) {
        // The touch zone is 1.5 times the drawn circle, which makes the controls easier to hit.
        return Math.hypot(x - px, y - py) <= controlRadius * 1.5;
    }

    public boolean isInContent(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix that cannot be inverted, such as one with zero scale, matches no point.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        // Mapping the touch back into content coordinates makes the bounds test exact, even for
        // rotated content.
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= contentWidth() && point[1] <= contentHeight();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The checks run in order: delete, top, rotate, then content. Where controls
                // overlap on a tiny sticker, the earlier check wins. Delete and top leave mode at
                // NONE, so the rest of that gesture reports false.
                float[] c = corners();
                if (inEdit && near(x, y, c[0], c[1])) {
                    if (operationListener != null) {
                        operationListener.onDeleteClick();
                    }
                    return true;
                }
                if (inEdit && near(x, y, c[2], c[3])) {
                    if (operationListener != null) {
                        operationListener.onTop(this);
                    }
                    return true;
                }
                if (inEdit && near(x, y, c[4], c[5])) {
                    mode = ROTATE;
                    if (operationListener != null) {
                        operationListener.onRotate(this);
                    }
                } else if (isInContent(x, y)) {
                    mode = MOVE;
                    // Taps at 1000 and 1250 ms differ by 250, which is within 300, so the second
                    // is a double tap and lastTapTime goes to 0. A third tap at 1400 is then
                    // compared with 0, so it is not a double tap.
                    boolean doubleTap = event.getEventTime() - lastTapTime <= DOUBLE_TAP_MS;
                    lastTapTime = doubleTap ? 0 : event.getEventTime();
                    if (operationListener != null) {
                        // onEdit comes first, so the listener already treats this sticker as the
                        // current one when onDoubleTap arrives.
                        operationListener.onEdit(this);
                        if (doubleTap) {
                            operationListener.onDoubleTap(this);
                        }
                    }
                } else {
                    // When ACTION_DOWN is refused, Android sends the rest of this gesture
                    // elsewhere.
                    return false;
                }
                // This is the starting point for the first ACTION_MOVE delta.
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MOVE) {
                    // postTranslate acts in view coordinates, so the drag follows the finger
                    // whatever the rotation.
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == ROTATE) {
                    float[] corner = corners();
                    // The midpoint of the top-left to bottom-right diagonal is the centre for any
                    // scale or rotation.
                    float cx = (corner[0] + corner[4]) / 2, cy = (corner[1] + corner[5]) / 2;
                    double before = Math.hypot(lastX - cx, lastY - cy), after = Math.hypot(x - cx, y - cy);
                    // The guard avoids dividing by zero when the finger lies exactly on the
                    // centre.
                    if (before > 0 && after > 0) {
                        // For example, moving from 100 px to 150 px away from the centre scales by
                        // 1.5. A change of π/2 in atan2 rotates by 90 degrees.
                        float scale = (float) (after / before);
                        matrix.postScale(scale, scale, cx, cy);
                        matrix.postRotate((float) Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx)), cx, cy);
                    }
                }
                lastX = x;
                lastY = y;
                invalidate();
                return mode != NONE;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reports whether a gesture was running, then clears the mode so the next
                // ACTION_DOWN starts fresh.
                boolean handled = mode != NONE;
                mode = NONE;
                return handled;
            default:
                // Other actions, such as a second pointer, are taken only while a gesture is
                // running.
                return mode != NONE;
        }
    }
}
