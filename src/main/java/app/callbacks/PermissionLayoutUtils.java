/*
 * Stateless static helpers in two groups. The first group checks and requests runtime storage
 * permissions for StartActivity, each request with its own request code. The second is one-line
 * wrappers around StaticLayout.Builder, LayerDrawable, AudioTrack and NetworkSecurityPolicy calls.
 * Each wrapper forwards its arguments unchanged, except where it fixes a value such as start index
 * 0 or layer index 1.
 */
package app.callbacks;

import android.app.Activity;
import android.graphics.drawable.LayerDrawable;
import android.media.AudioDeviceInfo;
import android.media.AudioTrack;
import android.security.NetworkSecurityPolicy;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;

import com.lanvirel.turbanphotoeditor.StartActivity;

public abstract class PermissionLayoutUtils
{
    /**
     * The activity's onRequestPermissionsResult receives request code 12345 for this call, which
     * tells it apart from 51 for the write request and 1 for the read request below.
     */
    public static void requestPermissions(Activity activity, String[] permissions)
    {
        activity.requestPermissions
                (
                        permissions,
                        12345
                );
    }

    // for Taking Permission from user on runtime
    public static void requestWriteStoragePermission(StartActivity activity, String[] permissions)
    {
        activity.requestPermissions
                (
                        permissions,
                        51
                );
    }

    /**
     * Returns PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, and callers compare the
     * result against PERMISSION_GRANTED.
     */
    public static int getWriteStoragePermission(StartActivity activity)
    {
        return activity.checkSelfPermission
                (android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    // for Taking Permission from user on runtime
    public static void requestReadStoragePermission(StartActivity activity, String[] permissions)
    {
        activity.requestPermissions
                (
                        permissions,
                        1
                );
    }

    public static int getReadStoragePermission(StartActivity activity)
    {
        return activity.checkSelfPermission
                (android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Each builder setter changes the builder in place, so these wrappers drop the builder the
     * setter returns.
     */
    public static void setHyphenationFrequency(StaticLayout.Builder builder, int hyphenationFrequency)
    {
        builder.setHyphenationFrequency(hyphenationFrequency);
    }
    public static void setTextDirection(StaticLayout.Builder builder, TextDirectionHeuristic textDir)
    {
        builder.setTextDirection(textDir);
    }
    public static void setAlignment(StaticLayout.Builder builder, Layout.Alignment alignment)
    {
        builder.setAlignment(alignment);
    }
    public static void setMaxLines(StaticLayout.Builder builder, int maxLines)
    {
        builder.setMaxLines(maxLines);
    }
    public static void setIncludePad(StaticLayout.Builder builder, boolean includePad)
    {
        builder.setIncludePad(includePad);
    }
    public static void setEllipsize(StaticLayout.Builder builder, TextUtils.TruncateAt ellipsize)
    {
        builder.setEllipsize(ellipsize);
    }
    /**
     * The add value comes before the multiplier, as the builder takes them; for example (0f, 1f)
     * keeps the default line spacing.
     */
    public static void setLineSpacing(StaticLayout.Builder builder, float spacingAdd, float spacingMult)
    {
        builder.setLineSpacing(spacingAdd, spacingMult);
    }
    public static StaticLayout.Builder obtainStaticLayoutBuilder(CharSequence source,
                                                          int end,
                                                          TextPaint paint,
                                                          int outerWidth)
    {
        // The start is fixed at 0, so the layout covers the source from index 0 up to end, and end
        // must not exceed source.length().
        return StaticLayout.Builder.obtain(source, 0, end, paint, outerWidth);
    }
    public static void checkCleartextTrafficPermitted(NetworkSecurityPolicy policy)
    {
        policy.isCleartextTrafficPermitted();
    }
    public static void setPreferredDevice(AudioTrack track, AudioDeviceInfo device) {
        track.setPreferredDevice(device);
    }
    // sizes the layer at index 1
    public static void setLayerSize(LayerDrawable layerDrawable, int width, int height) {
        layerDrawable.setLayerSize(1, width, height);
    }
    // centers the layer at index 1
    public static void setLayerGravity(LayerDrawable layerDrawable) {
        layerDrawable.setLayerGravity(1, Gravity.CENTER);
    }
}
