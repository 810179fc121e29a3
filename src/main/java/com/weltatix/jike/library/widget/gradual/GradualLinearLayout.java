/*
 * LinearLayout that paints a rounded, colored mask behind a chosen view and fades the mask's alpha
 * as GradualHelper reports touch progress. The constructor reads the mask settings from the
 * GradualLayout attributes and posts applyMask once the first layout has happened. applyMask
 * installs a ShapeDrawable that reads curMaskColor at draw time. It also registers a
 * GradualMaskAnimator callback that rewrites curMaskColor and invalidates the mask view. Touch
 * events reach the helper from dispatchTouchEvent when peekTouchEvent is set, otherwise from
 * onTouchEvent, and only while the mask is enabled.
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
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import com.weltatix.jike.library.widget.R;

import java.util.Arrays;

import app.theme.ResourcesKt;

public class GradualLinearLayout extends LinearLayout implements GradualTarget {

    private GradualHelper gradualHelper;

    protected float maskRadius;
    protected int maskColor;
    /**
     * Gates both touch forwarding to the helper and the deferred first applyMask call.
     */
    protected boolean maskEnabled;
    /**
     * When true, the helper sees every event at dispatch, including ones a child consumes; when
     * false, it sees only the events that reach this view's own onTouchEvent.
     */
    protected boolean peekTouchEvent;

    /**
     * Written by the animator callback and read by the drawable on each draw; a zero alpha means
     * nothing is painted.
     */
    private int curMaskColor;
    private int maskViewId;
    private View maskView;

    public GradualLinearLayout(Context context) {
        this(context, null);
    }

    public GradualLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradualLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gradualHelper = new GradualHelper(this);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GradualLayout);
        peekTouchEvent = ta.getBoolean(R.styleable.GradualLayout_peek_touch_event, false);
        maskColor = ta.getColor(R.styleable.GradualLayout_mask_color, ResourcesKt.getColor(context,
                R.color.gradual_mask));
        maskRadius = ta.getDimension(R.styleable.GradualLayout_mask_radius, 0);
        maskEnabled = ta.getBoolean(R.styleable.GradualLayout_mask_enable, true);
        // -1 marks that no mask_view attribute was given.
        maskViewId = ta.getResourceId(R.styleable.GradualLayout_mask_view, -1);
        ta.recycle();

        this.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int
                    oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Removed right away so the mask is applied after the first layout only, not on
                // every relayout.
                removeOnLayoutChangeListener(this);
                // Posted so that applyMask runs after the layout pass with a known height, which
                // it needs for the corner radius. maskEnabled is checked when the post runs, not
                // when it is queued.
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
        // Only clears the flag and the click listener; a mask drawable and animator callback that
        // are already installed are left in place.
        disableMask();
        setOnClickListener(null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (maskEnabled && peekTouchEvent) {
            gradualHelper.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void disableMask() {
        this.maskEnabled = false;
    }

    public void enableMask() {
        this.maskEnabled = true;
    }

    @Override
    public int getCurMaskColor() {
        return curMaskColor;
    }

    public void applyMask() {
        // The mask view is picked in this order: the mask_view ID, then a descendant with ID
        // gradualMask, then this layout. A view passed to setMaskView survives only when no
        // mask_view ID was given, because the ID lookup overwrites it even with null.
        if (maskViewId != -1) {
            maskView = findViewById(maskViewId);
        }
        if (maskView == null) {
            maskView = findViewById(R.id.gradualMask);
        }
        if (maskView == null) {
            maskView = this;
        }

        float[] corners = new float[8];
        // All eight radii are clamped to half the height; for example, height 40 and maskRadius 30
        // give 20, a fully rounded end.
        Arrays.fill(corners, Math.min(getHeight() / 2f, maskRadius));
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(corners, null, null) {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                // Skips painting while the mask is faded fully out.
                if (Color.alpha(curMaskColor) == 0) {
                    return;
                }
                paint.setColor(curMaskColor);
                paint.setStyle(Paint.Style.FILL);
                super.draw(canvas, paint);
            }
        });
        ViewCompat.setBackground(maskView, shapeDrawable);

        // The listener stores each new color and invalidates maskView so that the drawable
        // repaints with it.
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
        // Counterpart of dispatchTouchEvent: peekTouchEvent picks which of the two forwards an
        // event, so the helper never receives the same event twice.
        if (maskEnabled && !peekTouchEvent) {
            gradualHelper.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    public void setDuration(long duration) {
        gradualHelper.setDuration(duration);
    }

    /**
     * Only the view chosen inside applyMask receives the drawable; a view set after that call only
     * changes which view the color callback invalidates.
     */
    public void setMaskView(View maskView) {
        this.maskView = maskView;
    }
}
