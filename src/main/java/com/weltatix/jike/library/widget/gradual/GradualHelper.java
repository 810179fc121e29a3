/*
 * Keeps two flags, pressed from a down until end or cancel, and released, set by an up during the
 * press. Each down replaces the single ValueAnimator, whose updates go to every callback in
 * registration order. Its end listener calls end only when the press was released and not
 * cancelled. Callbacks added mid-press miss the earlier events.
 */
package com.weltatix.jike.library.widget.gradual;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the press mask of a gradual layout from the touches of its view: a press runs the fraction
 * from 0 to 1 over the duration; releasing ends it (once the fraction has reached 1), a cancelled
 * gesture or a finger leaving the view cancels it.
 */
public class GradualHelper {

    private static final long DEFAULT_DURATION = 150;

    private final View view;
    private final List<GradualCallback> callbacks = new ArrayList<>();
    private long duration = DEFAULT_DURATION;
    private ValueAnimator animator;
    private boolean pressed;
    private boolean released;

    public GradualHelper(View view) {
        this.view = view;
    }

    public void addCallback(GradualCallback callback) {
        callbacks.add(callback);
    }

    /**
     * start reads the duration, so a new value applies from the next press.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                start();
                break;
            case MotionEvent.ACTION_MOVE:
                // Leaving the bounds cancels even after the fraction reached 1; moving back inside
                // does not restart the press.
                if (pressed && !inside(event)) {
                    cancel();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pressed) {
                    released = true;
                    // A finished or absent animator ends now; a running one leaves released for
                    // onAnimationEnd. With 150 ms and an up at 80 ms, end fires near 150 ms.
                    if (animator == null || !animator.isRunning()) {
                        end();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (pressed) {
                    cancel();
                }
                break;
            default:
                break;
        }
    }

    private boolean inside(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Bounds are inclusive, so a touch exactly on the right or bottom edge still counts as
        // inside.
        return x >= 0 && y >= 0 && x <= view.getWidth() && y <= view.getHeight();
    }

    private void start() {
        // A new down over a running press cancels the old animator; its cancelled flag keeps it
        // from calling end, so that press never gets onEnd.
        stopAnimator();
        pressed = true;
        released = false;
        for (GradualCallback callback : callbacks) {
            callback.onStart();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            for (GradualCallback callback : callbacks) {
                callback.onFractionChanged(fraction);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // The flag is per animator, since each start builds a new listener.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                // cancel calls onAnimationCancel before onAnimationEnd, so the flag is set when
                // the end check runs.
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // a release during the press waits for the fraction to reach 1
                if (!cancelled && pressed && released) {
                    end();
                }
            }
        });
        animator.start();
    }

    private void end() {
        // released stays set; start clears it on the next down.
        pressed = false;
        for (GradualCallback callback : callbacks) {
            callback.onEnd();
        }
    }

    private void cancel() {
        stopAnimator();
        pressed = false;
        for (GradualCallback callback : callbacks) {
            // a callback that does not take the cancel ends as a release would
            if (!callback.onCancel()) {
                callback.onEnd();
            }
        }
    }

    private void stopAnimator() {
        if (animator != null) {
            animator.cancel();
            // Nulling lets ACTION_UP treat the press as finished and end at once.
            animator = null;
        }
    }

    public interface GradualCallback {
        void onStart();

        void onFractionChanged(float mCurrentFraction);

        void onEnd();

        /**
         * Returning false makes cancel fall back to onEnd for that callback.
         */
        boolean onCancel();
    }
}
