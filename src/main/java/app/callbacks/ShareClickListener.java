/*
 * Click listener for the share screen whose mode picks the target. Modes 0, 1 and every mode above
 * 2 call the matching share method on the ShareImage activity, while mode 2 builds its own share
 * intent aimed at a single named app.
 */
package app.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.lanvirel.turbanphotoeditor.ShareImage;

final public class ShareClickListener implements View.OnClickListener {

    public final ShareImage image;
    public final int mode;
    public ShareClickListener(ShareImage image, int mode){
        this.mode = mode;
        this.image = image;
    }

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:
                image.ShareImage(view);
                break;
            case 1:
                image.Instagram(view);
                break;
            case 2: {
                // shares the image directly to WhatsApp
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The image URI comes from the imageToShare-uri extra of the intent that started
                // the activity; Uri.parse throws NullPointerException if that extra is missing.
                Uri uri = Uri.parse(image.getIntent().getStringExtra("imageToShare-uri"));
                // Setting the package limits the intent to that one app, so when it is not
                // installed startActivity throws ActivityNotFoundException and the toast below is
                // shown instead.
                intent.setPackage("com.whatsapp");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.putExtra(Intent.EXTRA_TEXT, "Turban Photo Editor");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Created by  Turban Photo Editor App");
                intent.putExtra(Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=com.example.photoapp");
                intent.setType("image/*");
                // This grants the receiving app read access to the content URI passed in
                // EXTRA_STREAM.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    image.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(image.getApplicationContext(), "Whatsapp have not been installed, Please try later",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                image.Facebook(view);
                break;
        }
    }
}
