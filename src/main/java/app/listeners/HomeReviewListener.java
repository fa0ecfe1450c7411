package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import c.g.b.d.a.h.n;
import c.g.b.d.a.h.r;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.ReviewInfo;
import com.obnotro.livevideo.videocall.activities.HomeActivity;

import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Handles the review request result: on success it opens the review dialog through
 * PlayCoreDialogWrapperActivity, otherwise it falls back to the store listing.
 */
public final class HomeReviewListener implements c.g.b.d.a.h.a_2 {
   public final HomeActivity activity;
   public final c.g.b.d.a.f.c_2 reviewManager;

   public HomeReviewListener(HomeActivity activity, c.g.b.d.a.f.c_2 reviewManager) {
      this.activity = activity;
      this.reviewManager = reviewManager;
   }

   @Override
   public final void a(r task) {
      HomeActivity home = this.activity;
      c.g.b.d.a.f.c_2 manager = this.reviewManager;
      if (task.e()) {
         Log.e("Review App", "Request Success");
         Object result = task.d();
         ReviewInfo info = (ReviewInfo)result;
         Objects.requireNonNull(manager);
         Intent intent = new Intent(home, PlayCoreDialogWrapperActivity.class);
         intent.putExtra("confirmation_intent", info.a());
         // Passes the home window's current system UI visibility to the wrapper activity.
         intent.putExtra("window_flags", home.getWindow().getDecorView().getWindowSystemUiVisibility());
         n completion = new n();
         intent.putExtra("result_receiver", new c.g.b.d.a.f.b_2(manager.b, completion));
         home.startActivity(intent);
         r flowTask = completion.a;
         // The listener only logs once the task taken from completion reports back.
         ReviewCompleteListener listener = new ReviewCompleteListener(home);
         Objects.requireNonNull(flowTask);
         Executor executor = c.g.b.d.a.h.e_2.a;
         flowTask.b.a(new c.g.b.d.a.h.g(executor, listener));
         flowTask.c();
      } else {
         // Fall back to the store page of this app
         StringBuilder marketUrl = new StringBuilder("market://details?id=");
         marketUrl.append(home.getPackageName());
         Uri marketUri = Uri.parse(marketUrl.toString());
         Intent intent = new Intent("android.intent.action.VIEW", marketUri);

         try {
            // A market scheme link needs a store app to handle it; without one, the https page is
            // tried instead.
            home.startActivity(intent);
         } catch (ActivityNotFoundException e) {
            StringBuilder webUrl = new StringBuilder("https://play.google.com/store/apps/details?id=");
            webUrl.append(home.getPackageName());
            Uri webUri = Uri.parse(webUrl.toString());
            intent = new Intent("android.intent.action.VIEW", webUri);
            // This second start is not guarded, so it throws if nothing handles web links either.
            home.startActivity(intent);
         }
      }

   }
}
