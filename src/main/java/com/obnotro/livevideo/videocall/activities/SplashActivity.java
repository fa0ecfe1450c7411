/*
 * Runs the launcher screen: it goes full screen, starts loading the splash interstitial and shows
 * a dialog that can't be cancelled. The AdLoadListener stores the loaded ad in interstitialAd
 * while the dialog waits. proceed hands that ad, or null, to AdManager, which shows it, the house
 * ad or nothing, and starts Home and finishes the splash only once that is closed. Other screens
 * read the static slots at their own ad places.
 */
package com.obnotro.livevideo.videocall.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.config.AdConfig;
import app.config.AdManager;
import app.listeners.AdLoadListener;
import app.listeners.DialogDismissListener;
import app.listeners.FullscreenVisibilityListener;
import app.listeners.SplashLinkClickListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.obnotro.livevideo.videocall.R;

/**
 * The launcher: a full-screen splash with its dialog. Continue shows the splash interstitial, then
 * Home.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * The ad slots the screens show at their places; each stays null while no ad is loaded for it.
     */
    public static InterstitialAd firstInterstitial, secondInterstitial, thirdInterstitial, fourthInterstitial,
            fifthInterstitial, callingAdSlot, profileAdSlot;

    /**
     * The splash interstitial, set by AdLoadListener; null when loading fails.
     */
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(5894);
        decorView.setOnSystemUiVisibilityChangeListener(new FullscreenVisibilityListener(this, decorView));
        // The load is asynchronous: if Continue is tapped before it ends, or after it fails,
        // interstitialAd is still null and AdManager falls back to the house ad dialog.
        InterstitialAd.load(this, AdConfig.interstitialAdPath, new AdRequest.Builder().build(), new AdLoadListener(this));
        new SplashDialog(this);
    }

    public void proceed() {
        // The listener must be set before showInterstitial, because with ads disabled AdManager
        // calls it at once; it is static, so the last screen to set it wins.
        AdManager.adClosedListener = new AdManager.AdClosedListener() {
            @Override
            public void onAdClosed() {
                startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                finish();
            }
        };
        AdManager.showInterstitial(this, interstitialAd, AdConfig.facebookPlacementOne);
    }

    public static class SplashDialog {
        public final SplashActivity activity;

        /**
         * Both buttons' listeners receive this object, whose activity field leads back to the
         * splash screen.
         */
        public SplashDialog(SplashActivity activity) {
            this.activity = activity;
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.dialog_splash);
            dialog.setCancelable(false);
            dialog.findViewById(R.id.btnContinue).setOnClickListener(new DialogDismissListener(this, dialog));
            dialog.findViewById(R.id.btnLink).setOnClickListener(new SplashLinkClickListener(this));
            dialog.show();
        }
    }
}
