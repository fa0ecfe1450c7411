/*
 * The home screen. The start button and back both go through the interstitial flow, and
 * MainActivity or ExitActivity is opened only in the close callback. Two buttons open the URIs
 * held in AdConfig, two images are loaded from other AdConfig URLs, and a review button starts the
 * in-app review request. onCreate also registers a NotificationReceiver for boot broadcasts until
 * onDestroy, creates the notification channel on API 26 and above, and schedules a repeating alarm
 * broadcast to NotificationReceiver starting at the next 21:00.
 */
package com.obnotro.livevideo.videocall.activities;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.config.AdConfig;
import app.config.AdManager;
import app.listeners.HomeReviewListener;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.obnotro.livevideo.videocall.R;
import com.obnotro.livevideo.videocall.receiver.NotificationReceiver;

import java.util.Calendar;
import java.util.Objects;

public class HomeActivity extends AppCompatActivity {
    public NotificationReceiver notificationReceiver;

    public void cvStart(View view) {
        // Unlike AdviceActivity, this screen is not finished, so going back from MainActivity
        // returns here.
        AdManager.adClosedListener = new AdManager.AdClosedListener() {
            @Override
            public void onAdClosed() {
                startActivity(new Intent(HomeActivity.this, MainActivity.class));
            }
        };
        AdManager.showInterstitial(this, SplashActivity.secondInterstitial, AdConfig.facebookPlacementEight);
    }
    public void llAd1(View view) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(AdConfig.advertisingId));
        startActivity(intent);
    }
    public void llAd2(View view) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse(AdConfig.languageCode));
        startActivity(intent);
    }
    public void ivAdQ(View view) {
        Context applicationContext = getApplicationContext();
        if (applicationContext == null) {
            applicationContext = this;
        }
        ReviewManager reviewManager = ReviewManagerFactory.create(applicationContext);
        // Without the Play Store the request fails, and the listener falls back to the store page.
        Task<ReviewInfo> reviewTask = reviewManager.requestReviewFlow();
        HomeReviewListener homeReviewListener = new HomeReviewListener(this, reviewManager);
        // Fails right here with NullPointerException if requestReviewFlow returned null, rather
        // than later inside the listener.
        Objects.requireNonNull(reviewTask);
        reviewTask.addOnCompleteListener(homeReviewListener);
    }
    /**
     * super is not called, so back never leaves this screen directly. ExitActivity opens only when
     * the close callback runs.
     */
    @Override
    public void onBackPressed() {
        AdManager.adClosedListener = new AdManager.AdClosedListener() {
            @Override
            public void onAdClosed() {
                startActivity(new Intent(HomeActivity.this, ExitActivity.class));
            }
        };
        AdManager.showInterstitial(this, SplashActivity.secondInterstitial, AdConfig.facebookPlacementEight);
    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);
        AdManager.loadBannerAd(this, AdConfig.facebookPlacementOne, true);
        AdManager.loadNativeAd(this, AdConfig.facebookPlacementFour, false);

        notificationReceiver = new NotificationReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BOOT_COMPLETED);
        registerReceiver(notificationReceiver, filter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence charSequence = "Normal";
            String str = "Normal";
            // Notifications on API 26 and above must post to the id "prank". Creating a channel
            // that already exists on a later onCreate keeps the same channel.
            NotificationChannel notificationChannel = new NotificationChannel("prank", charSequence, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(str);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Intent alarmIntent = new Intent(this , NotificationReceiver.class);
        // The same request code and intent give the same PendingIntent every time, so setRepeating
        // replaces the alarm set on an earlier launch instead of adding a second one.
        PendingIntent pending_intent = PendingIntent.getBroadcast(this, 0, alarmIntent, 0);
        // RTC alarms go by wall-clock time and do not wake a sleeping device; a due alarm fires at
        // the next wake.
        AlarmManager manager = (AlarmManager) getSystemService( ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        Calendar calendarNow = Calendar.getInstance();
        // The target is today at 21:00:00, with the milliseconds left from now. Example: at 22:30
        // that time has passed, so it moves to tomorrow at 21:00; at 08:00 it stays today.
        calendar.set(Calendar.HOUR_OF_DAY, 21);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long startUpTime = calendar.getTimeInMillis();
        if (startUpTime < calendarNow.getTimeInMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            startUpTime = calendar.getTimeInMillis();
        }
        // Repeats every twelve hours.
        manager.setRepeating(AlarmManager.RTC, startUpTime, 43200000L, pending_intent);

        Glide.with(this).load(AdConfig.countryCode).into((ImageView) findViewById(R.id.ad1));
        Glide.with(this).load(AdConfig.appVersion).into((ImageView) findViewById(R.id.ad2));
    }
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only request code 111 is handled. Result -1 (Activity.RESULT_OK) logs acceptance; any
        // other result logs cancel. Nothing else happens either way.
        if (i == 111) {
            if (i2 == -1) {
                Log.e("App Update", "Update Accept");
            } else {
                Log.e("App Update", "Update Cancel");
            }
        }
    }
    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so a destroyed or recreated screen leaves no
        // receiver behind.
        unregisterReceiver(notificationReceiver);
        super.onDestroy();
    }
}
