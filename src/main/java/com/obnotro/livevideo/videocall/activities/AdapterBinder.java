/*
 * Runs on the UI thread, posted by AdapterLoader, and attaches the list screen's adapter to the
 * card stack before hiding the shimmer placeholder.
 */
package com.obnotro.livevideo.videocall.activities;

import android.view.View;

public class AdapterBinder implements Runnable {

    public final AdapterLoader loader;

    public AdapterBinder(AdapterLoader loader){
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.view.setAdapter(loader.activity.adapter);
        loader.activity.shimmerLayout.setVisibility(View.GONE);
    }
}
