/*
 * Forwards a tap to the calling activity's switchCamera method; the listener holds no state beyond
 * that activity.
 */
package app.listeners;

import android.view.View;

import com.obnotro.livevideo.videocall.activities.CallingActivity;

public class CallingHangUpListener implements View.OnClickListener {
   public final CallingActivity activity;

   public CallingHangUpListener(CallingActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.switchCamera();
   }
}
