/*
 * Logs one message when the launched review flow task completes, whether or not it succeeded.
 */
package app.listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.obnotro.livevideo.videocall.activities.HomeActivity;

public class ReviewCompleteListener implements OnCompleteListener<Void> {

   public ReviewCompleteListener(HomeActivity activity) {
   }

   @Override
   public void onComplete(Task<Void> task) {
      Log.e("Review App", "Complete");
   }
}
