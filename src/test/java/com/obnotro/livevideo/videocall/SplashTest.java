/*
 * Tests open SplashActivity from the package's launch intent, which first checks that the
 * manifest's launcher really is the splash screen. They then check the window flags, the dialog
 * shown at start, which cannot be cancelled, and where each of its two buttons leads.
 */
package com.obnotro.livevideo.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.obnotro.livevideo.videocall.activities.HomeActivity;
import com.obnotro.livevideo.videocall.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.config.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Fails fast if the launcher activity is any other class, before the splash is built with that
     * intent.
     */
    private SplashActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void launcherOpensSplashFullScreenWithItsDialog() {
        SplashActivity splash = launch();
        // Compares the full flag value, so adding or dropping any single system UI flag fails the
        // test.
        assertEquals(5894, splash.getWindow().getDecorView().getSystemUiVisibility());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        // The ad network stand-in serves no ad.
        assertEquals(null, splash.interstitialAd);
    }

    @Test
    public void continueLeadsThroughTheAdToHome() {
        SplashActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnContinue).performClick();
        // Continue starts nothing by itself; Home opens only after the house ad closes, and the
        // splash then finishes.
        assertEquals(null, Flow.nextStartedActivity());
        Flow.closeHouseAd();
        Flow.assertOpened(HomeActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void linkButtonOpensTheQueryTextAndClosesTheSplash() {
        // queryText is static and set before launch; the link button opens it as a plain view
        // intent and finishes the splash with no ad in between.
        AdConfig.queryText = "https://example.org/privacy";
        SplashActivity splash = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnLink).performClick();
        Intent opened = Flow.nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/privacy", opened.getDataString());
        assertTrue(splash.isFinishing());
    }
}
