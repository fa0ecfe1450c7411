/*
 * The four swipe directions, with ready-made horizontal, vertical and full lists.
 */
package swipe.core;

import java.util.Arrays;
import java.util.List;

public enum SwipeDirection {
    Left,
    Right,
    Top,
    Bottom;

    /**
     * Arrays.asList lists are fixed-size: add or remove throws, though set does not.
     */
    public static final List<SwipeDirection> horizontalDirections = Arrays.asList(Left, Right);
    public static final List<SwipeDirection> verticalDirections = Arrays.asList(Top, Bottom);
    public static final List<SwipeDirection> allDirections = Arrays.asList(SwipeDirection.values());
}
