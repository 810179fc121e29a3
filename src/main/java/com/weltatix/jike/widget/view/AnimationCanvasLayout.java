/*
 * Plays a transition by drawing a bitmap copy of a view in an overlay ImageView inside this
 * layout, placed exactly over the view. The copy then animates from the size and centre of a
 * target rectangle back to the view's own bounds. The callback receives true when the animation
 * starts and false when it ends, matching when the overlay is shown and hidden.
 */
package com.weltatix.jike.widget.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltatix.jike.core.anim.SimpleAnimatorListener;
import com.weltatix.jike.core.callback.ArgsCallback;
import com.weltatix.jike.core.da.view.DaRelativeLayout;
import com.weltatix.jike.core.util.ViewInflater;
import app.uikit.ViewUtilsKtKt;

/**
 * 动画画布容器
 */
public class AnimationCanvasLayout extends DaRelativeLayout {

    /**
     * Overlay reused by every animation; hidden except while one runs.
     */
    private ImageView snapshotView;

    public AnimationCanvasLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimationCanvasLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {
        snapshotView = new ImageView(getContext());
        addView(snapshotView);
        snapshotView.setVisibility(View.GONE);
    }

    /**
     * Start values map the view onto targetRect and end values are the identity. With the default
     * centre pivots, scaling and centre-to-centre translation line up: a 100x50 view with a
     * 200x100 target starts at scale 2 on both axes, centred on the target, and shrinks back into
     * place.
     */
    public void animateFromView(final View view, Rect targetRect, ArgsCallback<Boolean> callback) {
        updateSnapshot(view);

        Rect rect = ViewInflater.getScreenRect(view);
        float scaleX = (float) targetRect.width() / rect.width();
        float scaleY = (float) targetRect.height() / rect.height();

        PropertyValuesHolder translationX = PropertyValuesHolder.ofFloat("translationX",
                targetRect.centerX() - rect.centerX(), 0);
        PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat("translationY",
                targetRect.centerY() - rect.centerY(), 0);
        PropertyValuesHolder sx = PropertyValuesHolder.ofFloat("scaleX", scaleX, 1f);
        PropertyValuesHolder sy = PropertyValuesHolder.ofFloat("scaleY", scaleY, 1f);
        ObjectAnimator animator =
                ObjectAnimator.ofPropertyValuesHolder(snapshotView, translationX, translationY, sx, sy);

        animator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                snapshotView.setVisibility(View.VISIBLE);
                callback.call(true);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                snapshotView.setVisibility(View.GONE);
                callback.call(false);
            }
        });

        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }


    /**
     * Screen coordinates are shifted by this layout's own screen position so the margins are
     * relative to it; e.g. a view at screen (300, 400) inside a layout at (0, 100) gets margins
     * 300 and 300.
     */
    private void updateSnapshot(View view) {
        snapshotView.setImageBitmap(ViewUtilsKtKt.captureBitmap(view));
        Rect rect = ViewInflater.getScreenRect(view);

        int loc[] = new int[2];
        getLocationOnScreen(loc);
        rect.offset(-loc[0], -loc[1]);

        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) snapshotView.getLayoutParams();
        param.leftMargin = rect.left;
        param.topMargin = rect.top;
        param.width = rect.width();
        param.height = rect.height();
        snapshotView.requestLayout();
    }
}
