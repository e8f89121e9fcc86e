/*
 * Supplies a RecyclerView with one square cell per sticker drawable in a category, where the
 * category is a drawable name prefix and a count fixed at construction. Cell i shows the drawable
 * named prefix_(i+1), so the cells run from prefix_1 to prefix_count. Each image gets an
 * ItemClickListener holding this adapter and the position, which it uses to rebuild the same
 * resource name.
 */
package app.callbacks;

import android.view.LayoutInflater;
import android.view.View;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.lanvirel.turbanphotoeditor.EditActivity;
import com.lanvirel.turbanphotoeditor.R;

/**
 * Adapter for sticker/decoration images list.
 */
public final class FrameAdapter extends RecyclerView.Adapter<FrameViewHolder> {
    /**
     * Number of cells; a name past the last existing drawable resolves to resource id 0 through
     * getIdentifier.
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
    public final int getItemCount() {
        return count;
    }

    @Override
    public final long getItemId(int i2) {
        return (long)i2;
    }

    @Override
    public final int getItemViewType(int viewType) {
        // The position itself is returned as the view type (the parameter is a position despite
        // its name), so each row has its own type and RecyclerView does not reuse a holder across
        // positions.
        return viewType;
    }

    /**
     * Sizes the cell, loads the frame drawable into it and attaches the click handler.
     */
    @Override
    public final void onBindViewHolder(FrameViewHolder holder1, int position) {
        EditActivity editActivity = this.activity;
        // Cells are a third of the screen width and images a quarter, both square; on a
        // 1080-pixel-wide display that is a 360 by 360 cell holding a 270 by 270 image.
        int mWidth = editActivity.getResources().getDisplayMetrics().widthPixels / 3;

        holder1.parentLayout.getLayoutParams().width = mWidth;
        holder1.parentLayout.getLayoutParams().height = mWidth;
        int mImageWidth = editActivity.getResources().getDisplayMetrics().widthPixels / 4;
        holder1.itemImage.getLayoutParams().width = mImageWidth;
        holder1.itemImage.getLayoutParams().height = mImageWidth;

        int resid = editActivity.getResources().getIdentifier(this.prefix + "_" + (position + 1), "drawable", editActivity.getPackageName());
        Glide.with(editActivity).load(resid).into(holder1.itemImage);

        holder1.itemImage.setOnClickListener(new ItemClickListener(this, position, 0));
    }

    @Override
    public final FrameViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.gridframeslist, parent, false);
        return new FrameViewHolder(view1);
    }
}
