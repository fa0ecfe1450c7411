/*
 * Plays the system default ringtone on a loop from the first start command, and opens the incoming
 * call screen in a new task on every start command; onDestroy releases the player, which is how
 * stopping the service silences it.
 */
package com.obnotro.livevideo.videocall.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;

import com.obnotro.livevideo.videocall.activities.IncomingCallActivity;

import java.io.IOException;

/**
 * Rings with the phone's default ringtone and opens the incoming call; stopping the service stops
 * the ringing.
 */
public class CallRingingService extends Service {
    public MediaPlayer player;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The null check keeps a repeated start from creating a second player; a setup that threw
        // still leaves player set, so later starts don't retry it.
        if (player == null) {
            player = new MediaPlayer();
            try {
                player.setDataSource(this, Settings.System.DEFAULT_RINGTONE_URI);
                player.setLooping(true);
                player.prepare();
                player.start();
            } catch (IOException e) {
                Log.e("CallRingingService", "No ringtone to play", e);
            }
        }
        // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a Service context.
        startActivity(new Intent(this, IncomingCallActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
