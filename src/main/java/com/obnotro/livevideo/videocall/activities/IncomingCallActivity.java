/*
 * A ringing screen for the entry in AdConfig.currentPage. It fills the image from that PageInfo's
 * position as a drawable id, and the name, number and calling line from its link and thumbnail.
 * Back is ignored. Accept stops CallRingingService and opens CallingActivity, which reads the same
 * currentPage to pick its video. Decline stops the service and finishes only inside the
 * interstitial close callback.
 */
package com.obnotro.livevideo.videocall.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.cache.PageInfo;
import app.config.AdConfig;
import app.config.AdManager;

import com.obnotro.livevideo.videocall.R;
import com.obnotro.livevideo.videocall.service.CallRingingService;

public class IncomingCallActivity extends AppCompatActivity {
    public ImageView acceptButton;
    public PageInfo caller;
    public TextView descriptionText;
    public ImageView girlImage;
    public ImageView declineButton;
    public TextView nameText;
    public TextView numberText;

    // Back is ignored while the call is ringing.
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_incoming_call);
        AdManager.loadBannerAd(this, AdConfig.facebookPlacementOne, true);

        // currentPage must be set before this screen starts; a null here throws at the first field
        // read below.
        PageInfo call = AdConfig.currentPage;
        this.caller = call;

        this.girlImage = (ImageView) findViewById(R.id.imggirlconnected);
        this.acceptButton = (ImageView) findViewById(R.id.btnCallAccept);
        this.declineButton = (ImageView) findViewById(R.id.btnCallDecline);
        this.nameText = (TextView) findViewById(R.id.tv_name);
        this.numberText = (TextView) findViewById(R.id.tv_number);
        this.descriptionText = (TextView) findViewById(R.id.tvdes2);

        this.girlImage.setImageResource(call.position);
        this.nameText.setText(call.link);
        this.numberText.setText(call.thumbnail);
        this.descriptionText.setText(call.link + " is video calling you...");

        this.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The service is stopped before moving on so ringing does not continue into the
                // call. finish keeps back from CallingActivity from returning to this ringing
                // screen.
                stopService(new Intent(IncomingCallActivity.this, CallRingingService.class));
                startActivity(new Intent(IncomingCallActivity.this, CallingActivity.class));
                finish();
            }
        });
        this.declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Until this callback runs, the service keeps going and the ringing screen stays
                // up.
                AdManager.adClosedListener = new AdManager.AdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        stopService(new Intent(IncomingCallActivity.this, CallRingingService.class));
                        finish();
                    }
                };
                AdManager.showInterstitial(IncomingCallActivity.this, SplashActivity.thirdInterstitial, AdConfig.facebookPlacementNine);
            }
        });
    }
}
