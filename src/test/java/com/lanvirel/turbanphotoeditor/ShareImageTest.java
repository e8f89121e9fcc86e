/*
 * Drives the share screen under Robolectric with a small PNG in a temporary folder, passed as a
 * string URI extra. The tests check that coming back without consent leaves ads off, that sharing
 * opens a chooser with the picture, and that missing target apps give toasts and no intent. They
 * also cover the first-time dialog: its animation loads, close and suggestions dismiss it, and
 * rate now stores a flag so it does not show again.
 */
package com.lanvirel.turbanphotoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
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
public class ShareImageTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Uri picture;

    @Before
    public void setUp() throws Exception {
        // Created only for its effect on the test application before any activity starts; the
        // instance is not kept.
        new ConsentManager(RuntimeEnvironment.getApplication());
        picture = Uri.fromFile(Pictures.write(new File(folder.getRoot(), "saved.png"), 40, 30));
    }

    private ShareImage open() {
        Intent intent = new Intent().putExtra("imageToShare-uri", picture.toString());
        ShareImage activity = Robolectric.buildActivity(ShareImage.class, intent).setup().get();
        // Idling the main looper lets posted work run, such as showing the first-time dialog the
        // later tests look for.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void comingBackWithoutConsentKeepsTheAdsOff() {
        Intent intent = new Intent().putExtra("imageToShare-uri", picture.toString());
        // The full pause, stop and restart cycle checks that coming back does not switch ads on
        // when no consent was stored.
        Robolectric.buildActivity(ShareImage.class, intent).setup().pause().stop().restart();
        assertFalse(AppState.adsAllowed);
    }

    @Test
    public void shareOpensAChooserWithThePicture() {
        ShareImage activity = open();
        activity.multipleButton.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(picture, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void appsThatAreNotInstalledAreReportedWithAToast() {
        ShareImage activity = open();
        // With checkActivities on, Robolectric refuses intents that no registered activity
        // resolves, so each app button meets an app that is not installed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.instagramButton.performClick();
        assertEquals("Instagram not installed, please try later", ShadowToast.getTextOfLatestToast());
        activity.whatsappButton.performClick();
        assertEquals("Whatsapp have not been installed, Please try later", ShadowToast.getTextOfLatestToast());
        activity.facebookButton.performClick();
        assertEquals("Facebook not installed, please try later", ShadowToast.getTextOfLatestToast());
        // After the three toasts, no intent may have been started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theFirstTimeDialogClosesAndSendsSuggestions() {
        open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A non-null composition shows the animation actually loaded.
        assertNotNull(((LottieAnimationView) dialog.findViewById(R.id.animation_view)).getComposition());
        dialog.findViewById(R.id.close_view).performClick();
        assertFalse(dialog.isShowing());

        // The test expects the dialog again on a second open after a plain close.
        ShareImage activity = open();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.suggestions).performClick();
        // The mail intent is wrapped in a chooser and must target one specific mail app package.
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.google.android.gm", mail.getPackage());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateNowStoresTheFlagAndOpensTheStoreSoTheDialogDoesNotReturn() {
        ShareImage activity = open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.rate_now).performClick();
        assertEquals("market://details?id=com.lanvirel.turbanphotoeditor", shadowOf(activity).getNextStartedActivity().getDataString());
        // The flag is stored as a string under key isFirstTime in the preferences file FirstTime.
        assertEquals("IsFirstTime", activity.getSharedPreferences("FirstTime", 0).getString("isFirstTime", null));

        // Resetting clears the latest dialog, so a null after the next open proves no dialog was
        // shown.
        ShadowDialog.reset();
        open();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
