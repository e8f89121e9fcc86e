package sticker;

import android.content.Context;

import com.lanvirel.turbanphotoeditor.StickerView1;

/** The editor's image sticker: the one sticker implementation, StickerView1. */
public class StickerImageView extends StickerView1 {
    public StickerImageView(Context context) {
        // It adds nothing, so its behaviour and placement are those of StickerView1.
        super(context);
    }
}
