/*
 * Draws an expanding colored circle in one of two modes chosen by the start rectangle: a circle
 * drawn straight onto the view when the rectangle has width, or a circle stamped into an offscreen
 * bitmap when it is a zero-width point. onSizeChanged must run before the first onDraw, because it
 * creates the bitmap, its canvas, the full-view rectangle and a default center-point start
 * rectangle. expand() starts the shared 500 ms animator, and onDraw keeps invalidating while that
 * animator runs. prepareClear() makes the next bitmap pass fill the whole bitmap once with a
 * translucent color.
 */
package com.weltatix.jike.view.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.weltatix.jike.R;
import com.weltatix.jike.core.callback.CancelHandle;
import com.weltatix.jike.core.anim.SimpleAnimatorListener;
import com.weltatix.jike.lib.util.BitmapUtil;
import com.weltatix.jike.lib.util.ClipboardUtil;
import com.weltatix.jike.widget.view.base.BaseView;

public class ExpandView extends BaseView {
    /**
     * Set by prepareClear and reset by the next drawToBitmap, so the full fill happens on one
     * frame only.
     */
    private boolean clearPending;

    private double startRadius, endRadius;
    private Rect startRect;
    /**
     * True while startRect is the center point made in onSizeChanged, so a resize recomputes it; a
     * rectangle passed to setStartRect keeps this false and survives resizes.
     */
    private boolean defaultStartRect;
    private Rect fullRect;

    private ValueAnimator animator;

    private Paint circlePaint;
    private Paint clearPaint;

    private Bitmap bitmap;
    private Canvas bitmapCanvas;

    public ExpandView(Context context) {
        this(context, null);
    }

    public ExpandView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaints();
    }

    private void initPaints() {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(ContextCompat.getColor(getContext(), R.color.soft_blue));

        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        animator = ValueAnimator.ofFloat(0, 1);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(500);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Replaces the start rectangle only if none was set or it is still the default, so the
        // center tracks the new size, e.g. 400x600 gives the point (200, 300).
        if (startRect == null || defaultStartRect) {
            setStartRect(new Rect(w / 2, h / 2, w / 2, h / 2));
            defaultStartRect = true;
        }
        fullRect = new Rect(0, 0, w, h);
        bitmap = BitmapUtil.createBitmap(w, h);
        bitmapCanvas = new Canvas(bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The radius is interpolated by the animated fraction, e.g. startRadius 20, endRadius 300
        // and fraction 0.5 give 20 + 0.5 * 280 = 160; the default center point has width 0 and
        // takes the bitmap path instead.
        if (startRect.width() > 0) {
            float radius = (float) (startRadius + animator.getAnimatedFraction() * (endRadius - startRadius));
            canvas.drawCircle(startRect.centerX(), startRect.centerY(), radius, circlePaint);
        } else {
            drawToBitmap();
            canvas.drawBitmap(bitmap, 0, 0, null);
        }

        // Nothing else schedules frames while the animation runs, so each draw requests the next
        // one until the animator stops.
        if (animator.isRunning()) {
            invalidate();
        }
    }

    private void drawToBitmap() {
        if (clearPending) {
            clearPending = false;
            // Covers the entire bitmap with circlePaint, which prepareClear left at its color and
            // alpha 178.
            bitmapCanvas.drawRect(fullRect, circlePaint);
        } else if (animator != null) {
            float value = (float) animator.getAnimatedValue();
            float centerX = startRect.centerX(), centerY = startRect.centerY();
            float radius = (float) (value * endRadius);
            // Erasing the disk first makes the translucent circle replace what earlier frames drew
            // there instead of blending over it.
            bitmapCanvas.drawCircle(centerX, centerY, radius, clearPaint);

            // Alpha fades as the circle grows: value 0 gives 255, value 1 gives (1 - 0.3) * 255 =
            // 178.5, truncated to 178.
            double alpha = (1 - 0.3f * value) * 255.0;
            circlePaint.setAlpha((int) alpha);
            bitmapCanvas.drawCircle(centerX, centerY, radius, circlePaint);
        }
    }

    public void expand(int color, CancelHandle handle) {
        // A call made while an animation is running is dropped, and its handle is never called.
        if (animator.isRunning()) {
            return;
        }

        circlePaint.setColor(color);

        // Removes the previous expand's listener so only this call's handle runs when the
        // animation ends.
        animator.removeAllListeners();
        animator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (handle != null) {
                    handle.call();
                }
            }
        });
        animator.start();

        invalidate();
    }

    public void prepareClear(int color) {
        clearPending = true;
        circlePaint.setColor(color);
        // 178 is the alpha the bitmap circle reaches at the end of an animation, so the full fill
        // continues that shade.
        circlePaint.setAlpha(178);
        invalidate();
    }

    public void setStartRect(Rect rect) {
        startRect = rect;
        defaultStartRect = false;
        // Integer division before widening, e.g. a 40x30 rectangle gives 30 / 2 = 15; a point
        // rectangle gives 0.
        startRadius = Math.min(rect.width(), rect.height()) / 2;
        endRadius = ClipboardUtil.getCoverRadius(rect);
    }
}
