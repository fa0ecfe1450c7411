/*
 * Receives the result of an interstitial load and stores the ad on the splash activity, or clears
 * the field on failure, so that field holds either a loaded ad or null.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.obnotro.livevideo.videocall.activities.SplashActivity;

public class AdLoadListener extends InterstitialAdLoadCallback {
   public final SplashActivity activity;

   public AdLoadListener(SplashActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onAdFailedToLoad(LoadAdError error) {
      Log.e("onAdFailedToLoad", "onAdFailedToLoad.");
      // Clearing it drops any ad kept from an earlier load.
      this.activity.interstitialAd = null;
   }

   @Override
   public void onAdLoaded(InterstitialAd ad) {
      Log.e("onAdLoaded", "onAdLoaded");
      this.activity.interstitialAd = ad;
   }
}
