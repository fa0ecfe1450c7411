/*
 * On a tap, opens the address held in AdConfig.queryText with a VIEW intent and finishes the
 * splash activity, so going back does not return to the splash screen.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.config.AdConfig;

import com.obnotro.livevideo.videocall.activities.SplashActivity;

public class SplashLinkClickListener implements View.OnClickListener {
   public final SplashActivity.SplashDialog owner;

   public SplashLinkClickListener(SplashActivity.SplashDialog owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      owner.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(AdConfig.queryText)));
      owner.activity.finish();
   }
}
