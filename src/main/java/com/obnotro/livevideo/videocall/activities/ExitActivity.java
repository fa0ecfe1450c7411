/*
 * An exit screen with ads, two buttons that open AdConfig links in custom tabs, back and no
 * buttons that go back, and an exit button that ends the task's activities. A horizontal strip of
 * AdConfig.cachedPages scrolls by itself. scrollRunnable smooth-scrolls one position further on
 * each run and reposts itself; onResume starts that chain and onStop removes it. The layout
 * manager gives every smooth scroll a fixed slow speed.
 */
package com.obnotro.livevideo.videocall.activities;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.link.LinkOpenCallback;
import app.adapters.MachinesAdapter;
import app.config.AdConfig;
import app.config.AdManager;
import app.view.EndlessScrollListener;

import browser.tabs.CustomTabHelper;

import com.bumptech.glide.Glide;

import com.obnotro.livevideo.videocall.R;

public class ExitActivity extends AppCompatActivity {
    public MachinesAdapter adapter;
    public LinearLayoutManager layoutManager;
    public RecyclerView recyclerView;
    /**
     * Created with the activity on the main thread, so posted runs happen on the thread that may
     * touch the views.
     */
    public final Handler handler = new Handler();
    public final Runnable scrollRunnable = new Runnable() {
        // Next target position. It grows by one per run and is never reset, so after a stop and
        // resume the strip carries on from where it was.
        public int scroll = 0;

        @Override
        public void run() {
            // Once the last visible item reaches half the adapter's count and is past position 1,
            // items from 0 up to count minus 2 are rebound. Example: with 10 items this starts at
            // last visible position 5.
            if (ExitActivity.this.layoutManager.findLastVisibleItemPosition() >= ExitActivity.this.adapter.getItemCount() / 2 && ExitActivity.this.layoutManager.findLastVisibleItemPosition() > 1) {
                MachinesAdapter machinesAdapter = ExitActivity.this.adapter;
                machinesAdapter.notifyItemRangeChanged(0, machinesAdapter.getItemCount() - 1);
            }
            RecyclerView recyclerView = (RecyclerView) ExitActivity.this.findViewById(R.id.rvmachine1);
            int i = this.scroll;
            this.scroll = i + 1;
            // RecyclerView passes this to the layout manager's smoothScrollToPosition override
            // below.
            recyclerView.smoothScrollToPosition(i);
            ExitActivity exitActivity = ExitActivity.this;
            // With zero delay the runnable is queued again at once, so it runs on every loop turn
            // and starts a new smooth scroll toward a target one further than the last.
            exitActivity.handler.postDelayed(exitActivity.scrollRunnable, 0);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Paired with removeCallbacks in onStop, so returning to the screen restarts the
        // scrolling. A resume without a stop (a dialog on top) removes the running chain first,
        // so only one runs.
        this.handler.removeCallbacks(this.scrollRunnable);
        this.handler.postDelayed(this.scrollRunnable, 0);
    }

    public void qAds(View view) {
        String str = AdConfig.baseUrl;
        CustomTabHelper.openCustomTab(this, new CustomTabsIntent.Builder().build(), Uri.parse(str), new LinkOpenCallback());
    }

    public void ivInsta(View view) {
        String str = AdConfig.deviceId;
        CustomTabHelper.openCustomTab(this, new CustomTabsIntent.Builder().build(), Uri.parse(str), new LinkOpenCallback());
    }

    public void back(View view) {
        onBackPressed();
    }

    public void exit(View view) {
        // finishAffinity closes this activity and every activity below it in the task that shares
        // its affinity.
        finishAffinity();
    }

    public void no(View view) {
        onBackPressed();
    }

    @Override
    public void onStop() {
        super.onStop();
        this.handler.removeCallbacks(this.scrollRunnable);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_exit);
        AdManager.loadBannerAd(this, AdConfig.facebookPlacementOne, false);
        AdManager.loadNativeAd(this, AdConfig.facebookPlacementFive, true);
        if (!TextUtils.isEmpty(AdConfig.deviceId)) {
            Glide.with(this).load(AdConfig.sessionToken).into((ImageView) findViewById(R.id.ivInsta));
        }
        this.recyclerView = (RecyclerView) findViewById(R.id.rvmachine1);
        this.layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int i) {
                // Each scroll uses 5 ms per pixel, far slower than the default scroller. Example:
                // covering a 200 px item takes one second.
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(ExitActivity.this) {
                    @Override
                    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        return 5.0f;
                    }
                };
                smoothScroller.setTargetPosition(i);
                startSmoothScroll(smoothScroller);
            }
        };
        this.adapter = new MachinesAdapter(AdConfig.cachedPages);
        // The constructor above set VERTICAL; this call switches to HORIZONTAL before the manager
        // is attached, so the strip runs sideways.
        this.layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.setDrawingCacheEnabled(true);
        this.recyclerView.setDrawingCacheQuality(0);
        this.recyclerView.setHasFixedSize(true);
        // The cache size equals the item count at this moment, so each item view stays cached once
        // created.
        this.recyclerView.setItemViewCacheSize(this.adapter.getItemCount());
        this.recyclerView.addOnScrollListener(new EndlessScrollListener(this.layoutManager) {
            @Override
            public void loadMoreItems() {
                // The exit list has no source of more items.
            }
        });
        this.recyclerView.setAdapter(this.adapter);
    }
}
