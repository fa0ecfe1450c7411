/*
 * Receives a broadcast whose action equals the app's package name and reads a delay in
 * milliseconds and a card number from its extras. After that delay it starts CallRingingService
 * with the card number, using a one-shot Timer. Broadcasts with any other action are logged and
 * ignored.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.obnotro.livevideo.videocall.service.CallRingingService;

import java.util.Timer;
import java.util.TimerTask;

public class DelayedCallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        final String action = intent.getAction();


        Log.i("Receiver", "Broadcast received:out------------- "+action);
        // The action is compared with the package name, so only broadcasts sent with that exact
        // action string reach the scheduling code.
        if (action.equals(context.getPackageName())) {
            // Bundle.getInt returns 0 when the key is absent, so a broadcast without "MyData"
            // schedules the service with no delay.
            Integer callback = intent.getExtras().getInt("MyData");
            Integer card = intent.getExtras().getInt("card");
            Log.i("Receiver", "Broadcast received timer in: "+action+" state--- "+callback);

            if(callback!=null){

            // Start the ringing service after the given delay
            Timer timer = new Timer();
            // Timer runs the task on its own background thread, so startService is called off the
            // main thread; a negative delay makes schedule throw IllegalArgumentException.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Log.i("Receiver", "Broadcast received in: "+action);
                    Intent ringingIntent =new Intent(context, CallRingingService.class);
                    ringingIntent.putExtra("card",card);
                    context.startService(ringingIntent);
                    // The call is the timer's only task, so its thread is let go once it has run.
                    timer.cancel();

                }
            }, callback);

            }

        }
    }

}
