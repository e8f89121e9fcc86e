package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanvirel.turbanphotoeditor.StickerView1;

/**
 * The editor's text sticker: the sticker behaviour of StickerView1 with a TextView as content.
 * Alignment values follow the editor's buttons: left sends 5, right 3 and centre 17.
 */
public class StickerTextView extends StickerView1 {
    public static final int ALIGN_LEFT = 5, ALIGN_RIGHT = 3, ALIGN_CENTER = 17;

    public final TextView textView;
    private float textSize;
    private int shadowColor;
    private int shadowWidth;
    private boolean bold;
    private int allignmentIntValue;

    /** A new text sticker shows its controls, as the one being worked on. */
    public StickerTextView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Set directly, without invalidate, since nothing has been drawn yet.
        inEdit = true;
    }

    /**
     * Laid out first in the box it is added in, the sticker then takes its parent's whole size
     * with the text kept in place, so the text can be moved over the whole photo and enlarged
     * without being cut off.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The check stops the switch to MATCH_PARENT from being posted again once it has happened.
        if (getLayoutParams().width != ViewGroup.LayoutParams.MATCH_PARENT) {
            // Changing the params inside onLayout would request a layout during layout; posting
            // runs the change afterwards.
            post(this::fillParent);
        }
    }

    private void fillParent() {
        if (getLayoutParams().width != ViewGroup.LayoutParams.MATCH_PARENT) {
            // Shifting the matrix by the old left and top keeps the text in the same place on
            // screen once the view starts at the parent's origin.
            matrix.postTranslate(getLeft(), getTop());
            setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void measureText() {
        // UNSPECIFIED lets the text take its natural size, not bounded by the sticker.
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(unspecified, unspecified);
        // textView.draw needs these bounds, as no parent lays the TextView out.
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
    }

    @Override
    public int contentWidth() {
        // Every size query measures again, so a change of text, size or font is reflected at once.
        measureText();
        return textView.getMeasuredWidth();
    }

    @Override
    public int contentHeight() {
        measureText();
        return textView.getMeasuredHeight();
    }

    @Override
    public void drawContent(Canvas canvas) {
        measureText();
        textView.draw(canvas);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
        invalidate();
    }

    public String getText() {
        return textView.getText().toString();
    }

    /** The sticker is bold while it is drawn in a bold style. */
    public void setTypeface(Typeface typeface, int style) {
        // The flag comes from the style passed here, not from the typeface, so getFonttype follows
        // the last call.
        bold = (style & Typeface.BOLD) != 0;
        textView.setTypeface(typeface, style);
        invalidate();
    }

    /** Sets the font, bold when bold is 1. */
    public void setTypefaceAndBold(Typeface typeface, int bold) {
        setTypeface(typeface, bold == 1 ? Typeface.BOLD : Typeface.NORMAL);
    }

    public Typeface getTypefaceFonts() {
        return textView.getTypeface();
    }

    /** True while the text is bold. */
    public boolean getFonttype() {
        return bold;
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
        invalidate();
    }

    public void setTextSize(float size) {
        textSize = size;
        // textSize keeps the value as given; TextView.setTextSize(float) reads it as sp.
        textView.setTextSize(size);
        invalidate();
    }

    public float getTextSize() {
        return textSize;
    }

    /** A shadow of the given colour, blurred over width pixels; width 0 draws none. */
    public void setShadow(int color, int width) {
        shadowColor = color;
        shadowWidth = width;
        // The shadow has no offset, so it surrounds the text evenly.
        textView.setShadowLayer(width, 0, 0, color);
        invalidate();
    }

    public void setShadowColor(int color, int width) {
        setShadow(color, width);
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public int getShadowWidth() {
        return shadowWidth;
    }

    public void setText_Allignment(int alignment) {
        // Any value but left or right centres the text.
        int gravity = alignment == ALIGN_LEFT ? Gravity.LEFT : alignment == ALIGN_RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        textView.setGravity(gravity);
        invalidate();
    }

    public void setAllignmentIntValue(int value) {
        // Only stored for the editor's buttons; the drawn alignment is set by setText_Allignment.
        allignmentIntValue = value;
    }

    public int getAllignmentIntValue() {
        return allignmentIntValue;
    }

    /** Underlines the text; the editor's underline button is passed along. */
    public void setUnderline(ImageButton button) {
        // The flag is only ever added, so this cannot remove an underline.
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        invalidate();
    }

    /** 0 while the text is underlined, 1 otherwise. */
    public int getUnderlineFind() {
        return (textView.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0 ? 0 : 1;
    }

    public void setControlItemsHidden(boolean hidden) {
        // Hidden controls mean edit mode off.
        setInEdit(!hidden);
    }
}
