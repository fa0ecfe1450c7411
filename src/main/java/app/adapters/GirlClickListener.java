/*
 * Handles a tap on a row's join view by registering a listener that opens the profile, then asking
 * the ad manager to show an interstitial for the profile slot.
 */
package app.adapters;

import android.view.View;

import app.config.AdConfig;
import app.config.AdManager;

import com.obnotro.livevideo.videocall.activities.SplashActivity;

public class GirlClickListener implements View.OnClickListener {
   public final int position;
   public final GirlsAdapter adapter;

   public GirlClickListener(GirlsAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public void onClick(View view) {
      // Stored in a shared static field, so a later tap from any row replaces this listener.
      AdManager.adClosedListener = new ProfileOpenListener(this);
      AdManager.showInterstitial(this.adapter.activity, SplashActivity.profileAdSlot, AdConfig.facebookPlacementSeven);
   }
}
