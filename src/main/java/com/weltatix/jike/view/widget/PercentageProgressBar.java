/*
 * Shows a spinning ring behind a centered white percentage label, laid out as a square. The
 * constructor builds both children and a rotation animator. Attaching to the window starts the
 * animator and detaching ends it. Callers drive the label through setProgress, which maps a 0-to-1
 * fraction onto the range from a random starting percent up to 100.
 */
package com.weltatix.jike.view.widget;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.weltatix.jike.R;
import com.weltatix.jike.core.util.DisplayUtils;

import java.util.Locale;
import java.util.Random;

/**
 * Provides a progress bar which shows percentage
 * {@link #percentText} displays the percentage
 * {@link ProgressRing} draws ring
 */
public class PercentageProgressBar extends FrameLayout {

    private TextView percentText;

    /**
     * Spins the ring one full turn per second, linearly and without end. It is created once in
     * initViews and is only started or ended by the attach and detach callbacks.
     */
    private ObjectAnimator rotateAnimator;

    /**
     * Percent shown at progress 0, chosen once per instance in the range 11 to 19 so the label
     * never starts at zero.
     */
    private int startPercent;

    public PercentageProgressBar(Context context) {
        this(context, null);
    }

    public PercentageProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentageProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        ProgressRing ring = new ProgressRing(getContext());
        // Added first so the text, added later, is drawn above the ring.
        addView(ring, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // rotate ring
        rotateAnimator = ObjectAnimator.ofFloat(ring, "rotation", 0f, 360f);
        rotateAnimator.setDuration(1000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());

        // text
        percentText = new TextView(getContext());
        percentText.setTextColor(Color.WHITE);
        percentText.setTextSize(14);
        LayoutParams textLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textLp.gravity = Gravity.CENTER;
        addView(percentText, textLp);

        // nextInt(9) yields 0 to 8, so the sum falls in 11 to 19.
        startPercent = new Random(System.currentTimeMillis()).nextInt(9) + 11;
    }

    /**
     * Scales progress over the span left above startPercent and truncates. With startPercent 15
     * and progress 0.5, 85 * 0.5 = 42.5 becomes 42, showing "57%"; progress 1 shows "100%".
     * Locale.US keeps the digits ASCII.
     */
    public void setProgress(float progress) {
        percentText.setText(String.format(Locale.US, "%d%%", startPercent + (int) ((100 - startPercent) * progress)));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rotateAnimator != null) {
            rotateAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (rotateAnimator != null) {
            // end() stops the infinite repetition so no animation runs while the view is off
            // screen; the next attach starts it again.
            rotateAnimator.end();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed for both dimensions, so the view is measured as an exact square
        // whose side is the available width, whatever height was offered.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    /**
     * Draws a gradient ring with a translucent filled disc inside it. Its paints and bounds depend
     * on the view size, so they are built in onSizeChanged rather than in the constructor.
     */
    private static class ProgressRing extends View {

        private int strokeWidth;
        private RectF bounds;
        private Paint arcPaint;
        private Paint centerPaint;

        public ProgressRing(Context context) {
            super(context);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);

            strokeWidth = DisplayUtils.dpToPx(1);
            // Insetting by twice the stroke width leaves room for the doubled-width stroke, which
            // extends one stroke width outside the bounds edge.
            int padding = strokeWidth * 2;
            bounds = new RectF(padding, padding, w - padding, h - padding);

            arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            arcPaint.setStyle(Paint.Style.STROKE);
            arcPaint.setStrokeWidth(strokeWidth * 2);
            // The sweep runs from color int 0 (transparent) around to the soft blue, so the ring
            // fades in and out around the circle.
            SweepGradient shader = new SweepGradient(w / 2, h / 2, 0, ContextCompat.getColor(getContext(), R.color.soft_blue));
            arcPaint.setShader(shader);

            centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            centerPaint.setStyle(Paint.Style.FILL);
            centerPaint.setColor(ContextCompat.getColor(getContext(), R.color.black_alpha_30));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Paints and bounds exist only after the first size change, so drawing before then is
            // skipped.
            if (bounds == null) {
                return;
            }
            canvas.drawArc(bounds, 0, 360, true, arcPaint);
            // The radius is half the bounds width minus one stroke width, which is the inner edge
            // of the doubled stroke, so the disc fills the ring's hole. For a 100 px view with a 3
            // px stroke: bounds span 6 to 94, width 88, radius 44 - 3 = 41.
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), (bounds.width() / 2f) - strokeWidth, centerPaint);
        }
    }
}
