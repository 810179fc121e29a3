/*
 * Stacks an upper and a lower child and swaps them with a vertical slide, driven by one reusable
 * 0-to-1 animator of 500 ms. XML attributes set an optional center size and whether the height
 * copies the width. The first layout pass validates the children and builds the slide listeners,
 * so startAnimation moves nothing of its own before the view has been laid out. Each run slides
 * the lower child in from above while the upper child moves down out of view and is hidden at the
 * end.
 */
package com.weltatix.jike.view.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import com.weltatix.jike.R;
import com.weltatix.jike.lib.util.anim.AnimatorAdapter;

public class SwitchLayout extends RelativeLayout {

    // animation
    private ValueAnimator animator;
    /**
     * Size handed to the added center view; zero means no center view, and then exactly two
     * children are required.
     */
    private float centerSize;
    /**
     * When true, the height spec is replaced by an exact one equal to the width's size.
     */
    private boolean fixedWidth;
    private boolean initialized;
    private ValueAnimator.AnimatorUpdateListener updateListener;
    private Animator.AnimatorListener animatorListener;

    public SwitchLayout(Context context) {
        this(context, null, 0);
    }

    public SwitchLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAnimator();
        readAttributes(context, attrs);
    }

    private void initAnimator() {
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(500);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SwitchLayout);
        // Only attributes present in XML are visited; styleable index 0 is the center size and
        // index 1 is the fixed-width flag.
        for (int i = 0; i < array.getIndexCount(); i++) {
            int attribute = array.getIndex(i);
            switch (attribute) {
                case 0:
                    centerSize = array.getDimension(attribute, 0);
                    break;
                case 1:
                    fixedWidth = array.getBoolean(attribute, false);
                    break;
                default:
                    break;
            }
        }
        array.recycle();
    }

    private void addCenterView() {
        SwitchCenterView centerView = new SwitchCenterView(getContext(), centerSize);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(centerView, lp);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, fixedWidth ? MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY) : heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Adds the center view once. With a nonzero centerSize and two declared children the count
        // becomes 3, so later passes skip this step. With one declared child the count becomes 2,
        // and initChildren then throws.
        if (centerSize != 0 && getChildCount() < 3) {
            addCenterView();
        }

        // Runs after the possible addView above, so the three-child check counts the center view
        // added there.
        if (!initialized) {
            initialized = true;
            initChildren();
        }
    }

    // init upper, lower and center view
    private void initChildren() {
        if (centerSize == 0) {
            if (getChildCount() != 2) {
                throw new IllegalArgumentException("SwitchLayout should have two child view, but now child count: " + getChildCount());
            }
        } else if (getChildCount() != 3) {
            throw new IllegalArgumentException("SwitchLayout should have three child view, but now child count: " + getChildCount());
        }

        // child at index 0 is upper view
        // child at index 1 is lower view
        // child at index 2 is center view
        final View upperView = getChildAt(0);
        final View lowerView = getChildAt(1);

        // create animation behavior
        updateListener = animation -> updateTranslation(lowerView, upperView, animation);

        animatorListener = new AnimatorAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The upper child is still GONE from a previous run, so it is shown again before
                // it slides out.
                upperView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                upperView.setVisibility(View.GONE);
            }
        };

        // listener
        attachListeners();
    }

    // the entering view slides down from above, the leaving view slides down out of the bounds
    void updateTranslation(View enteringView, View leavingView, ValueAnimator valueAnimator) {
        // With height 200 and fraction 0.25, translation is 50: the entering view sits at -150 and
        // the leaving view at 50. At fraction 1 they reach 0 and 200.
        int translation = (int) (valueAnimator.getAnimatedFraction() * getHeight());
        enteringView.setTranslationY(-getHeight() + translation);
        leavingView.setTranslationY(translation);
    }

    private void attachListeners() {
        // Removing before adding keeps each internal listener registered once. Both listeners are
        // null until the first layout, so nothing is attached before then.
        if (updateListener != null) {
            animator.removeUpdateListener(updateListener);
            animator.addUpdateListener(updateListener);
        }

        if (animatorListener != null) {
            animator.removeListener(animatorListener);
            animator.addListener(animatorListener);
        }
    }

    public void startAnimation(AnimatorAdapter animatorAdapter, ValueAnimator.AnimatorUpdateListener updateListener) {
        // A call made while a slide is running is dropped, together with its listeners.
        if (animator.isRunning()) {
            return;
        }

        // Clears the previous caller's listeners before the internal pair is attached again.
        animator.removeAllUpdateListeners();
        animator.removeAllListeners();
        attachListeners();

        if (animatorAdapter != null) {
            animator.addListener(animatorAdapter);
        }
        if (updateListener != null) {
            animator.addUpdateListener(updateListener);
        }
        animator.start();
    }
}
