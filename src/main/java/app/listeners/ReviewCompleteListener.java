package app.listeners;

import android.util.Log;

import c.g.b.d.a.h.r;

import com.obnotro.livevideo.videocall.activities.HomeActivity;

/**
 * The activity argument is not kept; completion is only logged.
 */
public class ReviewCompleteListener implements c.g.b.d.a.h.a_2<Void> {

   public ReviewCompleteListener(HomeActivity activity) {
   }

   @Override
   public void a(r<Void> task) {
      Log.e("Review App", "Complete");
   }
}
