/*
 * A screen with a call button, a back button and an overflow popup menu. The call button hands
 * navigation to the AdManager interstitial flow, and ListActivity is opened only inside the close
 * callback. The popup shares a store link to this package, opens this package's store listing
 * (falling back to the web page), or opens a developer page. onCreate requests a banner ad and a
 * native ad for the layout.
 */
package com.obnotro.livevideo.videocall.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.config.AdConfig;
import app.config.AdManager;

import com.obnotro.livevideo.videocall.R;

public class AdviceActivity extends AppCompatActivity {
    public void cvCall(View view) {
        // adClosedListener is a static slot on AdManager, so this assignment replaces whatever
        // callback another screen left there. It must be set before showInterstitial so the close
        // leads to ListActivity.
        AdManager.adClosedListener = new AdManager.AdClosedListener() {
            @Override
            public void onAdClosed() {
                startActivity(new Intent(AdviceActivity.this, ListActivity.class));
                // Finishing here removes this screen, so going back from ListActivity skips it.
                finish();
            }
        };
        AdManager.showInterstitial(this, SplashActivity.firstInterstitial, AdConfig.facebookPlacementSeven);
    }
    public void back(View view) {
        onBackPressed();
    }
    public void more(View view) {
        PopupMenu popupMenu = new PopupMenu(this, view);
        // Items are dispatched by id below (share, rate, more); any other id is consumed with no
        // action.
        popupMenu.getMenuInflater().inflate(R.menu.activity_main_drawer, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.share) {
                    try {
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        // The link is built from getPackageName, so it follows whatever package id
                        // is installed.
                        intent.putExtra("android.intent.extra.TEXT", "Best Girls Video Call Prank App.\nInstall Now\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
                        // If no activity can take the chooser, the catch shows a toast instead of
                        // crashing.
                        startActivity(Intent.createChooser(intent, "Share via"));
                    } catch (ActivityNotFoundException unused) {
                        Toast.makeText(AdviceActivity.this, "Something went wrong!", Toast.LENGTH_SHORT).show();
                    }
                } else if (menuItem.getItemId() == R.id.rate) {
                    // The market: scheme needs a store app. When none handles it, startActivity
                    // throws and the catch retries with the https form of the same listing. That
                    // second call has no guard of its own.
                    Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName()));
                    try {
                        startActivity(intent2);
                    } catch (ActivityNotFoundException unused2) {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                } else if (menuItem.getItemId() == R.id.more) {
                    try {
                        String link = AdConfig.sessionToken;
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer")));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Returns true for every item, including unmatched ids, so the click always counts
                // as handled.
                return true;
            }
        });
        popupMenu.show();
    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_advice);
        AdManager.loadBannerAd(this, AdConfig.facebookPlacementTwo, false);
        AdManager.loadNativeAd(this, AdConfig.facebookPlacementFive, true);
    }
}
