package app.callbacks;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvirel.turbanphotoeditor.EditActivity;
import com.lanvirel.turbanphotoeditor.R;

import n1.c1_2;
import n1.f0_2;

/**
 * Adapter for sticker/decoration images list.
 */
public final class FrameAdapter extends f0_2 {
    /**
     * count is the number of grid items; it must not exceed the drawables "<prefix>_1" to
     * "<prefix>_<count>".
     */
    public final int count;

    public final EditActivity activity;

    public final String prefix;
    public FrameAdapter(EditActivity editActivity, String str, int count) {
        super();
        this.activity = editActivity;
        this.prefix = str;
        this.count = count;
    }

    /**
     * Returns the number of frames in this category.
     */
    @Override
    public final int a() {
        return count;
    }

    @Override
    public final long b(int i2) {
        // The item id is the position, so ids stay stable only while the list does not change.
        return (long)i2;
    }

    @Override
    public final int c(int viewType) {
        return viewType;
    }

    /**
     * Sizes the cell, loads the frame drawable into it and attaches the click handler.
     */
    @Override
    public final void d(c1_2 holder, int position) {
        FrameViewHolder holder1 = (FrameViewHolder) holder;
        EditActivity editActivity = this.activity;
        // Cells are a third of the screen width and square. The image is a quarter of the width,
        // so on a 1080 px screen that is a 360 px cell around a 270 px image.
        int mWidth = editActivity.getResources().getDisplayMetrics().widthPixels / 3;

        holder1.parentLayout.getLayoutParams().width = mWidth;
        holder1.parentLayout.getLayoutParams().height = mWidth;
        int mImageWidth = editActivity.getResources().getDisplayMetrics().widthPixels / 4;
        holder1.itemImage.getLayoutParams().width = mImageWidth;
        holder1.itemImage.getLayoutParams().height = mImageWidth;

        // getIdentifier returns 0 when no drawable has this name, which gives an empty or failed
        // load rather than an exception here.
        int resid = editActivity.getResources().getIdentifier(this.prefix + "_" + (position + 1), "drawable", editActivity.getPackageName());
        Integer integer = resid;
        com.bumptech.glide.p_2 manager = com.bumptech.glide.b_2.a(editActivity).m.b(editActivity);
        com.bumptech.glide.n_2 builder = new com.bumptech.glide.n_2(manager.i, manager, Drawable.class, manager.j);
        com.bumptech.glide.n_2 request = builder.u(builder.y(integer));
        a4.o_2.a();
        // Pick the scaling transformation that matches the image view's scale type
        w3.a_2 options;
        resolved:
        {
            // Picks a scaling option from the image view's scale type unless a transform is
            // already set or transforms are disallowed. CENTER_CROP crops, the FIT types fit,
            // CENTER_INSIDE and FIT_XY share one strategy, and other types keep the request as it
            // is.
            if (!w3.a_2.f(request.i, 2048) && request.v && holder1.itemImage.getScaleType() != null) {
                w3.a_2 base;
                q3.m_2 strategy;
                q3.i_2 transformation;
                switch (holder1.itemImage.getScaleType()) {
                    case CENTER_CROP:
                        options = request.clone().g(q3.n_2.c, new q3.h_2());
                        break resolved;
                    case CENTER_INSIDE:
                        base = request.clone();
                        strategy = q3.n_2.b;
                        transformation = new q3.i_2();
                        break;
                    case FIT_CENTER:
                    case FIT_START:
                    case FIT_END:
                        options = request.clone().g(q3.n_2.a, new q3.v_2());
                        options.G = true;
                        break resolved;
                    case FIT_XY:
                        base = request.clone();
                        strategy = q3.n_2.b;
                        transformation = new q3.i_2();
                        break;
                    default:
                        options = request;
                        break resolved;
                }
                options = base.g(strategy, transformation);
                options.G = true;
                break resolved;
            }
            options = request;
        }
        Class<Bitmap> bitmapClass = Bitmap.class;
        Class resourceClass = request.K;
        x3.b_2 target;
        // The target mode depends on the resource class: 0 for Bitmap, 1 for any Drawable. Any
        // other class throws.
        if (bitmapClass.equals(resourceClass)) {
            target = new x3.b_2(holder1.itemImage, 0);
        } else {
            if (!Drawable.class.isAssignableFrom(resourceClass)) {
                throw new IllegalArgumentException("Unhandled class: " + resourceClass
                        + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            target = new x3.b_2(holder1.itemImage, 1);
        }
        request.x(target, options);

        // A new listener is set on each bind so the click always carries the current position.
        holder1.itemImage.setOnClickListener(new ItemClickListener(this, position, 0));
    }

    @Override
    public final c1_2 e(RecyclerView parent) {
        View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridframeslist, parent, false);
        return new FrameViewHolder(view1);
    }
}
