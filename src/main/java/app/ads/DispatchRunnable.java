/*
 * Runs one of seven tasks, chosen by an integer kind from 14 to 20, on two untyped payloads, first
 * and second, whose real types depend on the kind. Kinds 15 and 18 build and start a native ad
 * loader for the choose and share screens, and hand this runnable to the loader's listener and
 * error handler. Kinds 14, 17 and 19 take a loaded ad from second, shut down a service reached
 * through a listener's owner, and bind the ad into the screen's placeholder. Kind 16 writes an
 * edited bitmap to shared picture storage and records its Uri on the edit activity. Kind 20 checks
 * consent before initializing Mobile Ads.
 */
package app.ads;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanvirel.turbanphotoeditor.ChooseActivity;
import com.lanvirel.turbanphotoeditor.EditActivity;
import com.lanvirel.turbanphotoeditor.R;
import com.lanvirel.turbanphotoeditor.ShareImage;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.NativeAdOptionsParcel;
import com.google.android.gms.internal.ads.NativeAdImage;
import com.google.android.gms.internal.ads.AdsLogger;
import com.google.android.gms.internal.ads.NativeAdImpl;

import handlers.Callback;
import handlers.ResultCallback;
import adloader.AdLoadListener;
import adloader.AdLoaderBuilder;
import adloading.AdLoadContext;
import app.back.DeferredTask;
import app.callbacks.AdsInitTask;
import app.callbacks.EmptyCallback;
import app.callbacks.ConsentVisibilityTask;
import app.callbacks.ShareAppTask;
import app.callbacks.ToolbarClickListener;
import consent.ConsentManager;
import errors.AdErrorHandler;
import nativead.NativeAdData;
import consentapi.ConsentStatus;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.ExecutorService;

// Runs one of several small tasks, chosen by kind.
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run. Values outside 14 to 20 match no case, so run returns without
     * doing anything.
     */
    public final int kind;
    /**
     * Main payload, whose type varies by kind: an AdLoadContext, ChooseActivity,
     * ToolbarClickListener, Callback, ShareImage, ResultCallback or ShareAppTask. Each case casts
     * it, so a mismatched kind throws ClassCastException.
     */
    public final Object first;
    /**
     * Secondary payload: the loaded NativeAdData for kinds 14, 17 and 19, and the Bitmap to save
     * for kind 16. Kinds 15, 18 and 20 do not read it, but a runnable that later serves as a
     * listener's owner must hold an ExecutorService here.
     */
    public final Object second;

    /**
     * Takes the payload first and the kind in the middle. Both constructors fill the same three
     * fields and differ only in argument order, so check which one a call site uses before
     * reordering its arguments.
     */
    public DispatchRunnable(Object object, int kind, Object extra) {
        this.kind = kind;
        this.first = object;
        this.second = extra;
    }

    /**
     * Takes the extra payload first and the kind last; second gets the first argument and first
     * gets the middle one.
     */
    public DispatchRunnable(Object extra, Object object, int v) {
        this.kind = v;
        this.second = extra;
        this.first = object;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        // Every case ends with return, so no case falls through into the next.
        switch (kind) {
            case 14: {
                // Kind 14 expects first to be an ad listener context whose owner is a
                // DispatchRunnable with a ChooseActivity in first and an ExecutorService in
                // second. The executor is shut down before the check below, so it stops even when
                // the ad is not shown.
                AdLoadContext context = (AdLoadContext) this.first;
                ((ExecutorService) ((DispatchRunnable) context.owner).second).shutdown();
                // The placeholder lookup and the inflation both happen before the check, so a
                // failed check just discards the inflated view.
                FrameLayout layout = (FrameLayout) ((ChooseActivity) ((DispatchRunnable) context.owner).first).findViewById(R.id.fl_adplaceholder);
                NativeAdView adView = (NativeAdView) ((ChooseActivity) ((DispatchRunnable) context.owner).first).getLayoutInflater().inflate(R.layout.ad_unified_layout, null);
                // Binding happens only when the screen has a loader and its placeholder exists in
                // the current layout; otherwise the loaded ad is not displayed.
                if (((ChooseActivity) ((DispatchRunnable) context.owner).first).adLoader != null && layout != null) {
                    NativeAdData adData = (NativeAdData) this.second;
                    // Each asset view is registered with the ad view here, before setNativeAd at
                    // the end, so the ad view knows which child shows which asset.
                    adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
                    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                    adView.setBodyView(adView.findViewById(R.id.ad_body));
                    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                    adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                    adView.setPriceView(adView.findViewById(R.id.ad_price));
                    adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                    adView.setStoreView(adView.findViewById(R.id.ad_store));
                    adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
                    ((TextView) adView.getHeadlineView()).setText(adData.headline());
                    // A missing text asset gets visibility 4 (INVISIBLE), which hides the view but
                    // keeps its space; 0 (VISIBLE) shows it.
                    if (adData.body() == null) {
                        adView.getBodyView().setVisibility(4);
                    } else {
                        adView.getBodyView().setVisibility(0);
                        ((TextView) adView.getBodyView()).setText(adData.body());
                    }

                    if (adData.callToAction() == null) {
                        adView.getCallToActionView().setVisibility(4);
                    } else {
                        adView.getCallToActionView().setVisibility(0);
                        ((Button) adView.getCallToActionView()).setText(adData.callToAction());
                    }

                    // The icon is read through the NativeAdImpl field, so adData must be that
                    // concrete class. A missing icon gets 8 (GONE), which, unlike the other
                    // assets, also gives up its space.
                    NativeAdImage icon = ((NativeAdImpl) adData).icon;
                    if (icon == null) {
                        adView.getIconView().setVisibility(8);
                    } else {
                        ((ImageView) adView.getIconView()).setImageDrawable(icon.drawable);
                        adView.getIconView().setVisibility(0);
                    }

                    if (adData.price() == null) {
                        adView.getPriceView().setVisibility(4);
                    } else {
                        adView.getPriceView().setVisibility(0);
                        ((TextView) adView.getPriceView()).setText(adData.price());
                    }

                    if (adData.store() == null) {
                        adView.getStoreView().setVisibility(4);
                    } else {
                        adView.getStoreView().setVisibility(0);
                        ((TextView) adView.getStoreView()).setText(adData.store());
                    }

                    // starRating is a boxed number, converted with floatValue for the RatingBar.
                    if (adData.starRating() == null) {
                        adView.getStarRatingView().setVisibility(4);
                    } else {
                        ((RatingBar) adView.getStarRatingView()).setRating(adData.starRating().floatValue());
                        adView.getStarRatingView().setVisibility(0);
                    }

                    if (adData.advertiser() == null) {
                        adView.getAdvertiserView().setVisibility(4);
                    } else {
                        ((TextView) adView.getAdvertiserView()).setText(adData.advertiser());
                        adView.getAdvertiserView().setVisibility(0);
                    }

                    // setNativeAd runs only after all assets are bound, and clearing the
                    // placeholder first keeps at most one ad view in it.
                    adView.setNativeAd(adData);
                    layout.removeAllViews();
                    layout.addView(adView);
                }

                return;
            }
            case 15: {
                // Kind 15 starts a native ad load for the choose screen, using the unit id from
                // the native_main_id string resource.
                ChooseActivity activity = (ChooseActivity) this.first;
                AdLoaderBuilder loaderBuilder = new AdLoaderBuilder(activity, activity.getResources().getString(R.string.native_main_id));
                // This runnable is handed to the listener context. Kind 14 reads its context
                // owner's first as a ChooseActivity and its second as an ExecutorService, so a
                // runnable passed this way needs both.
                AdLoadContext context = new AdLoadContext(8, this);
                loaderBuilder.withAdListener(context);
                AdErrorHandler errorHandler = new AdErrorHandler(1, this);
                loaderBuilder.withErrorHandler(errorHandler);
                // Setting options can throw RemoteException. The failure is only logged, and the
                // loader is still built and loaded.
                try {
                    NativeAdOptionsParcel options = new NativeAdOptionsParcel(4, false, -1, false, 1, null, false, 0, 0, false, 0);
                    loaderBuilder.setNativeAdOptions(options);
                } catch (RemoteException throwable) {
                    AdsLogger.warn("Failed to specify native ad options", throwable);
                }

                // adLoader is stored on the activity before loadAd runs; kind 14 checks this field
                // for null before it binds an ad.
                activity.adLoader = loaderBuilder.build();
                Callback callback = new Callback(15);
                AdLoadListener listener = new AdLoadListener(callback);
                activity.adLoader.loadAd(listener);
                return;
            }
            case 16: {
                ContentValues contentValues;
                // Kind 16 saves the Bitmap in second for the EditActivity reached through the
                // toolbar listener, and leaves the result in activity.imageUri.
                ToolbarClickListener listener = (ToolbarClickListener) this.first;
                EditActivity activity = listener.activity;
                Bitmap bitmap = (Bitmap) this.second;
                // API 29 and later write through MediaStore into a subfolder of the shared
                // Pictures directory. Older versions write a file directly under external storage
                // and then register it.
                if (Build.VERSION.SDK_INT >= 29) {
                    ContentResolver resolver = activity.getContentResolver();
                    contentValues = new ContentValues();
                    // nextInt(1000) gives 0 to 999, so names run from _0.png to _999.png. This
                    // branch does not look for an existing entry with the same name.
                    contentValues.put("_display_name", "TurbanPhotoEditor_" + new Random().nextInt(1000) + ".png");
                    contentValues.put("mime_type", "image/png");
                    contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + "/Turban Photo Editor");
                    // insert creates the media entry first; the bytes then go to the stream opened
                    // on the Uri it returns.
                    activity.imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                    try {
                        FileOutputStream fos = (FileOutputStream) resolver.openOutputStream(Objects.requireNonNull(activity.imageUri));
                        // PNG is lossless, so the quality of 100 does not change the output. A
                        // false result from compress becomes an IOException, so both kinds of
                        // failure share one handler.
                        boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        Objects.requireNonNull(fos);
                        // The stream is closed before the result is checked, so a failed encode
                        // does not leave it open.
                        fos.close();
                        if (!written) {
                            throw new IOException("Image not written");
                        }
                    } catch (IOException throwable) {
                        throwable.printStackTrace();
                        // A failed write leaves no entry behind and no saved image.
                        resolver.delete(activity.imageUri, null, null);
                        activity.imageUri = null;
                    }

                    // Logs the Uri, which is null after a failed write.
                    System.out.println("#### savedImageUri >Q " + activity.imageUri);
                } else {
                    // Before API 29 the picture goes to a fixed folder at the root of external
                    // storage, created together with its parents on first use.
                    File externalDir = Environment.getExternalStorageDirectory();
                    File imageDir = new File(externalDir + "/TurbanPhotoEditor");
                    if (!imageDir.exists()) {
                        imageDir.mkdirs();
                    }

                    // The starting number is random in 0 to 999, and the loop below only counts
                    // upward. For example, if _42 and _43 exist, a start of 42 ends at _44.png, so
                    // numbers can pass 999.
                    int nonce = new Random().nextInt(1000);
                    File imageFile = new File(imageDir, String.format("%s_%d.png", "TurbanPhotoEditor", nonce));
                    // A name already taken moves on to the next number, so no saved picture is
                    // overwritten.
                    while (imageFile.exists()) {
                        imageFile = new File(imageDir, String.format("%s_%d.png", "TurbanPhotoEditor", ++nonce));
                    }

                    // Catching Exception covers a FileNotFoundException from opening the file as
                    // well as the IOException thrown for a failed encode.
                    try {
                        FileOutputStream fos = new FileOutputStream(imageFile);
                        boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.close();
                        if (!written) {
                            throw new IOException("Image not written");
                        }
                    } catch (Exception throwable) {
                        // A failed write is neither registered nor shown as saved.
                        imageFile.delete();
                        activity.imageUri = null;
                        // The UI thread is still notified, with imageUri null, and the return
                        // skips the media store registration below.
                        listener.activity.runOnUiThread(new DeferredTask(15, this));
                        return;
                    }

                    // The finished file is registered with the media store by its absolute path in
                    // the _data column. imageUri itself is set to a file Uri, not to the content
                    // Uri that insert returns.
                    contentValues = new ContentValues(3);
                    contentValues.put("title", "TurbanPhotoEditor");
                    contentValues.put("mime_type", "image/*");
                    contentValues.put("_data", imageFile.getAbsolutePath());
                    activity.imageUri = Uri.fromFile(imageFile.getAbsoluteFile());
                    activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    System.out.println("#### savedImageUri <Q " + activity.imageUri);
                }

                // Both branches end by posting the same follow-up to the UI thread. On API 29 and
                // later this also happens after a failed write, with imageUri null.
                listener.activity.runOnUiThread(new DeferredTask(15, this));
                return;
            }
            case 17: {
                // Kind 17 mirrors kind 14 for the share screen. The callback's owner must be a
                // DispatchRunnable with a ShareImage in first and an ExecutorService in second.
                Callback callback = (Callback) this.first;
                ((ExecutorService) ((DispatchRunnable) callback.owner).second).shutdown();
                FrameLayout layout = (FrameLayout) ((ShareImage) ((DispatchRunnable) callback.owner).first).findViewById(R.id.fl_adplaceholder);
                NativeAdView adView = (NativeAdView) ((ShareImage) ((DispatchRunnable) callback.owner).first).getLayoutInflater().inflate(R.layout.ad_unified_layout, null);
                // The gate here is the share screen's interstitialAd field rather than adLoader,
                // so a loaded native ad is shown only when that field is set.
                if (((ShareImage) ((DispatchRunnable) callback.owner).first).interstitialAd != null && layout != null) {
                    NativeAdData adData = (NativeAdData) this.second;
                    adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
                    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                    adView.setBodyView(adView.findViewById(R.id.ad_body));
                    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                    adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                    adView.setPriceView(adView.findViewById(R.id.ad_price));
                    adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                    adView.setStoreView(adView.findViewById(R.id.ad_store));
                    adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
                    ((TextView) adView.getHeadlineView()).setText(adData.headline());
                    if (adData.body() == null) {
                        adView.getBodyView().setVisibility(4);
                    } else {
                        adView.getBodyView().setVisibility(0);
                        ((TextView) adView.getBodyView()).setText(adData.body());
                    }

                    if (adData.callToAction() == null) {
                        adView.getCallToActionView().setVisibility(4);
                    } else {
                        adView.getCallToActionView().setVisibility(0);
                        ((Button) adView.getCallToActionView()).setText(adData.callToAction());
                    }

                    // As in kind 14, the icon read requires NativeAdImpl, and a missing icon
                    // collapses with 8 (GONE).
                    NativeAdImage icon = ((NativeAdImpl) adData).icon;
                    if (icon == null) {
                        adView.getIconView().setVisibility(8);
                    } else {
                        ((ImageView) adView.getIconView()).setImageDrawable(icon.drawable);
                        adView.getIconView().setVisibility(0);
                    }

                    if (adData.price() == null) {
                        adView.getPriceView().setVisibility(4);
                    } else {
                        adView.getPriceView().setVisibility(0);
                        ((TextView) adView.getPriceView()).setText(adData.price());
                    }

                    if (adData.store() == null) {
                        adView.getStoreView().setVisibility(4);
                    } else {
                        adView.getStoreView().setVisibility(0);
                        ((TextView) adView.getStoreView()).setText(adData.store());
                    }

                    if (adData.starRating() == null) {
                        adView.getStarRatingView().setVisibility(4);
                    } else {
                        ((RatingBar) adView.getStarRatingView()).setRating(adData.starRating().floatValue());
                        adView.getStarRatingView().setVisibility(0);
                    }

                    if (adData.advertiser() == null) {
                        adView.getAdvertiserView().setVisibility(4);
                    } else {
                        ((TextView) adView.getAdvertiserView()).setText(adData.advertiser());
                        adView.getAdvertiserView().setVisibility(0);
                    }

                    // The ad is attached last, after every asset view is filled or hidden.
                    adView.setNativeAd(adData);
                    layout.removeAllViews();
                    layout.addView(adView);
                }

                return;
            }
            case 18: {
                // Kind 18 starts the share screen's native ad load from the native_share_id
                // resource, and passes this runnable to both the ad listener and the error
                // handler.
                ShareImage activity = (ShareImage) this.first;
                AdLoaderBuilder builder = new AdLoaderBuilder(activity, activity.getResources().getString(R.string.native_share_id));
                Callback callback = new Callback(9, this);
                builder.withAdListener(callback);
                AdErrorHandler errorHandler = new AdErrorHandler(2, this);
                builder.withErrorHandler(errorHandler);
                // As with kind 15, an options failure is logged and the load still goes ahead.
                try {
                    NativeAdOptionsParcel options = new NativeAdOptionsParcel(4, false, -1, false, 1, null, false, 0, 0, false, 0);
                    builder.setNativeAdOptions(options);
                } catch (RemoteException throwable) {
                    AdsLogger.warn("Failed to specify native ad options", throwable);
                }

                // The loader is stored on the activity before loading, but kind 17 checks
                // interstitialAd, not this field, before it binds.
                activity.adLoader = builder.build();
                Callback callback2 = new Callback(15);
                AdLoadListener adLoadListener = new AdLoadListener(callback2);
                activity.adLoader.loadAd(adLoadListener);
                return;
            }
            case 19: {
                // Kind 19 takes its screen and service from the AdsInitTask that owns the result
                // callback, not from a DispatchRunnable.
                ResultCallback callback = (ResultCallback) this.first;
                ((AdsInitTask) callback.owner).service.shutdown();
                FrameLayout layout = (FrameLayout) ((AdsInitTask) callback.owner).activity.findViewById(R.id.fl_adplaceholder);
                NativeAdView adView = (NativeAdView) ((AdsInitTask) callback.owner).activity.getLayoutInflater().inflate(R.layout.ad_unified_layout, null);
                // Same binding as kind 14, but this path reaches the activity through an
                // AdsInitTask and its service.
                if (((AdsInitTask) callback.owner).activity.adLoader != null && layout != null) {
                    // From here on the ad is bound exactly as in kinds 14 and 17: INVISIBLE for
                    // missing text assets and GONE for a missing icon.
                    NativeAdData adData = (NativeAdData) this.second;
                    adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
                    adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                    adView.setBodyView(adView.findViewById(R.id.ad_body));
                    adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                    adView.setIconView(adView.findViewById(R.id.ad_app_icon));
                    adView.setPriceView(adView.findViewById(R.id.ad_price));
                    adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                    adView.setStoreView(adView.findViewById(R.id.ad_store));
                    adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
                    ((TextView) adView.getHeadlineView()).setText(adData.headline());
                    if (adData.body() == null) {
                        adView.getBodyView().setVisibility(4);
                    } else {
                        adView.getBodyView().setVisibility(0);
                        ((TextView) adView.getBodyView()).setText(adData.body());
                    }

                    if (adData.callToAction() == null) {
                        adView.getCallToActionView().setVisibility(4);
                    } else {
                        adView.getCallToActionView().setVisibility(0);
                        ((Button) adView.getCallToActionView()).setText(adData.callToAction());
                    }

                    NativeAdImage icon = ((NativeAdImpl) adData).icon;
                    if (icon == null) {
                        adView.getIconView().setVisibility(8);
                    } else {
                        ((ImageView) adView.getIconView()).setImageDrawable(icon.drawable);
                        adView.getIconView().setVisibility(0);
                    }

                    if (adData.price() == null) {
                        adView.getPriceView().setVisibility(4);
                    } else {
                        adView.getPriceView().setVisibility(0);
                        ((TextView) adView.getPriceView()).setText(adData.price());
                    }

                    if (adData.store() == null) {
                        adView.getStoreView().setVisibility(4);
                    } else {
                        adView.getStoreView().setVisibility(0);
                        ((TextView) adView.getStoreView()).setText(adData.store());
                    }

                    if (adData.starRating() == null) {
                        adView.getStarRatingView().setVisibility(4);
                    } else {
                        ((RatingBar) adView.getStarRatingView()).setRating(adData.starRating().floatValue());
                        adView.getStarRatingView().setVisibility(0);
                    }

                    if (adData.advertiser() == null) {
                        adView.getAdvertiserView().setVisibility(4);
                    } else {
                        ((TextView) adView.getAdvertiserView()).setText(adData.advertiser());
                        adView.getAdvertiserView().setVisibility(0);
                    }

                    // Clearing the placeholder before adding keeps a single ad view on the screen.
                    adView.setNativeAd(adData);
                    layout.removeAllViews();
                    layout.addView(adView);
                }

                return;
            }
            case 20: {
                // Kind 20 checks consent for the ShareAppTask's activity, and starts Mobile Ads
                // when consent has been stored.
                ShareAppTask app = (ShareAppTask) this.first;
                // The new manager is not kept; the code below reads the static
                // ConsentManager.instance and prefs instead.
                new ConsentManager((Context) app.activity);
                if (ConsentManager.instance != null) {
                    // When consent is required, the options menu is rebuilt and the consent view is
                    // shown. Any other status hides it.
                    if (ConsentManager.instance.getStatus() == ConsentStatus.REQUIRED) {
                        // invalidateOptionsMenu is called on the current thread, while the
                        // visibility change goes through runOnUiThread.
                        app.activity.invalidateOptionsMenu();
                        app.activity.runOnUiThread(new ConsentVisibilityTask(this, 0));
                    } else {
                        app.activity.runOnUiThread(new ConsentVisibilityTask(this, 1));
                    }
                }

                // This check runs whatever the status above was. With the stored flag true, two
                // visibility tasks are posted, first 0 or 1 and then 2. A missing key reads as
                // false and leaves ads uninitialized.
                if (ConsentManager.prefs.getBoolean("consent", false)) {
                    // initialize gets an EmptyCallback bound to this runnable, and task 2 is
                    // posted right after the call without waiting for that callback.
                    MobileAds.initialize(app.activity, new EmptyCallback(1, this));
                    app.activity.runOnUiThread(new ConsentVisibilityTask(this, 2));
                }

                return;
            }
        }
    }
}
