/*
 * Checks the swipeable card list. The shimmer gives way to cards, and dragging the top card off
 * shows the next profile. Ten more cards are appended once two are left. Join opens the top
 * profile through the house ad, with its name, number and picture handed on in the intent.
 */
package com.obnotro.livevideo.videocall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnotro.livevideo.videocall.activities.ListActivity;
import com.obnotro.livevideo.videocall.activities.ProfileActivity;
import com.yuyakaido.android.cardstackview.CardStackView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListTest {

    /** Opens the list and waits for the shimmer to give way to the cards. */
    static ListActivity openList() throws InterruptedException {
        ListActivity list = Robolectric.buildActivity(ListActivity.class).setup().get();
        // The shimmer must be showing first; the cards only appear after a delay, so the wait runs
        // both clock and real time.
        assertEquals(View.VISIBLE, list.shimmerLayout.getVisibility());
        Flow.idleUntil(() -> list.shimmerLayout.getVisibility() == View.GONE && topCard(list) != null);
        return list;
    }

    static View topCard(ListActivity list) {
        // The layout manager's top position is the card in front; findViewByPosition returns null
        // until that card is laid out.
        return list.layoutManager.findViewByPosition(list.layoutManager.getTopPosition());
    }

    /** Drags the top card with a finger, from the middle of the stack to its right edge. */
    static void dragTopCardOff(ListActivity list) {
        CardStackView stack = list.findViewById(R.id.card_stack_view);
        float x = stack.getWidth() / 2f;
        float y = stack.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        stack.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            // Ten moves 20 ms apart each add a tenth of the half width: for a 400-pixel stack x is
            // 200, and the finger goes 220, 240 and so on up to 400, the right edge.
            stack.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE, x + step * x / 10, y, 0));
        }
        stack.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, 2 * x, y, 0));
        // Three seconds of looper time let the swipe animation end, which the idle scroll state
        // then confirms.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertEquals(RecyclerView.SCROLL_STATE_IDLE, stack.getScrollState());
    }

    private static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    @Test
    public void theFirstCardShowsItsProfileAndDraggingItOffShowsTheNext() throws Exception {
        ListActivity list = openList();
        View card = topCard(list);
        assertEquals("Penelope", text(card, R.id.tvName));
        assertEquals("Singapore", text(card, R.id.tvcountryName));
        assertEquals(R.drawable.call_vid_1,
                shadowOf(((ImageView) card.findViewById(R.id.imagegirl)).getDrawable()).getCreatedFromResId());

        dragTopCardOff(list);
        assertEquals(1, list.layoutManager.getTopPosition());
        assertEquals("Madison", text(topCard(list), R.id.tvName));
    }

    @Test
    public void theTenAreAppendedWhenTwoCardsAreLeft() throws Exception {
        ListActivity list = openList();
        // After seven swipes the top is card 7 and three are left, so nothing is appended yet.
        for (int swipe = 1; swipe <= 7; swipe++) {
            dragTopCardOff(list);
        }
        assertEquals(10, list.adapter.getItemCount());
        // The eighth swipe leaves two cards, and the list grows from 10 to 20; card 10 is Penelope
        // again, so the appended ten repeat the profiles from the start.
        dragTopCardOff(list);
        assertEquals(20, list.adapter.getItemCount());
        assertEquals("Penelope", list.cards.get(10).link);
    }

    @Test
    public void joinOpensThatProfileThroughTheAd() throws Exception {
        ListActivity list = openList();
        dragTopCardOff(list);
        topCard(list).findViewById(R.id.tvJoin).performClick();
        Flow.closeHouseAd();
        Intent opened = Flow.nextStartedActivity();
        assertEquals(ProfileActivity.class.getName(), opened.getComponent().getClassName());

        // The profile screen is built from the intent Join sent, so its name, number and picture
        // come from that intent's extras.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, opened).setup().get();
        assertEquals("Madison", ((TextView) profile.findViewById(R.id.tvName)).getText().toString());
        assertEquals("45-985-612-475", ((TextView) profile.findViewById(R.id.tvemail)).getText().toString());
        assertEquals(R.drawable.call_vid_2,
                shadowOf(((ImageView) profile.findViewById(R.id.imgprofile)).getDrawable()).getCreatedFromResId());
    }
}
