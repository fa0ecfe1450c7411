// Stand-in for the card stack library (com.yuyakaido.android.cardstackview, not served by any
// registry): how CardStackLayoutManager stacks the cards and lets them be swiped.
package com.yuyakaido.android.cardstackview;

import swipe.core.SwipeAnimation;
import swipe.core.SwipeGravity;
import swipe.core.SwipeMode;

public class CardStackSetting {
    /** The side the cards below the top one peek out at; None stacks them straight. */
    public SwipeGravity gravity = SwipeGravity.None;
    /** How many cards are laid out, the top one included. */
    public int visibleCount = 3;
    /** In dp: how far each card below the top one is shifted toward the gravity. */
    public float translationInterval = 8.0F;
    /** Each card below the top one is smaller by 1 - scaleInterval of the card size. */
    public float scaleInterval = 0.95F;
    /** The share of the view's width or height that a card must be dragged to be swiped off. */
    public float swipeThreshold = 0.3F;
    /** The rotation of the top card when dragged a whole width. */
    public float maxDegree = 20.0F;
    public boolean canScrollHorizontally = true;
    public boolean canScrollVertically = true;
    /** Manual lets the user drag the top card. */
    public SwipeMode swipeMode = SwipeMode.Manual;
    /** How a card leaves in an automatic swipe. */
    public SwipeAnimation swipeAnimation;
}
