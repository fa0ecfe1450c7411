package swipe.core.animation;

import swipe.core.SwipeDirection;

/**
 * What a card animation tells of itself: the direction it moves the card in.
 */
public interface SwipeAnimationSpec {
    SwipeDirection getDirection();
}
