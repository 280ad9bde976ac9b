package animation;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;

/**
 * A property animation of one view (Phonograph2: the turning disc and the swinging needle) that,
 * besides start/cancel, can be run again from its first value (reset: Phonograph2 starts the disc
 * with cancel() + reset()) or jumped to its last value (finish).
 */
public class PropertyAnimator {

    private final ObjectAnimator animator;

    private PropertyAnimator(ObjectAnimator animator) {
        this.animator = animator;
    }

    public static PropertyAnimator ofFloat(Object target, String propertyName, float... values) {
        return new PropertyAnimator(ObjectAnimator.ofFloat(target, propertyName, values));
    }

    public PropertyAnimator setDuration(long duration) {
        animator.setDuration(duration);
        return this;
    }

    public void setInterpolator(TimeInterpolator interpolator) {
        animator.setInterpolator(interpolator);
    }

    public void setRepeatCount(int count) {
        animator.setRepeatCount(count);
    }

    public void setRepeatMode(int mode) {
        animator.setRepeatMode(mode);
    }

    public void start() {
        animator.start();
    }

    public void cancel() {
        animator.cancel();
    }

    /** Runs the animation again from its first value. */
    public void reset() {
        animator.cancel();
        animator.start();
    }

    /** Stops and sets the property to its last value. */
    public void finish() {
        animator.end();
    }

    public boolean isRunning() {
        return animator.isRunning();
    }

    public long getCurrentPlayTime() {
        return animator.getCurrentPlayTime();
    }

    public void setCurrentPlayTime(long playTime) {
        animator.setCurrentPlayTime(playTime);
    }
}
