/*
 * Callbacks for a card stack: drag start and end, movement by ratio, swipe completion, refill and
 * emptying. EMPTY_LISTENER is a shared no-op implementation that a holder can keep in place of
 * null, so that it can call any method without checking.
 */
package swipe.core;

import android.view.View;

public interface SwipeListener {

    /**
     * Every method here is empty, so only the calls that a real listener overrides have any
     * effect.
     */
    SwipeListener EMPTY_LISTENER = new SwipeListener() {
        @Override
        public void onCardDragStarted(View sourcePosition, int sourceIndex) {
        }

        @Override
        public void onCardMoved(SwipeDirection direction, float ratio) {
        }

        @Override
        public void onCardSwiped(SwipeDirection direction) {
        }

        @Override
        public void onCardDragEnded(View sourcePosition, int sourceIndex) {
        }

        @Override
        public void onStackRefilled() {
        }

        @Override
        public void onStackEmpty() {
        }
    };

    void onCardDragStarted(View sourceView, int sourceIndex);

    void onCardMoved(SwipeDirection direction, float ratio);

    void onCardSwiped(SwipeDirection direction);

    void onCardDragEnded(View sourceView, int sourceIndex);

    void onStackRefilled();

    void onStackEmpty();

}
