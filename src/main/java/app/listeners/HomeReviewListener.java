/*
 * Handles the result of requesting in-app review info for the home screen. On success it launches
 * the review flow with that info and attaches a listener that logs when the flow finishes. On
 * failure it opens this app's store page, first through a market URI and, if no app handles that,
 * through the web address.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.obnotro.livevideo.videocall.activities.HomeActivity;

import java.util.Objects;

public final class HomeReviewListener implements OnCompleteListener<ReviewInfo> {
   public final HomeActivity activity;
   public final ReviewManager reviewManager;

   public HomeReviewListener(HomeActivity activity, ReviewManager reviewManager) {
      this.activity = activity;
      this.reviewManager = reviewManager;
   }

   @Override
   public final void onComplete(Task<ReviewInfo> task) {
      HomeActivity home = this.activity;
      ReviewManager manager = this.reviewManager;
      if (task.isSuccessful()) {
         Log.e("Review App", "Request Success");
         // The result is read only after isSuccessful, because reading the result of a failed task
         // throws.
         ReviewInfo info = task.getResult();
         Objects.requireNonNull(manager);
         Task<Void> flowTask = manager.launchReviewFlow(home, info);
         // The listener only logs once the launched flow reports back.
         ReviewCompleteListener listener = new ReviewCompleteListener(home);
         Objects.requireNonNull(flowTask);
         flowTask.addOnCompleteListener(listener);
      } else {
         // Fall back to the store page of this app
         StringBuilder marketUrl = new StringBuilder("market://details?id=");
         marketUrl.append(home.getPackageName());
         Uri marketUri = Uri.parse(marketUrl.toString());
         Intent intent = new Intent("android.intent.action.VIEW", marketUri);

         try {
            home.startActivity(intent);
         } catch (ActivityNotFoundException e) {
            StringBuilder webUrl = new StringBuilder("https://play.google.com/store/apps/details?id=");
            webUrl.append(home.getPackageName());
            Uri webUri = Uri.parse(webUrl.toString());
            intent = new Intent("android.intent.action.VIEW", webUri);
            home.startActivity(intent);
         }
      }

   }
}
