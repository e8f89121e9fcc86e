/*
 * Holds the two views of an inflated gridframeslist cell: the parent layout the adapter resizes
 * and the image Glide loads into; the casts require those ids to be a RelativeLayout and an
 * ImageView.
 */
package app.callbacks;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanvirel.turbanphotoeditor.R;

import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder for sticker items in the list.
 */
public final class FrameViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout parentLayout;

    public final ImageView itemImage;

    public FrameViewHolder(View view1) {
        super(view1);
        this.parentLayout = (RelativeLayout) view1.findViewById(R.id.parent_layout);



        this.itemImage = (ImageView) view1.findViewById(R.id.item_image);
    }
}
