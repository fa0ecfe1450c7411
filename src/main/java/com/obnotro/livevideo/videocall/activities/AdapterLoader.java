/*
 * Runs on a background thread, waits two seconds, then posts an AdapterBinder to the activity's UI
 * thread, because view changes must happen there. If the sleep is interrupted, the stack trace is
 * printed, the binder is never posted, and the shimmer stays visible.
 */
package com.obnotro.livevideo.videocall.activities;

import com.yuyakaido.android.cardstackview.CardStackView;

public class AdapterLoader implements Runnable {

    public final CardStackView view;

    public final ListActivity activity;

    public AdapterLoader(ListActivity activity, CardStackView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        // keep the shimmer placeholder for two seconds before showing the cards
        try {
            Thread.sleep(2000);
            activity.runOnUiThread(new AdapterBinder(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
