/*
 * Watches system UI visibility changes and writes fixed flags back to the view whenever the
 * reported value has the 4 bit clear, so the view returns to the mode those flags set.
 */
package app.listeners;

import android.view.View;

import com.obnotro.livevideo.videocall.activities.SplashActivity;

public class FullscreenVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
   public final View view;

   public FullscreenVisibilityListener(SplashActivity activity, View view) {
      this.view = view;
   }

   @Override
   public void onSystemUiVisibilityChange(int visibility) {
      // Re-applies the immersive flags once the system bars show again
      if ((visibility & 4) == 0) {
         this.view.setSystemUiVisibility(5894);
      }

   }
}
