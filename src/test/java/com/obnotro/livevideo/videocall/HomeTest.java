/*
 * Checks the Home screen. It covers the rate button and the two image ads whose pictures and links
 * come from AdConfig settings. Start and back go through the house interstitial to Main and Exit.
 * The reminder alarm is set on creation, its notification reopens the app, and its boot receiver
 * is gone once Home is destroyed.
 */
package com.obnotro.livevideo.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obnotro.livevideo.videocall.activities.ExitActivity;
import com.obnotro.livevideo.videocall.activities.HomeActivity;
import com.obnotro.livevideo.videocall.activities.MainActivity;
import com.obnotro.livevideo.videocall.activities.SplashActivity;

import java.lang.reflect.Field;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import app.config.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * setup runs create, start and resume, so Home's views and listeners are in place.
     */
    private HomeActivity open() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void rateFallsBackToTheStoreListingWithoutPlayStore() throws Exception {
        HomeActivity home = open();
        home.findViewById(R.id.ivAdQ).performClick();
        // The link opens some time after the tap, so the test waits for the started activity
        // rather than reading it at once.
        Flow.idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals("market://details?id=" + home.getPackageName(), Flow.nextStartedActivity().getDataString());
    }

    private static Object glideModel(View view) throws Exception {
        // Glide keeps its request in the view's tag under this id; the request's private model
        // field holds what was passed to load, and reflection reads it here. If that field is
        // renamed, getDeclaredField throws NoSuchFieldException.
        Object request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    @Test
    public void imagesAreRequestedAndAdLinksOpenTheirSettings() throws Exception {
        // Home reads these static settings when it is created, so they are set before open(); ad1
        // and ad2 load the first two as images, and llAd1 and llAd2 open the other two.
        AdConfig.countryCode = "https://example.org/one.png";
        AdConfig.appVersion = "https://example.org/two.png";
        AdConfig.advertisingId = "https://example.org/one";
        AdConfig.languageCode = "https://example.org/two";
        HomeActivity home = open();
        assertEquals(AdConfig.countryCode, glideModel(home.findViewById(R.id.ad1)));
        assertEquals(AdConfig.appVersion, glideModel(home.findViewById(R.id.ad2)));
        home.findViewById(R.id.llAd1).performClick();
        assertEquals(AdConfig.advertisingId, Flow.nextStartedActivity().getDataString());
        home.findViewById(R.id.llAd2).performClick();
        assertEquals(AdConfig.languageCode, Flow.nextStartedActivity().getDataString());
    }

    @Test
    public void startAndBackGoThroughTheAd() {
        HomeActivity home = open();
        home.findViewById(R.id.cvStart).performClick();
        Flow.closeHouseAd();
        Flow.assertOpened(MainActivity.class);
        // Back also goes through the house ad, then opens ExitActivity instead of simply closing
        // Home.
        home.onBackPressed();
        Flow.closeHouseAd();
        Flow.assertOpened(ExitActivity.class);
    }

    @Test
    public void reminderIsSetForNineAndPostsANotificationThatOpensTheApp() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        ShadowAlarmManager.ScheduledAlarm alarm =
                shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // The alarm fires at 21:00 and repeats every 43200000 ms, that is every 12 hours.
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        assertEquals(43200000L, alarm.getIntervalMs());

        alarm.operation.send();
        // Idling the main looper delivers the alarm's broadcast, so the notification gets posted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("prank", posted.getChannelId());
        assertEquals(app.getString(R.string.app_name), shadowOf(posted).getContentTitle());

        posted.contentIntent.send();
        Flow.assertOpened(SplashActivity.class);

        home.destroy();
        // With no receiver for boot completed left, the test shows that Home unregisters it when
        // destroyed.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent(Intent.ACTION_BOOT_COMPLETED)).isEmpty());
    }
}
