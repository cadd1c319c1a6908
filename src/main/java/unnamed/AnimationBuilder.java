/*
 * Collects a duration, start and end translationY, and an optional end callback through chained
 * setters. start then builds and runs one ObjectAnimator from them. Instances come only from
 * ViewAnimator.animate, because the constructor is package-private.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * A translationY animation of one view, with an optional listener for its end.
 */
public class AnimationBuilder {
    public interface EndListener {
        void onEnd();
    }

    private final View view;
    /**
     * Duration is zero unless duration() is called. fromY and toY likewise start at 0, so calling
     * start without translationY moves nothing.
     */
    private long duration;
    private float fromY;
    private float toY;
    private EndListener endListener;

    AnimationBuilder(View view) {
        this.view = view;
    }

    public AnimationBuilder duration(long duration) {
        this.duration = duration;
        return this;
    }

    public AnimationBuilder translationY(float from, float to) {
        this.fromY = from;
        this.toY = to;
        return this;
    }

    public AnimationBuilder andThen(EndListener endListener) {
        this.endListener = endListener;
        return this;
    }

    public void start() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, fromY, toY).setDuration(duration);
        // onAnimationEnd also runs after a cancel, so the callback fires in that case too.
        if (endListener != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    endListener.onEnd();
                }
            });
        }
        animator.start();
    }
}
