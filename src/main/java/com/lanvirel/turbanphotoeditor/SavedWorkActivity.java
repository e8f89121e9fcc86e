/*
 * Shows a grid of the pictures kept in one folder on external storage and lets each be shared or
 * deleted. set() lists the folder, decodes scaled thumbnails into bitmaps and stores each file's
 * path at the same index in paths, and ImageAdapter reads both lists by position. A share tap puts
 * the file name in name, rewrites the file through saveBitmap and passes the returned file URI to
 * ShareImage. A delete tap stores the path in selectedImageUri and asks for confirmation before
 * delete() removes the file and rebuilds the lists. name and selectedImageUri are shared fields,
 * so each must be set just before the method that reads it.
 */
package com.lanvirel.turbanphotoeditor;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class SavedWorkActivity extends AppCompatActivity {

    /**
     * rel1 is the empty-state layout, made visible when the folder is missing or yields no entry.
     */
    RelativeLayout rel,rel1;
    DisplayMetrics metrics;
    /**
     * Screen size in pixels, read once in onCreate; D_width sets the thumbnail sample size in
     * set().
     */
    int D_width,D_height;
    GridView gridView1;
    /**
     * Parallel lists indexed by grid position: bitmaps.get(i) is the thumbnail of the file at
     * paths.get(i).
     */
    ArrayList<Bitmap> bitmaps=new ArrayList<Bitmap>();
    ArrayList<String> paths=new ArrayList<String>();
    ImageView img;
    /**
     * File name without its folder, set by the share click and read by saveBitmap to choose the
     * output file.
     */
    String name;
    /**
     * Target of the last share or delete tap; delete() reads its path and ShareImage sends it.
     */
    Uri selectedImageUri;

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_work);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        rel=(RelativeLayout)findViewById(R.id.rel);
        rel1=(RelativeLayout)findViewById(R.id.rel1);
        gridView1=(GridView)findViewById(R.id.gridView1);
        metrics = getResources().getDisplayMetrics();
        D_width = metrics.widthPixels;
        D_height = metrics.heightPixels;
        set();

    }

    public Uri saveBitmap(Bitmap bitmap) {
        Uri uri=null;
        if(bitmap != null && !bitmap.isRecycled()) {
            File file = new File(Environment.getExternalStorageDirectory()+"/Rajasthani Turban PhotoEditor");
            // The result of mkdirs is not checked; if the folder cannot be made, opening the
            // stream below throws and null is returned.
            if(!file.exists()) {
                file.mkdirs();
            }
            file = new File(file, name);
            // An existing file is deleted and recreated empty; a failed recreate is only logged,
            // since FileOutputStream creates the file anyway.
            if(file.exists()){
                if(file.delete())
                {
                    try {
                        file.createNewFile();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
                // A failed write returns no URI, so nothing is shared.
                boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                // The stream is closed before the written check, so it is closed after both a good
                // and a bad compress.
                fileOutputStream.close();
                if (!written) {
                    throw new IOException("Image not written");
                }
            } catch (Exception e) {
                return null;
            }
            // Three columns are filled: title, MIME type and the absolute path.
            ContentValues values = new ContentValues(3);
            values.put(MediaStore.Images.Media.TITLE, "Rajasthani Turban PhotoEditor");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());

            Uri imageUri = Uri.fromFile(file.getAbsoluteFile());
            uri=imageUri;
            // The insert result is ignored; the caller gets the file URI, not the MediaStore one.
            // From API 29 the media store refuses _data, so, as the editors' saves do, the file is
            // registered this way only below it.
            if (Build.VERSION.SDK_INT < 29) {
                // An earlier entry for the same file is replaced, so the gallery lists it once.
                getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", new String[]{file.getAbsolutePath()});
                getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        }
        return uri;
    }

    /**
     * Loads every folder entry whose absolute path does not contain "Temp" into bitmaps and paths
     * in listFiles order, then fills the grid or shows rel1. It only appends, so a caller that
     * reloads must clear both lists first, as delete() does.
     */
    public void set(){
        File file = new File(Environment.getExternalStorageDirectory().getPath()+"/Rajasthani Turban PhotoEditor");

        // listFiles returns null when the folder does not exist or is not a directory, which leads
        // to the empty state.
        if(file.listFiles()!=null){
            int sz=file.listFiles().length;
            System.out.println("@@@@@@@@@ path "+sz);
            for(int i=0;i<sz;i++){

                if (!file.listFiles()[i].getAbsolutePath().contains("Temp")) {
                    Bitmap bit1=null;
                    // decodeFile returns null for files that are not images; the null is still
                    // added so indexes stay aligned with paths.
                    // Each picture is decoded scaled down towards the width of a grid column.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A bounds-only pass reads outWidth without allocating pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(file.listFiles()[i].getAbsolutePath(), options);
                    // Example: outWidth 3000 and D_width 1080 give 3000*2/1080 = 5, which the
                    // decoder rounds down to a power of two, 4, for a thumbnail 750 pixels wide. A
                    // file that is not an image leaves outWidth at -1, so the quotient is 0 and
                    // max keeps the sample size at 1.
                    options.inSampleSize = Math.max(1, options.outWidth * 2 / D_width);
                    options.inJustDecodeBounds = false;
                    bit1 = BitmapFactory.decodeFile(file.listFiles()[i].getAbsolutePath(), options);
                    System.out.println("########## path "+file.listFiles()[i].getAbsolutePath());
                    bitmaps.add(bit1);
                    paths.add(file.listFiles()[i].getAbsolutePath());
                }
            }

            // Null slots count in the size, so a folder holding only undecodable files still gets
            // an adapter.
            if(bitmaps.size()>0){
                gridView1.setAdapter(new ImageAdapter(SavedWorkActivity.this));
            }else{
                rel1.setVisibility(View.VISIBLE);
            }
        }else{
            rel1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * After "Yes", the file is removed in the background, and the lists are cleared and reloaded
     * once it is gone.
     */
    public void showDeletedialogbox(){

        AlertDialog.Builder builder=new AlertDialog.Builder(this);
        builder.setTitle("Delete Image !!!");
        builder.setMessage("Do you want to delete image ?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // delete() reads selectedImageUri, which the delete button set before opening this
                // dialog.
                delete();

            }

        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });

        builder.show();

    }

    /**
     * Grid adapter backed by the activity's bitmaps and paths lists; getItem and getItemId both
     * return the position itself.
     */
    public class ImageAdapter extends BaseAdapter {
        LayoutInflater inflater;
        private Context con;
        public class Holder{
            ImageView img;
            RelativeLayout r;
            TextView text;
            ImageButton share,delete;
        }

        /**
         * inflater starts null and is fetched in getView the first time a cell has to be inflated.
         */
        public ImageAdapter(Context ctx) {
            inflater = null;
            con=ctx;
        }

        public int getCount() {
            return bitmaps.size();
        }

        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(final int position, View convertView, ViewGroup parent) {
            View vi=convertView;
            // Recycled cells are reused; only a missing convertView is inflated from
            // savedworklist.
            if(convertView==null)
            { inflater = (LayoutInflater) con.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                vi = inflater.inflate(R.layout.savedworklist, null);
            }

            // A new Holder is filled on each call and is not stored on the view, so the child
            // views are looked up every time.
            Holder holder=new Holder();

            holder.r=(RelativeLayout) vi.findViewById(R.id.r);
            holder.img=(ImageView) vi.findViewById(R.id.imageView1);
            holder.text=(TextView) vi.findViewById(R.id.text);
            holder.share=(ImageButton) vi.findViewById(R.id.share);
            holder.delete=(ImageButton) vi.findViewById(R.id.delete);

            holder.share.setColorFilter(Color.parseColor("#000000"));

            holder.img.setImageBitmap(bitmaps.get(position));

            String str=paths.get(position);
            // Only the file name is shown, e.g. ".../folder/a.png" becomes "a.png".
            str= str.substring(str.lastIndexOf("/")+1);
            holder.text.setText(str);

            holder.share.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // position is captured when getView runs, so the click acts on the path stored
                    // at that index.
                    String str=paths.get(position);
                    name=str;
                    name= name.substring(name.lastIndexOf("/")+1);
                    // Rewrites the picture, decoded whole, to the same path before sharing.
                    selectedImageUri=saveBitmap(BitmapFactory.decodeFile(str));
                    if (selectedImageUri == null) {
                        Toast.makeText(SavedWorkActivity.this, "Image could not be saved", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    ShareImage();
                }
            });

            holder.delete.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The plain path is wrapped with Uri.parse so delete() can read it back
                    // through getPath().
                    selectedImageUri=Uri.parse(paths.get(position));
                    showDeletedialogbox();
                }
            });

            return vi;
        }
    }

    /**
     * Removes the file at selectedImageUri off the main thread and asks the media scanner to
     * rescan that path so the gallery entry goes away.
     * The grid is reloaded once the file is gone.
     */
    public void delete() {
        // The same selectedImageUri path is read again inside the task for the scan.
        File file=new File(selectedImageUri.getPath());

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params)
            {
                String str11=selectedImageUri.getPath();
                file.delete();
                // The delete results are not checked; a file that survives both tries is simply
                // listed again by set().
                if (file.exists())
                {
                    file.delete();
                }
                // No callback is passed, so the reload in onPostExecute does not wait for the scan
                // to finish.
                MediaScannerConnection.scanFile(
                        getApplicationContext(),
                        new String[]{str11},
                        null,
                        null
                );
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // Both lists are emptied because set() only appends.
                bitmaps.clear();
                paths.clear();
                // The old cells go too, also when no picture is left.
                gridView1.setAdapter(null);
                set();
            }
        }.execute();


    }

    /**
     * Sends selectedImageUri as a PNG stream through the system chooser with subject and text
     * extras, and grants the receiver access to the URI.
     */
    public void ShareImage(){
        Uri uriPath = selectedImageUri;
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        String shareBody = "Rajasthani Turban PhotoEditor";
        String shareSub = "Try this awesome Rajasthani Turban PhotoEditor App, Download from the link below:";
        String shareLink = "https://play.google.com/store/apps/details?id=com.example.turbanphotoeditor";
        sendIntent.setType("image/png");
        sendIntent.putExtra(Intent.EXTRA_STREAM, uriPath);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareLink);
        // setFlags replaces all flags with the read grant, and addFlags then adds the write grant
        // on top.
        sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sendIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        Intent shareIntent = Intent.createChooser(sendIntent, "Rajasthani Turban PhotoEditor");
        startActivity(shareIntent);
    }

    protected void onDestroy() {
        super.onDestroy();

    }

}
