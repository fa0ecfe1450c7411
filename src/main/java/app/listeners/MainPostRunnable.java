/*
 * Posts the main activity, which is itself a Runnable, to the activity's handler with zero delay,
 * so it runs on a later turn of the handler's queue rather than inline.
 */
package app.listeners;

import com.obnotro.livevideo.videocall.activities.MainActivity;

public class MainPostRunnable implements Runnable {
   public final MainActivity activity;

   public MainPostRunnable(MainActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      MainActivity main = this.activity;
      main.handler.postDelayed(main, 0L);
   }
}
