/*
 * Nine gravity choices: none, a single edge, or a corner pairing.
 */
package swipe.core;

public enum SwipeGravity {
    None,
    Top,
    TopAndLeft,
    TopAndRight,
    Bottom,
    BottomAndLeft,
    BottomAndRight,
    Left,
    Right
}
