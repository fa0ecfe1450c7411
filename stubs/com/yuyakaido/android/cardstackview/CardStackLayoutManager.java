// Stand-in for the card stack library (com.yuyakaido.android.cardstackview, not served by any
// registry): lays the adapter's cards out as a stack, the top card over the next ones, and lets the
// user drag the top card off.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import swipe.core.SwipeDirection;
import swipe.core.SwipeListener;

public class CardStackLayoutManager extends RecyclerView.LayoutManager {
    public final CardStackSetting setting = new CardStackSetting();
    public final SwipeListener listener;
    public final float density;
    /** The adapter position of the card on top. */
    public int topPosition;
    /** How far the top card is dragged from its place. */
    public float dragX, dragY;

    public CardStackLayoutManager(Context context, SwipeListener listener) {
        this.listener = listener;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    public int getTopPosition() {
        return topPosition;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int last = Math.min(topPosition + setting.visibleCount, state.getItemCount()) - 1;
        String gravity = setting.gravity.name();
        // The deepest card is added first, so the top card is drawn over the others.
        for (int position = last; position >= topPosition; position--) {
            View card = recycler.getViewForPosition(position);
            addView(card);
            measureChildWithMargins(card, 0, 0);
            layoutDecoratedWithMargins(card, getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                    getHeight() - getPaddingBottom());
            int depth = position - topPosition;
            float scale = 1.0F - depth * (1.0F - setting.scaleInterval);
            float shift = depth * setting.translationInterval * density;
            card.setScaleX(scale);
            card.setScaleY(scale);
            card.setTranslationX(gravity.contains("Left") ? -shift : gravity.contains("Right") ? shift : 0);
            card.setTranslationY(gravity.contains("Top") ? -shift : gravity.contains("Bottom") ? shift : 0);
            card.setRotation(0);
        }
        moveTopCard();
    }

    @Override
    public boolean canScrollHorizontally() {
        return setting.canScrollHorizontally && setting.swipeMode.isManual();
    }

    @Override
    public boolean canScrollVertically() {
        return setting.canScrollVertically && setting.swipeMode.isManual();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return drag(dx, 0);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return drag(0, dy);
    }

    /**
     * A scroll by dx, dy moves the top card the other way, with the finger.
     */
    public int drag(int dx, int dy) {
        if (topPosition >= getItemCount()) {
            return 0;
        }
        dragX -= dx;
        dragY -= dy;
        moveTopCard();
        listener.onCardMoved(direction(), ratio());
        return dx + dy;
    }

    /**
     * Once the drag and its fling end, a card dragged past the threshold is swiped off and the next
     * one comes on top; a shorter drag puts it back.
     */
    @Override
    public void onScrollStateChanged(int state) {
        if (state != RecyclerView.SCROLL_STATE_IDLE || (dragX == 0 && dragY == 0)) {
            return;
        }
        SwipeDirection direction = direction();
        boolean swiped = ratio() > setting.swipeThreshold;
        dragX = 0;
        dragY = 0;
        if (swiped) {
            topPosition++;
        }
        requestLayout();
        if (swiped) {
            listener.onCardSwiped(direction);
        }
    }

    public void moveTopCard() {
        View top = findViewByPosition(topPosition);
        if (top != null) {
            float share = getWidth() == 0 ? 0 : Math.max(-1.0F, Math.min(1.0F, dragX / getWidth()));
            top.setTranslationX(dragX);
            top.setTranslationY(dragY);
            top.setRotation(share * setting.maxDegree);
        }
    }

    public SwipeDirection direction() {
        if (Math.abs(dragX) >= Math.abs(dragY)) {
            return dragX < 0 ? SwipeDirection.Left : SwipeDirection.Right;
        }
        return dragY < 0 ? SwipeDirection.Top : SwipeDirection.Bottom;
    }

    /**
     * How far the top card is dragged, as a share of the view's width or height.
     */
    public float ratio() {
        if (getWidth() == 0 || getHeight() == 0) {
            return 0;
        }
        return Math.max(Math.abs(dragX) / getWidth(), Math.abs(dragY) / getHeight());
    }
}
