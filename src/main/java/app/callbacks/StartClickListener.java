/*
 * Click handler for the start screen whose mode selects the action: 0 opens ChooseActivity after
 * storage permission checks, 1 hides the exit layout, 2 closes the task's activities, 3 shows the
 * consent privacy options form, 4 opens the privacy policy page, and any higher mode opens the
 * app's system settings. Mode 3 fetches the consent SDK's form manager and consent information
 * through ConsentComponents. It then either shows a loaded form, reports an outcome code to an
 * EmptyAdCallback through main-thread posts, or queues a retry of the consent info update.
 */
package app.callbacks;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.lanvirel.turbanphotoeditor.ChooseActivity;
import com.lanvirel.turbanphotoeditor.StartActivity;

import java.util.concurrent.Executor;

import app.back.DeferredTask;
import consentapi.ConsentRequestParameters;
import consentapi.ConsentStatus;
import consentrequest.ConsentRequester;
import consentsdk.ConsentComponents;
import consentsdk.ConsentFormManager;
import consentsdk.ConsentInformationImpl;
import consentsdk.LazyProvider;
import consentsdk.ListenerNotifier;
import consentsdk.LoadedConsentForm;
import consentsdk.MainThreadUtil;
import handlers.Callback;
import handlers.ResultCallback;
import workers.ConsentUpdateRunnable;

final public class StartClickListener implements View.OnClickListener {

    public final int mode;
    public final StartActivity activity;

    public StartClickListener(StartActivity activity, int mode){
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // On API 33 and above no storage permission is checked, and ChooseActivity opens
                // only when isOtherAppInForeground returns false.
                if (Build.VERSION.SDK_INT >= 33) {
                    // no storage permission request on Android 13 and above

                    boolean b = activity.isOtherAppInForeground(activity);

                    if(!b){
                        Intent intent = new Intent(activity, ChooseActivity.class);
                        // REORDER_TO_FRONT brings an existing ChooseActivity in the task to the
                        // front instead of stacking a new copy.
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        activity.startActivity(intent);
                    }
                    break;
                }
                // Below API 33 one click asks for at most one permission, write before read, and
                // opens ChooseActivity only when both are granted; for example, with write denied
                // the click only shows the write request.
                if (Build.VERSION.SDK_INT >= 23
                        && PermissionLayoutUtils.getWriteStoragePermission(activity)
                        != PackageManager.PERMISSION_GRANTED)
                    PermissionLayoutUtils.requestWriteStoragePermission(activity,
                            new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE});

                else if (Build.VERSION.SDK_INT >= 23
                        && PermissionLayoutUtils.getReadStoragePermission(activity)
                        != PackageManager.PERMISSION_GRANTED)
                    PermissionLayoutUtils.requestReadStoragePermission(activity,
                            new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE});

                else {

                    boolean b = activity.isOtherAppInForeground(activity);

                    if(!b){
                        Intent intent = new Intent(activity, ChooseActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        activity.startActivity(intent);
                    }
                }
                break;
            case 1:
                // INVISIBLE hides the exit layout but keeps its space in the layout, unlike GONE.
                activity.exitLayout.setVisibility(View.INVISIBLE);
                break;
            case 2:
                // finishAffinity finishes this activity and the activities below it in the task
                // that share its affinity.
                activity.finishAffinity();
                break;
            case 3:
                // When offline, only a toast is shown and no consent object is touched.
                if (activity.isNetworkConnected()) {

                    EmptyAdCallback callback = new EmptyAdCallback();
                    // shows the privacy options form when it is available
                    ConsentFormManager formManager = (ConsentFormManager) ((LazyProvider)
                            ConsentComponents.get(activity).formManagerProvider)
                            .get();
                    MainThreadUtil.ensureMainThread();
                    ConsentInformationImpl info = (ConsentInformationImpl) ((LazyProvider)
                            ConsentComponents.get(activity).consentInformationProvider)
                            .get();

                    // Each outcome reaches the callback as a ListenerNotifier posted to
                    // MainThreadUtil.handler with a code: 0 when no consent information exists, 2
                    // when privacy options are not required, 3 when no loaded form is held, and 1
                    // when no form is stored and the status is not NOT_REQUIRED.
                    if (info == null) {
                        MainThreadUtil.handler.post(new ListenerNotifier(callback, 0));
                    } else {
                        Object form = info.formStore.formReference.get();
                        // NOT_REQUIRED is checked first inside, so with that status a stored form
                        // is never shown.
                        if (form != null || info.getPrivacyOptionsRequirementStatus() == ConsentStatus.NOT_REQUIRED) {
                            if (info.getPrivacyOptionsRequirementStatus() == ConsentStatus.NOT_REQUIRED) {
                                MainThreadUtil.handler.post(new ListenerNotifier(callback, 2));
                            } else {
                                LoadedConsentForm loadedForm = (LoadedConsentForm) formManager.loadedForm.get();
                                if (loadedForm != null) {
                                    // After the form is shown, DeferredTask 29 is queued on the
                                    // form manager's executor rather than run on the click thread.
                                    loadedForm.show(activity, callback);

                                    DeferredTask task = new DeferredTask(29, formManager);
                                    formManager.executor.execute(task);
                                } else {
                                    MainThreadUtil.handler.post(new ListenerNotifier(callback, 3));
                                }
                            }
                        } else {
                            MainThreadUtil.handler.post(new ListenerNotifier(callback, 1));
                            // A retry is queued only when an update has already been called and
                            // none is in progress, and the flag is set before the update runnable
                            // is queued.
                            if (info.consentInfoUpdateHasBeenCalled()) {
                                boolean retryInProgress;
                                // Reading the flag under info.lock sees the last value written
                                // under that same lock.
                                synchronized (info.lock) {
                                    retryInProgress = info.retryInProgress;
                                }
                                if (!retryInProgress) {
                                    info.setRetryInProgress(true);
                                    ConsentRequestParameters params = info.requestParameters;
                                    Callback requestCallback = new Callback(21, info);
                                    ResultCallback errorListener = new ResultCallback(24, info);
                                    ConsentRequester requester = info.requester;

                                    // The update reuses the request parameters saved on info, with
                                    // Callback 21 as its callback and ResultCallback 24 as its
                                    // error listener.
                                    ConsentUpdateRunnable updateTask = new ConsentUpdateRunnable(requester
                                            , activity
                                            , params
                                            , requestCallback
                                            , errorListener
                                            , 3
                                            , 0);
                                    ((Executor) requester.executor).execute(updateTask);
                                    // This break leaves the switch, so the warning below is logged
                                    // only when no retry was queued.
                                    break;
                                }
                            }
                            Log.w("UserMessagingPlatform", "Retry request is not executed. consentInfoUpdateHasBeenCalled=" + info.consentInfoUpdateHasBeenCalled() + ", retryRequestIsInProgress=" + info.retryRequestIsInProgress());
                        }
                    }
                } else {
                    Toast.makeText(activity, "Please connect to the Internet", Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                if (activity.isNetworkConnected()) {
                    try {
                        // If no app can handle the VIEW intent, the exception is ignored and the
                        // click does nothing.
                        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://203.0.113.10/privacypolicynew.php")));
                    } catch (ActivityNotFoundException e) {}

                } else {
                    Toast.makeText(activity, "Please connect to Internet", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // opens the app's system settings page

                 boolean check = activity.isOtherAppInForeground(activity);

                 // This runs only when isOtherAppInForeground returns false; the package: URI
                 // points the settings screen at this app.
                 if(!check)
                 {
                     Intent intent = new Intent();
                     intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                     intent.addCategory(Intent.CATEGORY_DEFAULT);
                     intent.setData(Uri.parse("package:" + activity.getPackageName()));
                     // NEW_TASK opens settings in its own task, NO_HISTORY drops it from the back
                     // stack once it is left, and EXCLUDE_FROM_RECENTS keeps it out of the recents
                     // list.
                     intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                     intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                     intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                     activity.startActivity(intent);
                 }
        }
    }
}
