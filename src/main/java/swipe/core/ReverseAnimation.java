/*
 * An immutable description of a reverse animation, holding its direction, duration and
 * interpolator in public final fields. Only the direction is exposed through SwipeAnimationSpec;
 * callers read duration and interpolator straight from the fields.
 */
package swipe.core;

import android.view.animation.Interpolator;

import swipe.core.animation.SwipeAnimationSpec;

public class ReverseAnimation implements SwipeAnimationSpec {
    public final SwipeDirection direction;
    public final int duration;
    public final Interpolator interpolator;

    public ReverseAnimation(
            SwipeDirection direction,
            int duration,
            Interpolator interpolator
    ) {
        this.direction = direction;
        this.duration = duration;
        this.interpolator = interpolator;
    }

    @Override
    public SwipeDirection getDirection() {
        return direction;
    }
}
