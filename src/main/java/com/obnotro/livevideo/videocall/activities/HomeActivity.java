package com.obnotro.livevideo.videocall.activities;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import b.b.c.h;

import c.g.b.d.a.d.f_2;
import c.g.b.d.a.f.c_2;
import c.g.b.d.a.f.e_2;
import c.g.b.d.a.h.g;
import c.g.b.d.a.h.n;
import c.g.b.d.a.h.r;

import app.config.AdConfig;
import app.config.AdManager;
import app.listeners.HomeReviewListener;

import com.obnotro.livevideo.videocall.R;
import com.obnotro.livevideo.videocall.receiver.NotificationReceiver;

import java.util.Calendar;
import java.util.Objects;
import java.util.concurrent.Executor;

public class HomeActivity extends h {
    /**
     * MainActivity opens only once the interstitial closes. This screen is not finished, so Back
     * returns to it.
     */
    public void cvStart(View view) {
        AdManager.adClosedListener = new AdManager.AdClosedListener() {
            @Override
            public void onAdClosed() {
                startActivity(new Intent(HomeActivity.this, MainActivity.class));
            }
        };
        AdManager.showInterstitialAd(this, SplashActivity.secondInterstitial, AdConfig.facebookPlacementEight);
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
        c.g.b.c.a_2.v(getPackageManager(), new ComponentName(getPackageName(), "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), 1);
        Context applicationContext = getApplicationContext();
        if (applicationContext == null) {
            applicationContext = this;
        }
        c_2 reviewManager = new c_2(new c.g.b.d.a.f.h(applicationContext));
        c.g.b.d.a.f.h reviewService = reviewManager.a;
        f_2 logger = c.g.b.d.a.f.h.c_4;
        Object[] objArr = {reviewService.b};
        logger.b(4, "requestInAppReview (%s)", objArr);
        r reviewTask;
        // When this is null, the task fails at once with an error, as the log message says. The
        // listener is still attached to it below.
        if (reviewService.a == null) {
            logger.b(6, "Play Store app is either not installed or not the official version", new Object[0]);
            e_2 error = new e_2();
            reviewTask = new r();
            reviewTask.b(error);
        } else {
            n taskSource = new n<>();
            reviewService.a.a(new c.g.b.d.a.f.f_2(reviewService, taskSource, taskSource));
            reviewTask = taskSource.a;
        }
        HomeReviewListener homeReviewListener = new HomeReviewListener(this, reviewManager);
        // Both branches assign reviewTask. This makes a null task fail fast instead of at the
        // listener call.
        Objects.requireNonNull(reviewTask);
        Executor executor = c.g.b.d.a.h.e_2.a;
        reviewTask.b.a(new g<>(executor, homeReviewListener));
        reviewTask.c();
    }
    /**
     * Back shows an interstitial and then opens ExitActivity instead of leaving. This activity
     * stays on the stack.
     */
    @Override
    public void onBackPressed() {
        AdManager.adClosedListener = new AdManager.AdClosedListener() {
            @Override
            public void onAdClosed() {
                startActivity(new Intent(HomeActivity.this, ExitActivity.class));
            }
        };
        AdManager.showInterstitialAd(this, SplashActivity.secondInterstitial, AdConfig.facebookPlacementEight);
    }
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);
        AdManager.loadBannerAd(this, AdConfig.facebookPlacementOne, true);
        AdManager.loadNativeAd(this, AdConfig.facebookPlacementFour, false);

        NotificationReceiver nr = new NotificationReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BOOT_COMPLETED);
        registerReceiver(nr, filter);
        // Notification channels exist only on API 26 and above. Creating "prank" again on a later
        // onCreate does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence charSequence = "Normal";
            String str = "Normal";
            NotificationChannel notificationChannel = new NotificationChannel("prank", charSequence, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(str);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        Intent alarmIntent = new Intent(this , NotificationReceiver.class);
        // Request code 0 with the same intent gives an equal PendingIntent each time, so
        // setRepeating replaces the earlier alarm rather than adding one.
        PendingIntent pending_intent = PendingIntent.getBroadcast(this, 0, alarmIntent, 0);
        AlarmManager manager = (AlarmManager) getSystemService( ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        Calendar calendarNow = Calendar.getInstance();
        // Aims at 21:00:00 today. If that time has passed, the next day is used. Example: at 22:30
        // the first alarm is 21:00 tomorrow. Milliseconds are not cleared.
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

        c.d.a.b_2.e(this).k(AdConfig.countryCode).w((ImageView) findViewById(R.id.ad1));
        c.d.a.b_2.e(this).k(AdConfig.appVersion).w((ImageView) findViewById(R.id.ad2));
    }
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // 111 is the request code checked here, and -1 is Activity.RESULT_OK. Both outcomes are
        // only logged.
        if (i == 111) {
            if (i2 == -1) {
                Log.e("App Update", "Update Accept");
            } else {
                Log.e("App Update", "Update Cancel");
            }
        }
    }
}
