/*
 * Checks how screens show ads through AdManager, using the Home screen's Start button. A loaded
 * interstitial in the second slot is shown, and Home waits for its dismissal before going on. With
 * ads disabled, Start goes on at once. Without a loaded ad, the house interstitial and the house
 * banner open AdConfig.baseUrl when tapped.
 */
package com.obnotro.livevideo.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.obnotro.livevideo.videocall.activities.HomeActivity;
import com.obnotro.livevideo.videocall.activities.MainActivity;
import com.obnotro.livevideo.videocall.activities.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.config.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** An interstitial that the network has loaded; the test closes it. */
    static class LoadedAd extends InterstitialAd {
        /**
         * Kept so the test can fire the dismissal by hand, as the user closing the ad would.
         */
        FullScreenContentCallback callback;
        /**
         * Records the activity passed to show, so the test can check where the ad appeared.
         */
        Activity shownIn;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            shownIn = activity;
        }
    }

    /**
     * Both fields are static and outlive a test, so they are put back after each one; otherwise a
     * later test could see the LoadedAd or ads switched off.
     */
    @After
    public void reset() {
        SplashActivity.secondInterstitial = null;
        AdConfig.adsEnabled = true;
    }

    @Test
    public void aLoadedInterstitialIsShownAndItsDismissalGoesOn() {
        LoadedAd ad = new LoadedAd();
        SplashActivity.secondInterstitial = ad;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.cvStart).performClick();
        assertSame(home, ad.shownIn);
        // No dialog and no started activity yet prove that the house ad was skipped and that Home
        // waits for the dismissal before going on.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(Flow.nextStartedActivity());
        ad.callback.onAdDismissedFullScreenContent();
        Flow.assertOpened(MainActivity.class);
    }

    @Test
    public void withAdsDisabledThePlaceGoesOnAtOnce() {
        AdConfig.adsEnabled = false;
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.cvStart).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        Flow.assertOpened(MainActivity.class);
    }

    @Test
    public void houseBannerShowsWhereTheFlagSaysAndItsTapOpensTheBaseUrl() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewGroup banner = home.findViewById(R.id.banner_container);
        assertEquals(1, banner.getChildCount());
        // One child in the banner container and none in the native one show that Home passes show
        // as true for the banner and false for the native slot.
        assertEquals(0, ((ViewGroup) home.findViewById(R.id.native_container)).getChildCount());
        banner.performClick();
        Intent opened = Flow.nextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(AdConfig.baseUrl, opened.getDataString());
    }

    @Test
    public void tappingTheHouseInterstitialOpensTheBaseUrl() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.cvStart).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rlAd).performClick();
        assertEquals(AdConfig.baseUrl, Flow.nextStartedActivity().getDataString());
    }
}
