package app.ads;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.RemoteException;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.lanvirel.turbanphotoeditor.ChooseActivity;
import com.lanvirel.turbanphotoeditor.EditActivity;
import com.lanvirel.turbanphotoeditor.R;
import com.lanvirel.turbanphotoeditor.ShareImage;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.eh;
import com.google.android.gms.internal.ads.i9;
import com.google.android.gms.internal.ads.so;
import com.google.android.gms.internal.ads.ta0;
import com.google.android.gms.internal.ads.un;
import com.google.android.gms.internal.ads.us;
import com.google.android.gms.internal.ads.vn;
import com.google.android.gms.internal.ads.xr0;
import com.google.android.gms.internal.ads.y21;

import accounts.AccountInfo;
import adcallbacks.Callback;
import adcallbacks.ShareCallback;
import adclient.AdRequest;
import adclient.AdRequestFactory;
import adclient.ViewAttacher;
import adloader.AdLoadListener;
import adloader.AdLoader;
import adloader.AdLoaderBuilder;
import adloader.AdView2;
import adloading.AdLoadContext;
import app.back.DeferredTask;
import app.callbacks.EmptyCallback;
import callbacks.NativeAdTask;
import app.callbacks.ProgressVisibilityTask;
import app.callbacks.ShareAppTask;
import app.callbacks.ToolbarClickListener;
import clients.ApiClient;
import connections.ConnectionEntry;
import connections.ConnectionKey;
import connections.ConnectionMap;
import consent.ConsentManager;
import diagnostics.Diagnostics;
import errors.AdErrorHandler;
import executors.RequestTask;
import futures.Listener;
import handles.ReleaseHandle;
import holders.ApiTask;
import holders.ClientHolder;
import holders.WindowHolder;
import jobs.Job;
import jobs.Task;
import jobs.TaskUtils;
import lifecycle.ActivityRecreator;
import lifecycle.RecreateCallbacks;
import listeners.WorkListener;
import nativead.NativeAdData;
import results.ConnectionResult;
import app.scheduling.DelayedWorkTracker;
import specs.WorkSpec;
import status.ConsentStatus;
import store.WorkStore;
import styling.ViewStyler;
import tasks.Registration;
import tasks.TaskHolder;
import tracking.ClickTracker;
import tracking.SignalTracker;
import work.Logger;
import work.Result;
import wrappers.ViewUtils;
import wrappers.ViewWrapper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;

// Runs one of several small tasks, chosen by kind.
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchRunnable(Object object, int kind, Object extra) {
        this.kind = kind;
        this.first = object;
        this.second = extra;
    }

    public DispatchRunnable(Object extra, Object object, int v) {
        this.kind = v;
        this.second = extra;
        this.first = object;
    }

    // Always fails with a NullPointerException.
    private void fail() {
        throw null;
    }

    @Override
    public final void run() {
        // Each kind reads first and second as different types. A kind paired with the wrong
        // objects fails with a ClassCastException when it runs.
        int kind = this.kind;
        switch (kind) {
            case 0: {
                PopupHost holder = (PopupHost) this.first;
                Registration registration = holder.registration;
                if (registration != null) {
                    TaskHolder owner = registration.owner;
                    if (owner != null) {
                        owner.detach(registration);
                    }
                }

                View view = (View) holder.view;
                // Only a view attached to a window, which is what a non-null token shows, can host
                // the holder. Otherwise activeHolder is left unchanged and only the pending task
                // is cleared.
                if (view != null && view.getWindowToken() != null) {
                    Holder holderValue = (Holder) this.second;
                    // A holder that is not ready is shown at offset 0,0 and made active only if it
                    // has content. Either way, pendingTask is cleared on every exit from this
                    // branch.
                    if (!holderValue.isReady()) {
                        if (holderValue.content != null) {
                            holderValue.show(0, 0, false, false);
                            holder.activeHolder = holderValue;
                        }

                        holder.pendingTask = null;
                        return;
                    }

                    holder.activeHolder = holderValue;
                }

                holder.pendingTask = null;
                return;
            }
            case 2: {
                ((RecreateCallbacks) this.second).activity = this.first;
                return;
            }
            case 3: {
                ((Application) this.second).unregisterActivityLifecycleCallbacks((RecreateCallbacks) this.first);
                return;
            }
            case 4: {
                Object second = this.second;
                Object object = this.first;

                try {
                    // The newer stop method, which takes a reason string, is preferred. The
                    // three-argument variant is the fallback when the reflective lookup left it
                    // null.
                    Method method = ActivityRecreator.performStopWithReason;
                    if (method != null) {
                        method.invoke(second, object, false, "AppCompat recreation");
                    } else {
                        ActivityRecreator.performStop.invoke(second, object, false);
                    }
                } catch (RuntimeException error) {
                    if (error.getClass() != RuntimeException.class || error.getMessage() == null || !error.getMessage().startsWith("Unable to stop")) {
                        return;
                    }
                    throw error;
                } catch (Throwable throwable) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", throwable);
                }

                return;
            }
            case 5: {
                TaskUtils.dispatch((ArrayList) this.second, 4);
                return;
            }
            case 6: {
                ((Task) this.second).execute();
                return;
            }
            case 7: {
                ((Job) this.second).complete();
                return;
            }
            case 8: {
                fail();
                return;
            }
            case 9: {
                Object _this = this.first;
                try {
                    ((Runnable) this.second).run();
                } catch (Throwable throwable) {
                    ViewStyler.restore(_this);
                    throw null;
                }
                ViewStyler.restore(_this);
                throw null;
            }
            case 10: {
                Logger.getInstance().debug(DelayedWorkTracker.TAG, String.format("Scheduling work %s", ((WorkSpec) this.second).id));
                ((DelayedWorkTracker) this.first).scheduler.schedule((WorkSpec) this.second);
                return;
            }
            case 11: {
                WorkStore _this = (WorkStore) this.first;
                for (WorkListener listener : (List<WorkListener>) this.second) {
                    listener.value = _this.workState;
                    listener.onChanged(listener.key, listener.value);
                }

                return;
            }
            case 12: {
                // The handle is released in finally so it is freed even when the wrapped runnable
                // throws.
                Object lock = this.second;
                try {
                    ((Runnable) this.first).run();
                } finally {
                    ((ReleaseHandle) lock).release();
                }

                return;
            }
            case 13: {
                // The flag is read and the future is completed under the worker's lock. Otherwise
                // the flag could change between the check and the completion.
                synchronized (((ConstraintTrackingWorker) this.first).o) {
                    // When the flag is set, the future gets a fresh Result rather than the
                    // listener passed in second.
                    if (((ConstraintTrackingWorker) this.first).p) {
                        ConstraintTrackingWorker worker = (ConstraintTrackingWorker) this.first;
                        Result result = new Result();
                        worker.q.j(result);
                    } else {
                        ((ConstraintTrackingWorker) this.first).q.l((Listener) this.second);
                    }
                    return;
                }
            }
            case 14: {
                // The owner reached through the context is the kind-15 runnable that started the
                // load. Its first is the activity and its second is the executor, which is shut
                // down before the view is built.
                AdLoadContext context = (AdLoadContext) this.first;
                ((ExecutorService) ((DispatchRunnable) context.owner).second).shutdown();
                FrameLayout layout = (FrameLayout) ((ChooseActivity) ((DispatchRunnable) context.owner).first).findViewById(R.id.fl_adplaceholder);
                NativeAdView adView = (NativeAdView) ((ChooseActivity) ((DispatchRunnable) context.owner).first).getLayoutInflater().inflate(R.layout.ad_unified_layout, null);
                // The ad is attached only if the activity still holds its loader and the
                // placeholder exists. Otherwise the inflated view is dropped.
                if (((ChooseActivity) ((DispatchRunnable) context.owner).first).nativeAd != null && layout != null) {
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
                    // Missing optional text fields are made invisible (4), so they keep their
                    // layout space. A missing icon is removed entirely (8, gone), so the row
                    // collapses around it.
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

                    un icon = ((vn) adData).c;
                    if (icon == null) {
                        adView.getIconView().setVisibility(8);
                    } else {
                        ((ImageView) adView.getIconView()).setImageDrawable(icon.b);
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

                    // The ad is bound only after every asset view is registered and filled.
                    // Removing the old views first keeps the placeholder to a single ad.
                    adView.setNativeAd(adData);
                    layout.removeAllViews();
                    layout.addView(adView);
                }

                return;
            }
            case 15: {
                ChooseActivity activity = (ChooseActivity) this.first;
                AdLoaderBuilder loaderBuilder = new AdLoaderBuilder(activity, activity.getResources().getString(R.string.native_main_id));
                // Passing this runnable as the context owner lets the kind-14 callback find the
                // activity and executor later.
                AdLoadContext context = new AdLoadContext(8, this);
                loaderBuilder.withAdListener(context);
                AdErrorHandler errorHandler = new AdErrorHandler(1, this);
                loaderBuilder.withErrorHandler(errorHandler);
                try {
                    eh options = new eh(4, false, -1, false, 1, null, false, 0, 0, false, 0);
                    loaderBuilder.adLoaderImpl.setNativeAdOptions(options);
                } catch (RemoteException throwable) {
                    us.h("Failed to specify native ad options", throwable);
                }

                activity.adLoader = loaderBuilder.build();
                Callback callback = new Callback(15);
                AdLoadListener listener = new AdLoadListener(callback);
                activity.adLoader.loadAd(listener);
                return;
            }
            case 16: {
                ContentValues contentValues;
                ToolbarClickListener listener = (ToolbarClickListener) this.first;
                EditActivity activity = listener.activity;
                Bitmap bitmap = (Bitmap) this.second;
                // From API 29, the image is written through MediaStore with a relative path. Older
                // devices write a file directly under external storage and then register its path
                // with the media store.
                if (Build.VERSION.SDK_INT >= 29) {
                    ContentResolver resolver = activity.getContentResolver();
                    contentValues = new ContentValues();
                    // The file name gets a random suffix from 0 to 999, for example ending in
                    // _417.png. Two saves can therefore draw the same name.
                    contentValues.put("_display_name", "TurbanPhotoEditor_" + new Random().nextInt(1000) + ".png");
                    contentValues.put("mime_type", "image/png");
                    contentValues.put("relative_path", Environment.DIRECTORY_PICTURES + "/Turban Photo Editor");
                    activity.imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

                    try {
                        // requireNonNull throws before the stream is opened if the insert returned
                        // no uri.
                        FileOutputStream fos = (FileOutputStream) resolver.openOutputStream(Objects.requireNonNull(activity.imageUri));
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        Objects.requireNonNull(fos);
                    } catch (FileNotFoundException throwable) {
                        throwable.printStackTrace();
                    }

                    System.out.println("#### savedImageUri >Q " + activity.imageUri);
                } else {
                    File externalDir = Environment.getExternalStorageDirectory();
                    File imageDir = new File(externalDir + "/TurbanPhotoEditor");
                    if (!imageDir.exists()) {
                        imageDir.mkdirs();
                    }

                    int nonce = new Random().nextInt(1000);
                    File imageFile = new File(imageDir, String.format("%s_%d.png", "TurbanPhotoEditor", nonce));

                    try {
                        FileOutputStream fos = new FileOutputStream(imageFile);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    } catch (Exception throwable) {
                    }

                    contentValues = new ContentValues(3);
                    contentValues.put("title", "TurbanPhotoEditor");
                    contentValues.put("mime_type", "image/*");
                    contentValues.put("_data", imageFile.getAbsolutePath());
                    activity.imageUri = Uri.fromFile(imageFile.getAbsoluteFile());
                    activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
                    System.out.println("#### savedImageUri <Q " + activity.imageUri);
                }

                // The UI follow-up is posted to the activity's UI thread because this work can run
                // off it.
                listener.activity.runOnUiThread(new DeferredTask(15, this));
                return;
            }
            case 17: {
                Callback callback = (Callback) this.first;
                ((ExecutorService) ((DispatchRunnable) callback.owner).second).shutdown();
                FrameLayout layout = (FrameLayout) ((ShareImage) ((DispatchRunnable) callback.owner).first).findViewById(R.id.fl_adplaceholder);
                NativeAdView adView = (NativeAdView) ((ShareImage) ((DispatchRunnable) callback.owner).first).getLayoutInflater().inflate(R.layout.ad_unified_layout, null);
                // Same binding as kind 14, but this path is gated on the share activity's
                // interstitialAd field and reached through a Callback owner.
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

                    un icon = ((vn) adData).c;
                    if (icon == null) {
                        adView.getIconView().setVisibility(8);
                    } else {
                        ((ImageView) adView.getIconView()).setImageDrawable(icon.b);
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

                    adView.setNativeAd(adData);
                    layout.removeAllViews();
                    layout.addView(adView);
                }

                return;
            }
            case 18: {
                ShareImage activity = (ShareImage) this.first;
                AdLoaderBuilder builder = new AdLoaderBuilder(activity, activity.getResources().getString(R.string.native_share_id));
                // The callback keeps this runnable as its owner, and kind 17 later reads the
                // activity and executor from it.
                Callback callback = new Callback(9, this);
                builder.withAdListener(callback);
                AdErrorHandler errorHandler = new AdErrorHandler(2, this);
                builder.withErrorHandler(errorHandler);
                try {
                    eh options = new eh(4, false, -1, false, 1, null, false, 0, 0, false, 0);
                    builder.adLoaderImpl.setNativeAdOptions(options);
                } catch (RemoteException throwable) {
                    us.h("Failed to specify native ad options", throwable);
                }

                activity.bannerAd = builder.build();
                Callback callback2 = new Callback(15);
                AdLoadListener adLoadListener = new AdLoadListener(callback2);
                activity.bannerAd.loadAd(adLoadListener);
                return;
            }
            case 19: {
                ShareCallback callback = (ShareCallback) this.first;
                ((NativeAdTask) callback.owner).service.shutdown();
                FrameLayout layout = (FrameLayout) ((NativeAdTask) callback.owner).activity.findViewById(R.id.fl_adplaceholder);
                NativeAdView adView = (NativeAdView) ((NativeAdTask) callback.owner).activity.getLayoutInflater().inflate(R.layout.ad_unified_layout, null);
                // Same binding as kind 14, but this path reaches the activity through a
                // NativeAdTask and its service.
                if (((NativeAdTask) callback.owner).activity.activity != null && layout != null) {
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

                    un icon = ((vn) adData).c;
                    if (icon == null) {
                        adView.getIconView().setVisibility(8);
                    } else {
                        ((ImageView) adView.getIconView()).setImageDrawable(icon.b);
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

                    adView.setNativeAd(adData);
                    layout.removeAllViews();
                    layout.addView(adView);
                }

                return;
            }
            case 20: {
                ShareAppTask app = (ShareAppTask) this.first;
                // The constructor is called for its side effect of setting ConsentManager.instance
                // and prefs. The new object itself is discarded.
                new ConsentManager((Context) app.activity);
                if (ConsentManager.instance != null) {
                    // When consent is required, the options menu is rebuilt and progress state 0
                    // is posted. Any other status posts state 1.
                    if (ConsentManager.instance.getStatus() == ConsentStatus.REQUIRED) {
                        app.activity.invalidateOptionsMenu();
                        app.activity.runOnUiThread(new ProgressVisibilityTask(this, 0));
                    } else {
                        app.activity.runOnUiThread(new ProgressVisibilityTask(this, 1));
                    }
                }

                // Ads are initialized only after consent has been stored as true. A missing key
                // counts as false.
                if (ConsentManager.prefs.getBoolean("consent", false)) {
                    MobileAds.a(app.activity, new EmptyCallback(1, this));
                    app.activity.runOnUiThread(new ProgressVisibilityTask(this, 2));
                }

                return;
            }
            case 21: {
                // Priority 10 is the background priority, so this work yields to foreground
                // threads.
                android.os.Process.setThreadPriority(10);
                ((Runnable) this.second).run();
                return;
            }
            case 22: {
                RequestTask requestTask = (RequestTask) this.first;
                // With strict mode enabled, any network access on this thread kills the process,
                // because penaltyDeath is set.
                if (requestTask.useStrictMode) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }

                try {
                    ((Runnable) this.second).run();
                } catch (Throwable throwable) {
                    // The logger level decides the outcome of a failed request: 19 swallows the
                    // throwable silently, 20 logs it at error level (6), and any other value
                    // rethrows it wrapped.
                    switch (((Logger) requestTask.logger).level) {
                        case 19:
                            return;
                        case 20:
                            if (Log.isLoggable("GlideExecutor", 6)) {
                                Log.e("GlideExecutor", "Request threw uncaught throwable", throwable);
                            }

                            return;
                        default:
                            throw new RuntimeException("Request threw uncaught throwable", throwable);
                    }
                }

                return;
            }
            case 23: {
                ViewAttacher attacher = (ViewAttacher) this.second;
                ViewWrapper wrapper = (ViewWrapper) this.first;
                View view = (View) ViewUtils.toView(wrapper);
                attacher.container.addView(view);
                return;
            }
            case 24: {
                ClientHolder clientHolder = (ClientHolder) this.second;
                WindowHolder windowHolder = (WindowHolder) clientHolder.window;
                windowHolder.activity.getWindow().setBackgroundDrawable((Drawable) this.first);
                return;
            }
            case 25: {
                ClickTracker tracker = (ClickTracker) this.second;
                String url = (String) this.first;
                // If appending the click signal fails, the error is recorded and the unmodified
                // parsed URL is still sent.
                Uri result = Uri.parse(url);

                try {
                    result = tracker.signals.a(result, tracker.signalId, tracker.signalValue, null);
                } catch (i9 error) {
                    us.c("Failed to append the click signal to URL: ", error);
                    Diagnostics.INSTANCE.report.recordError("TaggingLibraryJsInterface.recordClick", error);
                }

                tracker.sender.send(result.toString(), null);
                return;
            }
            case 26: {
                SignalTracker tracker = (SignalTracker) this.second;
                ta0[] snapshot = (ta0[]) this.first;
                // Only the first slot of the array is read. An empty slot means nothing is
                // submitted.
                ta0 result = snapshot[0];
                if (result != null) {
                    y21 connected = xr0.o2(result);
                    tracker.signalSink.submit(connected);
                    return;
                }

                return;
            }
            case 27: {
                AdLoader loader = (AdLoader) this.second;
                AdRequest request = (AdRequest) this.first;
                try {
                    loader.adLoaderImpl.loadAd(AdRequestFactory.create(loader.context, request));
                } catch (RemoteException error) {
                    us.e("Failed to load ad.", error);
                }

                return;
            }
            case 28: {
                AdView2 adView = (AdView2) this.second;
                AdLoadListener listener = (AdLoadListener) this.first;
                try {
                    adView.adView.loadAd(listener.callback);
                } catch (IllegalStateException error) {
                    so.a(adView.getContext()).b("BaseAdView.loadAd", error);
                }

                return;
            }
            default: {
                Object first = this.first;
                ApiTask task = (ApiTask) first;
                // A result for a key no longer in the map is ignored.
                ConnectionEntry entry = (ConnectionEntry) ((ConnectionMap) task.connectionMap).entries.get((ConnectionKey) task.key);
                if (entry != null) {
                    ConnectionResult result = (ConnectionResult) this.second;
                    // Error code 0 means success. Any other code is forwarded to the entry
                    // unchanged.
                    if (result.errorCode == 0) {
                        task.started = true;
                        if (((ApiClient) task.client).isConnected()) {
                            // A connected client is reconnected with the account and scopes only
                            // when account info is present.
                            if (task.started) {
                                AccountInfo info = (AccountInfo) task.accountInfo;
                                if (info != null) {
                                    ((ApiClient) task.client).connect(info, (Set) task.scopes);
                                }
                            }
                        } else {
                            try {
                                ApiClient client = (ApiClient) task.client;
                                client.connect(null, client.getSettings());
                            } catch (SecurityException e) {
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                                ((ApiClient) task.client).disconnect("Failed to get service from broker.");
                                entry.notifyResult(new ConnectionResult(10), null);
                            }
                        }
                    } else {
                        entry.notifyResult((ConnectionResult) this.second, null);
                    }
                }

                return;
            }
        }
    }
}
