/*
 * A RelativeLayout that slides itself off the bottom of the screen or back into place by animating
 * translationY. Callers pass a signed distance to animateSlide, or use setShown: a distance above
 * 10 hides the view, one below -10 shows it, and anything in between is ignored. Each direction
 * first ends the other direction's running animator, so the two never run at once. The hide
 * animator sets the view GONE when it finishes, and the show animator makes it VISIBLE as it
 * starts. Detaching from the window ends any running animation so its end state is applied.
 */
package com.weltatix.jike.view.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.weltatix.jike.core.anim.AnimatorCallbacksKt;
import com.weltatix.jike.core.anim.SimpleAnimatorListener;
import com.weltatix.jike.core.util.ScreenUtil;

public class BottomSlideLayout extends RelativeLayout {

    /**
     * Both animators are built lazily on first use and then reused; the hide animator is rebuilt
     * only when the screen height changes.
     */
    private ObjectAnimator showAnimator;
    private ObjectAnimator hideAnimator;

    /**
     * Screen height at the moment hideAnimator was built, used to tell when its end value has gone
     * stale.
     */
    private int lastScreenHeight;

    public BottomSlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShown(boolean shown) {
        // Maps shown to -20 and hidden to 20, both outside the ±10 dead zone that animateSlide
        // ignores.
        animateSlide(10 * (shown ? -2 : 2));
    }

    /**
     * Positive distances hide, negative ones show, and values from -10 to 10 inclusive do nothing.
     */
    public void animateSlide(int dis) {
        if (dis > 10) {
            // hide
            if (showAnimator != null && showAnimator.isRunning()) {
                showAnimator.end();
            }

            int screenH = ScreenUtil.getScreenHeight();
            // Start and end are captured only when the animator is built, and the end value pushes
            // the view's top to the screen bottom; for example, y 1700 on a 1920 screen gives an
            // end translationY of 220.
            if (hideAnimator == null || lastScreenHeight != screenH) {
                hideAnimator = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), screenH - getY());
                hideAnimator.addListener(new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Leaving the view GONE is what later lets the show branch pass its
                        // visibility check.
                        setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        AnimatorCallbacksKt.onAnimationCancel(this, animation);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        AnimatorCallbacksKt.onAnimationRepeat(this, animation);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        AnimatorCallbacksKt.onAnimationStart(this, animation);
                    }
                });
                lastScreenHeight = screenH;
            }
            // Skips when a hide is already under way or the view is already hidden, so repeated
            // scroll events don't restart it.
            if (!hideAnimator.isStarted() && getVisibility() != GONE) {
                hideAnimator.start();
            }

        } else if (dis < -10) {
            // show
            if (hideAnimator != null && hideAnimator.isRunning()) {
                hideAnimator.end();
            }

            if (showAnimator == null) {
                // Built once: the start value is reset to the current translationY before each
                // start, and the end is 0.
                showAnimator = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), 0);
                showAnimator.addListener(new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Making the view visible at the start lets the slide-in be seen while it
                        // runs.
                        setVisibility(VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        AnimatorCallbacksKt.onAnimationCancel(this, animation);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        AnimatorCallbacksKt.onAnimationEnd(this, animation);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                        AnimatorCallbacksKt.onAnimationRepeat(this, animation);
                    }
                });
            }
            // Restarts only from a hidden state; the start value is refreshed so the slide begins
            // where the view currently sits.
            if (!showAnimator.isStarted() && getVisibility() != VISIBLE) {
                showAnimator.setFloatValues(getTranslationY(), 0);
                showAnimator.start();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // end() rather than cancel() runs the end listeners, so a hide interrupted by detaching
        // still leaves the view GONE.
        if (showAnimator != null && showAnimator.isRunning()) {
            showAnimator.end();
        }
        if (hideAnimator != null && hideAnimator.isRunning()) {
            hideAnimator.end();
        }
    }
}
