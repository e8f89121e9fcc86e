/*
 * Tests the start screen under Robolectric: the start button, the storage-permission snackbar, the
 * exit prompt on back, store, share and web links, their offline toasts, and the consent-driven ad
 * start. Static consent and ad state is reset before each test, so each one builds a fresh
 * activity from a known state. Ad set-up runs on a background executor, so the ad tests poll the
 * main looper in real time instead of idling it once.
 */
package com.lanvirel.turbanphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import consent.ConsentManager;
import state.AppState;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    private StartActivity activity;

    @Before
    public void setUp() {
        // Both fields are static and outlive a test; clearing them first stops one test's consent
        // or ad state from leaking into the next.
        ConsentManager.preferences = null;
        AppState.adsEnabled = false;
        activity = Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    /**
     * Clicks the view, runs whatever the click posted, then returns the next started intent, or
     * null when nothing started.
     */
    private Intent clickAndGetStarted(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Marks every network the shadow connectivity manager reports as disconnected, so the screen
     * sees no connection.
     */
    private void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : manager.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
    }

    /** Runs the main looper until the ad set-up on the background executor has got this far. */
    private void awaitAdSetUp(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of 50 ms give the background work about ten seconds to reach the state
        // that done tests for. The looper is idled each round so results it posts get delivered.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A last short wait and idle let work posted just after the condition became true finish
        // as well.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startOpensTheChooser() {
        Intent next = clickAndGetStarted(R.id.start);
        assertEquals(ChooseActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void deniedStorageShowsTheSnackbarWhoseEnableOpensTheAppSettings() {
        // An empty permission result must not create the snackbar; the denial below, with -1 as
        // the platform's denied code, must.
        activity.onRequestPermissionsResult(51, new String[0], new int[0]);
        assertEquals(null, activity.snackbar);
        activity.onRequestPermissionsResult(51, new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[] {-1});
        ShadowLooper.idleMainLooper();
        TextView text = activity.snackbar.getView().findViewById(R.id.snackbar_text);
        assertEquals("App Requires Storage Permissions Please Enable it", text.getText().toString());
        assertTrue(activity.snackbar.isShownOrQueued());

        // The snackbar's action is found by its view id and clicked like any other view.
        Intent settings = clickAndGetStarted(R.id.snackbar_action);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    @Test
    public void backAsksBeforeExitingNoStaysYesCloses() {
        activity.onBackPressed();
        assertEquals(View.VISIBLE, activity.exitLayout.getVisibility());
        activity.noButton.performClick();
        assertEquals(View.INVISIBLE, activity.exitLayout.getVisibility());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        activity.yesButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateUsOpensTheStoreAndShareAppOpensAChooserAfterTheProgressDialog() {
        assertEquals("market://details?id=com.example.photoapps.manhairphotoeditor", clickAndGetStarted(R.id.rate_us).getDataString());

        activity.findViewById(R.id.share_app).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // 300 ms on the fake clock lets the delayed share fire after the progress dialog appears;
        // by then the dialog must be dismissed.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void otherAppsAndThePrivacyPolicyOpenTheirPages() {
        assertTrue(clickAndGetStarted(R.id.men_weddingdress_text).getDataString().contains("menweddingdress"));
        assertTrue(clickAndGetStarted(R.id.sunglass).getDataString().contains("sunglassphotoeditor"));
        assertTrue(clickAndGetStarted(R.id.smokephotoeditor_text).getDataString().contains("smokeeffectphotoeditor"));
        assertTrue(clickAndGetStarted(R.id.more_apps).getDataString().contains("developer?id="));
        Intent policy = clickAndGetStarted(R.id.privacy_policy);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertTrue(policy.getDataString().endsWith("/privacypolicynew.php"));
        // With a connection, the consent button is expected to start no activity.
        activity.privacyConsentView.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void offlineLinksOnlyAskForTheInternet() {
        goOffline();
        // Offline, each link shows a toast instead of starting anything; the three toasts differ
        // in wording and case, and each is matched exactly.
        assertEquals(null, clickAndGetStarted(R.id.more_apps));
        assertEquals("Please Connect To Internet", ShadowToast.getTextOfLatestToast());
        assertEquals(null, clickAndGetStarted(R.id.privacy_policy));
        assertEquals("Please connect to Internet", ShadowToast.getTextOfLatestToast());
        activity.privacyConsentView.performClick();
        assertEquals("Please connect to the Internet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withoutStoredConsentNoAdsStartAndTheConsentButtonShows() throws InterruptedException {
        awaitAdSetUp(() -> activity.privacyConsentView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.privacyConsentView.getVisibility());
        assertFalse(AppState.adsEnabled);
        // ConsentManager.preferences is non-null here, so set-up must have recreated it after
        // setUp cleared it, and no consent must be stored.
        assertFalse(ConsentManager.preferences.getBoolean("consent", false));
    }

    @Test
    public void storedConsentStartsTheAds() throws InterruptedException {
        // Consent goes into the default preferences file, the package name plus _preferences, and
        // is committed synchronously before a second activity is built to read it.
        RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getPackageName() + "_preferences", Context.MODE_PRIVATE)
                .edit().putBoolean("consent", true).commit();
        activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Polls until the background set-up turns adsEnabled on; the consent button must then be
        // gone.
        awaitAdSetUp(() -> AppState.adsEnabled);
        assertTrue(AppState.adsEnabled);
        assertEquals(View.GONE, activity.privacyConsentView.getVisibility());
    }
}
