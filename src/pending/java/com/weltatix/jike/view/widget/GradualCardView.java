/*
 * A CardView that hands every touch event to a FadeController before its own handling, and passes
 * the callback and duration through to it. The two shorter constructors chain to the
 * three-argument one, so the controller exists before any setter runs.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class GradualCardView extends CardView implements FadeCallbackHost {

    private FadeController fadeController;

    public GradualCardView(Context context) {
        this(context, null);
    }

    public GradualCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradualCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        fadeController = new FadeController(this);
    }

    @Override
    public void setCallback(FadeController.FadeCallback callback) {
        fadeController.setCallback(callback);
    }

    public void setDuration(long duration) {
        fadeController.setDuration(duration);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The controller's handling does not affect the result; the return value comes from the
        // card alone.
        fadeController.onTouchEvent(event);
        return super.onTouchEvent(event);
    }


}
