/*
 * On a tap, dismisses the given dialog and then calls proceed on the activity of the splash dialog
 * that owns it, in that order.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.obnotro.livevideo.videocall.activities.SplashActivity;

public class DialogDismissListener implements View.OnClickListener {
   public final Dialog dialog;
   public final SplashActivity.SplashDialog owner;

   public DialogDismissListener(SplashActivity.SplashDialog owner, Dialog dialog) {
      this.owner = owner;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      dialog.dismiss();
      owner.activity.proceed();
   }
}
