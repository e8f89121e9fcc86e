/*
 * Handles a tap on a sticker grid cell by turning that cell's drawable into a new StickerImageView
 * on the editor canvas. It reads the EditActivity and name prefix from the owning FrameAdapter, so
 * the resource it decodes, prefix_(position+1), is the one the cell displayed. The new sticker
 * takes over as the activity's sticker in edit, and the sticker panel is closed afterwards.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.RelativeLayout;

import app.ads.StickerOperationListener;
import com.lanvirel.turbanphotoeditor.EditActivity;
import com.lanvirel.turbanphotoeditor.R;
import sticker.StickerImageView;
import ui.ViewStyler;


/**
 * Click listener for the sticker grid's items.
 */
public final class ItemClickListener implements android.view.View.OnClickListener {

    public final int position;
    public final FrameAdapter owner;
    /**
     * Only 0 is handled; any other value makes a click do nothing.
     */
    public final int action;

    public ItemClickListener(FrameAdapter adapter , int position, int action) {
        super();
        this.action = action;
        this.owner = adapter;
        this.position = position;
    }

    /**
     * Action 0 creates a new sticker from the chosen frame and adds it to the canvas.
     */
    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                FrameAdapter frameAdapter = ((FrameAdapter) owner );
                EditActivity editActivity = frameAdapter.activity;
                String str = frameAdapter.prefix;
                StickerImageView sticker2 = new StickerImageView(editActivity.getApplicationContext());
                Bitmap bitmap = BitmapFactory.decodeResource(editActivity.getResources(), editActivity.getResources().getIdentifier(str + "_" + (this.position + 1), "drawable", editActivity.getPackageName()));

                sticker2.setBitmap(bitmap);
                StickerImageView individual_sticker = sticker2;

                // Hides the current text sticker's handles so only the new image sticker shows
                // controls.
                if (EditActivity.textEditor != null) {
                    EditActivity.textEditor.setControlItemsHidden(true);
                }

                StickerOperationListener individual_listener1 = new StickerOperationListener(editActivity, individual_sticker, 0x0f);
                individual_sticker.setOperationListener(individual_listener1);
                // -1 by -1 is MATCH_PARENT in both directions, and -1 as the rule's subject is
                // RelativeLayout.TRUE, so the sticker fills the root layout, centred.
                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(-1, -1);
                layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
                EditActivity.rootLayout.addView(individual_sticker, layoutParams1);
                editActivity.items.add(individual_sticker);
                // The previous sticker leaves edit mode before the new one enters it, so this path
                // never leaves two stickers in edit; items keeps every image sticker added here.
                StickerImageView temp_sticker = editActivity.stickerEditor;
                if (temp_sticker != null)
                    temp_sticker.setInEdit(false);
                editActivity.stickerEditor = individual_sticker;
                editActivity.stickerEditor.setInEdit(true);
                EditActivity fragmentactivity = frameAdapter.activity;
                // Untints the stickers tab, empties the grid and hides its panel, so the toolbar
                // returns to its closed look after one pick.
                ViewStyler.tintText(fragmentactivity, R.color.unselected, fragmentactivity.stickersLabel);
                ViewStyler.tintBackground(fragmentactivity, R.color.unselected, fragmentactivity.stickersButton);
                fragmentactivity.stickersRecycler.removeAllViews();
                fragmentactivity.imagesScrollLayout.setVisibility(View.INVISIBLE);
                return;
        }
    }
}
