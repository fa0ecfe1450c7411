/*
 * Robolectric tests drive the app's screens by clicks and popup menu choices, then check which
 * activity each step starts and whether the current screen finishes. Flow helpers are called
 * between steps to wait, close the house ad and read the started intents. The choose helper gives
 * every menu test the same path into the overflow popup. The exit-screen test writes static
 * AdConfig fields that other tests can also read, so it clears the cached pages again at its end.
 */
package com.obnotro.livevideo.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonParseException;
import com.obnotro.livevideo.videocall.activities.AdviceActivity;
import com.obnotro.livevideo.videocall.activities.ExitActivity;
import com.obnotro.livevideo.videocall.activities.ListActivity;
import com.obnotro.livevideo.videocall.activities.MainActivity;
import com.obnotro.livevideo.videocall.activities.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowPopupMenu;

import app.cache.CachedPage;
import app.config.AdConfig;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void mainRevealsInThreeStepsAndCallGoesThroughTheAdToTheList() throws Exception {
        // setup() takes the activity through create, start and resume, so any reveal work it
        // schedules is already queued when the waits begin.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each wait ends when the next image shows, and the asserts between waits check that later
        // views are still hidden, so the order of the reveal is tested and not only its end state.
        Flow.idleUntil(() -> main.firstImage.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, main.secondImage.getVisibility());
        assertEquals(View.INVISIBLE, main.matchText.getVisibility());
        Flow.idleUntil(() -> main.secondImage.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, main.matchText.getVisibility());
        assertEquals(View.INVISIBLE, main.thirdImage.getVisibility());
        Flow.idleUntil(() -> main.thirdImage.getVisibility() == View.VISIBLE);

        // The call card does not open the list at once: the list is expected only after the house
        // ad is closed.
        main.findViewById(R.id.cvCall).performClick();
        Flow.closeHouseAd();
        Flow.assertOpened(ListActivity.class);
    }

    /**
     * Clicks the overflow button, takes the popup Robolectric recorded last and calls its item
     * listener with the item found by id, so no touch on the menu itself is needed; an id missing
     * from the menu hands the listener null.
     */
    private static void choose(Activity screen, int item) {
        screen.findViewById(R.id.more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    @Test
    public void menusShareRateAdviseAndShowMoreApps() {
        // The profile screen reads a one-field JSON object from the "girls" extra, the same shape
        // the refusal test below breaks.
        Intent profile = new Intent().putExtra("girls", "{\"link\":\"Kinsley\"}");
        Activity[] screens = {
                Robolectric.buildActivity(MainActivity.class).setup().get(),
                Robolectric.buildActivity(ListActivity.class).setup().get(),
                Robolectric.buildActivity(ProfileActivity.class, profile).setup().get(),
                Robolectric.buildActivity(AdviceActivity.class).setup().get()};
        for (Activity screen : screens) {
            // Share must end with the Play Store details link for the app's own package, rate must
            // open the market scheme for it, and more apps needs only the developer-page prefix.
            String store = "https://play.google.com/store/apps/details?id=" + screen.getPackageName();
            choose(screen, R.id.share);
            Intent chooser = Flow.nextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).endsWith(store));

            choose(screen, R.id.rate);
            assertEquals("market://details?id=" + screen.getPackageName(), Flow.nextStartedActivity().getDataString());

            choose(screen, R.id.more);
            assertTrue(Flow.nextStartedActivity().getDataString().startsWith("https://play.google.com/store/apps/developer?id="));

            // Advice is tried only from the main and list screens; once it opens, the list screen
            // finishes while the main screen stays, so isFinishing must equal "is the list
            // screen".
            if (!(screen instanceof ProfileActivity || screen instanceof AdviceActivity)) {
                choose(screen, R.id.advice);
                Flow.closeHouseAd();
                Flow.assertOpened(AdviceActivity.class);
                assertEquals(screen instanceof ListActivity, screen.isFinishing());
            }
        }
    }

    @Test
    public void adviceCallGoesThroughTheAdToTheListAndBackReturns() {
        AdviceActivity advice = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        // The click alone must not finish the advice screen; it finishes only after the ad closes
        // and the list opens.
        advice.findViewById(R.id.cvCall).performClick();
        assertFalse(advice.isFinishing());
        Flow.closeHouseAd();
        Flow.assertOpened(ListActivity.class);
        assertTrue(advice.isFinishing());

        AdviceActivity again = Robolectric.buildActivity(AdviceActivity.class).setup().get();
        // A fresh screen is used so the first one's finished state cannot make this check pass;
        // back finishes it without any ad.
        again.findViewById(R.id.back).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void profileBackReturnsThroughTheAd() {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class,
                new Intent().putExtra("girls", "{\"link\":\"Kinsley\"}")).setup().get();
        // Back on the profile goes through the ad too: the screen is still alive until the ad is
        // closed.
        profile.findViewById(R.id.ivBack).performClick();
        assertFalse(profile.isFinishing());
        Flow.closeHouseAd();
        assertTrue(profile.isFinishing());
    }

    @Test
    public void profileRefusesContentAfterItsProfile() {
        // Both inputs hold a complete profile followed by more text, a stray token in one and a
        // second object in the other, and setup must throw JsonParseException for each, so the
        // parser has to consume the whole string.
        for (String girls : new String[] {"{\"link\":\"Kinsley\"} x", "{\"link\":\"Kinsley\"}{\"link\":\"Adeline\"}"}) {
            Intent profile = new Intent().putExtra("girls", girls);
            assertThrows(JsonParseException.class, () -> Robolectric.buildActivity(ProfileActivity.class, profile).setup());
        }
    }

    /** The exit screen scrolls on every pass of the main loop, so the loop runs on its own thread here. */
    @Test
    @LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
    public void exitRunsItsScrollLoopAndItsButtonsWork() throws Exception {
        // These static values feed the screen: the first list row gets the cached page and the
        // Instagram button opens deviceId.
        AdConfig.deviceId = "https://example.org/follow";
        CachedPage page = new CachedPage();
        page.link = "https://example.org/app";
        AdConfig.cachedPages.add(page);
        List<ActivityController<ExitActivity>> screens = new ArrayList<>();
        // Three screens are built on the main thread because the exit, back and no buttons each
        // finish their own screen.
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            for (int i = 0; i < 3; i++) {
                screens.add(Robolectric.buildActivity(ExitActivity.class).setup());
            }
        });
        ExitActivity exit = screens.get(0).get();
        // The scroll counter is a private field of the runnable's class read by reflection; if it
        // is renamed, getDeclaredField throws NoSuchFieldException.
        Field scroll = exit.scrollRunnable.getClass().getDeclaredField("scroll");
        scroll.setAccessible(true);
        int before = scroll.getInt(exit.scrollRunnable);
        // Polls at most 100 times at 50 ms, about five seconds, and stops as soon as the counter
        // has grown.
        for (int wait = 0; wait < 100 && scroll.getInt(exit.scrollRunnable) <= before; wait++) {
            Thread.sleep(50);
        }
        assertTrue(scroll.getInt(exit.scrollRunnable) > before);
        InstrumentationRegistry.getInstrumentation().runOnMainSync(() -> {
            // A dialog on top pauses and resumes the screen without stopping it: one loop runs on.
            screens.get(0).pause().resume();
            // Dumps the main looper's queue and counts lines naming the loop's class: three
            // screens must leave exactly three pending posts, so a pause and resume that queued a
            // second loop would count four.
            StringBuilder queue = new StringBuilder();
            Looper.getMainLooper().dump(line -> queue.append(line).append('\n'), "");
            String loop = exit.scrollRunnable.getClass().getName();
            assertEquals(screens.size(), queue.toString().lines().filter(line -> line.contains(loop)).count());

            // First row opens the cached page link, qAds opens AdConfig.baseUrl and ivInsta opens
            // deviceId.
            exit.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
            assertEquals(page.link, Flow.nextStartedActivity().getDataString());
            exit.findViewById(R.id.qAds).performClick();
            assertEquals(AdConfig.baseUrl, Flow.nextStartedActivity().getDataString());
            exit.findViewById(R.id.ivInsta).performClick();
            assertEquals(AdConfig.deviceId, Flow.nextStartedActivity().getDataString());
            exit.findViewById(R.id.exit).performClick();
            screens.get(1).get().findViewById(R.id.back).performClick();
            screens.get(2).get().findViewById(R.id.no).performClick();
            for (ActivityController<ExitActivity> screen : screens) {
                assertTrue(screen.get().isFinishing());
                screen.pause().stop();
            }
        });
        // Stopped, the screens scroll no more.
        int stopped = scroll.getInt(exit.scrollRunnable);
        // After stop the counter must stay still for 100 ms, which shows the loop ends when the
        // screen stops, not merely when it finishes.
        Thread.sleep(100);
        assertEquals(stopped, scroll.getInt(exit.scrollRunnable));
        // Removes the page added above so later tests do not see an extra row.
        AdConfig.cachedPages.clear();
    }
}
