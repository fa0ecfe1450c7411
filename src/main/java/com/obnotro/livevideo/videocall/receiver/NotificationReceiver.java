/*
 * Builds and posts a notification when the reminder broadcast arrives; tapping it launches
 * SplashActivity through a PendingIntent.
 */
package com.obnotro.livevideo.videocall.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.obnotro.livevideo.videocall.R;
import com.obnotro.livevideo.videocall.activities.SplashActivity;

/**
 * Posts the daily reminder on the "prank" channel; tapping it opens the app.
 */
public class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent launch = new Intent(context, SplashActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launch, 0);
        // On Android 8 and later the notification shows only if a channel with the id "prank"
        // exists.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "prank")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.notification_text))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // The fixed id 0 makes each reminder replace the one before rather than stack up.
        NotificationManagerCompat.from(context).notify(0, builder.build());
    }
}
