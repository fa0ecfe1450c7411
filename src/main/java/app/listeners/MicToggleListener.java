/*
 * Toggles the mic button between its on and off icons, using the calling activity's isRunning flag
 * as the mic state.
 */
package app.listeners;

import android.view.View;

import com.obnotro.livevideo.videocall.R;
import com.obnotro.livevideo.videocall.activities.CallingActivity;

public class MicToggleListener implements View.OnClickListener {
   public final CallingActivity activity;

   public MicToggleListener(CallingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      Boolean micOn;
      if (this.activity.isRunning) {
         this.activity.micButton.setBackgroundResource(R.drawable.ic_mic_off);
         micOn = false;
      } else {
         this.activity.micButton.setBackgroundResource(R.drawable.ic_mic);
         micOn = true;
      }

      // The flag is flipped after the icon changes, so the next tap sees the new state; true
      // matches the mic-on icon.
      this.activity.isRunning = micOn;
   }
}
