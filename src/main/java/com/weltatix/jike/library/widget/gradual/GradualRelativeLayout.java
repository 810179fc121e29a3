/*
 * RelativeLayout variant of the gradual mask: it paints a rounded, colored drawable behind a
 * chosen view and fades its alpha through GradualMaskAnimator as GradualHelper reports touch
 * progress. The constructor reads the GradualLayout attributes and posts applyMask once, after the
 * first layout. curMaskColor is the state shared between the animator callback, which writes it
 * and invalidates the mask view, and the drawable, which reads it on every draw. Touch events go
 * to the helper from dispatchTouchEvent or from onTouchEvent, depending on peekTouchEvent, and
 * only while the mask is enabled.
 */
package com.weltatix.jike.library.widget.gradual;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.weltatix.jike.library.widget.R;
import com.weltatix.jike.library.widget.view.RatioRelativeLayout;

import java.util.Arrays;

import app.theme.ResourcesKt;

public class GradualRelativeLayout extends RatioRelativeLayout implements GradualTarget {

    private GradualHelper gradualHelper;

    protected float maskRadius;
    protected int maskColor;
    protected boolean maskEnabled;
    protected boolean peekTouchEvent;

    private int curMaskColor;
    private int maskViewId;
    private View maskView;


    /**
     * There is no constructor that takes only a Context, so code creating this view must also pass
     * an AttributeSet argument.
     */
    public GradualRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradualRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gradualHelper = new GradualHelper(this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GradualLayout);
        peekTouchEvent = ta.getBoolean(R.styleable.GradualLayout_peek_touch_event, false);
        maskColor = ta.getColor(R.styleable.GradualLayout_mask_color, ResourcesKt.getColor(context, R.color
                .gradual_mask));
        maskRadius = ta.getDimension(R.styleable.GradualLayout_mask_radius, 0);
        maskEnabled = ta.getBoolean(R.styleable.GradualLayout_mask_enable, true);
        // Here 0, not -1, marks that no mask_view attribute was given; Android never uses 0 as a
        // valid resource ID.
        maskViewId = ta.getResourceId(R.styleable.GradualLayout_mask_view, 0);
        ta.recycle();

        this.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int
                    oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Removed on the first call so that the mask is applied after the first layout
                // only.
                removeOnLayoutChangeListener(this);
                // Posted so that applyMask sees the laid-out height; the enabled check happens
                // when the post runs.
                post(() -> applyIfEnabled());
            }

            private void applyIfEnabled() {
                if (maskEnabled) {
                    applyMask();
                }
            }
        });
    }

    @Override
    public void addGradualListener(GradualHelper.GradualCallback gradualListener) {
        gradualHelper.addCallback(gradualListener);
    }

    @Override
    public void release() {
        disableMask();
        setOnClickListener(null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With peekTouchEvent set, the helper sees every event at dispatch, including ones a child
        // consumes; onTouchEvent then skips forwarding, so no event reaches the helper twice.
        if (maskEnabled && peekTouchEvent) {
            gradualHelper.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Stops touch forwarding and the deferred first applyMask; a mask that is already installed
     * stays in place.
     */
    public void disableMask() {
        this.maskEnabled = false;
    }

    @Override
    public int getCurMaskColor() {
        return curMaskColor;
    }

    public void enableMask() {
        this.maskEnabled = true;
    }

    public void applyMask() {
        // A mask_view ID, when given, overwrites any view set by setMaskView, even with null.
        // Without it the gradualMask descendant is used, and then this layout.
        if (maskViewId != 0) {
            maskView = findViewById(maskViewId);
        }
        if (maskView == null) {
            maskView = findViewById(R.id.gradualMask);
        }
        if (maskView == null) {
            maskView = this;
        }
        float[] corners = new float[8];
        // getHeight() / 2 is integer division, so an odd height rounds down: height 41 with
        // maskRadius 30 gives a radius of 20.
        Arrays.fill(corners, Math.min(getHeight() / 2, maskRadius));
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(corners, null, null) {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                // Nothing is painted while the mask alpha is zero.
                if (Color.alpha(curMaskColor) == 0) {
                    return;
                }
                paint.setColor(curMaskColor);
                paint.setStyle(Paint.Style.FILL);
                super.draw(canvas, paint);
            }
        });
        ViewCompat.setBackground(maskView, shapeDrawable);

        // Each color step is stored for the drawable, and the mask view is invalidated so that it
        // repaints.
        GradualMaskAnimator.animateMask(maskColor, this, new GradualMaskAnimator
                .MaskColorListener() {
            @Override
            public void onColorChanged(int color) {
                curMaskColor = color;
                maskView.invalidate();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (maskEnabled && !peekTouchEvent) {
            gradualHelper.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    public void setDuration(long duration) {
        gradualHelper.setDuration(duration);
    }

    /**
     * Only the view picked inside applyMask receives the drawable; setting one later changes only
     * which view the color callback invalidates.
     */
    public void setMaskView(View maskView) {
        this.maskView = maskView;
    }
}
