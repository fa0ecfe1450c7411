/*
 * Ends the call screen behind an interstitial: a tap registers a listener that finishes the
 * calling activity, then asks the ad manager to show the ad for the calling slot.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import app.config.AdConfig;
import app.config.AdManager;

import com.obnotro.livevideo.videocall.activities.CallingActivity;
import com.obnotro.livevideo.videocall.activities.SplashActivity;

public class CallingEndClickListener implements View.OnClickListener {
   public final CallingActivity activity;

   public CallingEndClickListener(CallingActivity activity) {
      this.activity = activity;
   }

   @Override
   @SuppressLint("WrongConstant")
   public void onClick(View view) {
      // An anonymous class lets the listener reach the outer activity through
      // CallingEndClickListener.this.
      AdManager.adClosedListener = new AdManager.AdClosedListener() {
         @Override
         public void onAdClosed() {
            CallingEndClickListener.this.activity.finish();
         }
      };
      AdManager.showInterstitial(this.activity, SplashActivity.callingAdSlot, AdConfig.facebookPlacementNine);
   }
}
