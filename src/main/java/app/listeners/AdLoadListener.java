package app.listeners;

import android.util.Log;

import c.g.b.b.a.n;

import com.obnotro.livevideo.videocall.activities.SplashActivity;

public class AdLoadListener extends c.g.b.b.a.a0.b_2 {
   public final SplashActivity activity;

   public AdLoadListener(SplashActivity activity) {
      this.activity = activity;
   }

   @Override
   public void a(n error) {
      Log.e("onAdFailedToLoad", "onAdFailedToLoad.");
      this.activity.interstitialAd = null;
   }

   @Override
   public void b(Object loaded) {
      c.g.b.b.a.a0.a_2 ad = (c.g.b.b.a.a0.a_2)loaded;
      Log.e("onAdLoaded", "onAdLoaded");
      // Replaces any ad stored earlier with the one just loaded.
      this.activity.interstitialAd = ad;
   }
}
