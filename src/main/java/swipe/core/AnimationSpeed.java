/*
 * Three preset animation durations in milliseconds: 100, 200 and 500.
 */
package swipe.core;

public enum AnimationSpeed {

    Fast(100),
    Normal(200),
    Slow(500);

    public final int durationMs;

    AnimationSpeed(int durationMs) {
        this.durationMs = durationMs;
    }
}
