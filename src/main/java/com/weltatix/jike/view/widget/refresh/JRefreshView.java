/*
 * Draws a pull-to-refresh indicator: a small arc with a vertical line at its right end, picked by
 * an integer status held in the view. Callers push status and progress through setState with a
 * RefreshState, which may promote or clamp them. Statuses 1 and 2 draw a still arc with a line
 * that fills upward by progress; 3 and 4 run an animation that lengthens the arc, advances
 * progress and keeps invalidating itself. setCenter must be called before drawing to place the
 * arc, and reset restores every field the animation changes.
 */
package com.weltatix.jike.view.widget.refresh;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.weltatix.jike.R;
import com.weltatix.jike.core.util.DisplayUtils;
import com.weltatix.jike.ktx.common.ColorUtils;

public class JRefreshView extends View {
    private static final int defaultStrokeWidth = DisplayUtils.dpToPx(5);
    private int status = 0;
    private RectF arcBounds = new RectF();
    private RectF animatedArcBounds = new RectF();
    private float strokeWidth = defaultStrokeWidth;
    /**
     * Both lineLength and radius are fixed from the default stroke width when the view is built,
     * so thinning strokeWidth later does not resize them.
     */
    private float lineLength = strokeWidth * 2.6f;
    private float radius = strokeWidth * 1.75f;

    /**
     * {initial sweep angle, final sweep angle}
     */
    private int[] sweepAngles = new int[]{84, 353};
    /**
     * Fraction used for drawing; the loading animation advances it by 0.05 per frame from whatever
     * value setState left.
     */
    private float progress = .1f;
    private float strokeShrinkRate = .1f;
    private int centerX;
    private int centerY;
    private Path path;
    private final int arcColor;
    private final int lineColor;
    private Paint paint;

    public JRefreshView(Context context) {
        this(context, null, 0);
    }

    public JRefreshView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        arcColor = ColorUtils.getColor(context, R.color.very_dark_desaturated_blue);
        lineColor = ColorUtils.getColor(context, R.color.light_grayish_cyan_de);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        path = new Path();
    }

    public void setCenter(int width, int height) {
        // Shifting right by radius centres the arc's box, which spans centerX - 2*radius to
        // centerX, on width/2; the arc's 0-degree point, where the line starts, is then (centerX,
        // centerY).
        centerX = (int) (width / 2 + radius);
        centerY = height / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (status) {
            case 1:
            case 2:
                drawPullingArc(canvas);
                break;
            case 3:
            case 4:
                drawLoadingArc(canvas);
                break;
        }
    }

    private void drawPullingArc(Canvas canvas) {
        paint.setAntiAlias(true);
        path.reset();
        path.moveTo(centerX, centerY);
        arcBounds.set(centerX - 2 * radius, centerY - radius, centerX, centerY + radius);
        paint.setColor(arcColor);
        // An arc starting at 0 degrees begins at the box's rightmost point, which is (centerX,
        // centerY), and sweeps 84 degrees clockwise.
        path.addArc(arcBounds, 0, sweepAngles[0]);
        canvas.drawPath(path, paint);
        paint.setAntiAlias(false);
        path.reset();
        // The full line is drawn first in lineColor as a track, then overdrawn in arcColor up to
        // progress times its length; with a 5dp stroke and progress 0.5 the fill is 6.5dp of 13dp.
        paint.setColor(lineColor);
        path.moveTo(centerX, centerY);
        path.lineTo(centerX, centerY - lineLength);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(centerX, centerY + 1);
        path.lineTo(centerX, centerY + 1 - lineLength * Math.min(progress, 1));
        paint.setColor(arcColor);
        canvas.drawPath(path, paint);
    }

    private void drawLoadingArc(Canvas canvas) {
        paint.setAntiAlias(true);
        if (status == 4) {
            // In status 4 the stroke thins each frame: the rate grows by a small step up to 1 and
            // the width is multiplied by (1 - rate), never below 1 pixel; 5dp becomes about 4.49dp
            // on the first frame.
            strokeShrinkRate = Math.min(strokeShrinkRate + 0.0027777778f, 1.0f);
            strokeWidth = Math.max(strokeWidth - strokeWidth * strokeShrinkRate, 1);
            paint.setStrokeWidth(strokeWidth);
        }
        path.reset();
        animatedArcBounds.set(centerX - 2 * radius, centerY - radius, centerX, centerY + radius);
        paint.setColor(arcColor);
        // Sweep runs from 84 to 353 degrees; progress 0.1 gives 84 + 269 * 0.1, about 110.9
        // degrees.
        path.addArc(animatedArcBounds, 0, sweepAngles[0] + (sweepAngles[1] - sweepAngles[0]) * progress);
        canvas.drawPath(path, paint);
        path.reset();
        path.moveTo(centerX, centerY + 1);
        // This line gets shorter as progress grows and has zero length at progress 1.
        path.lineTo(centerX, centerY + 1 - lineLength + lineLength * progress);
        canvas.drawPath(path, paint);
        progress = Math.min(progress + 0.05f, 1.0f);
        // Near the end the view is rotated by -348 degrees about the arc's centre on every frame,
        // adding up until reset sets rotation back to 0.
        if (progress >= 0.95f) {
            setPivotX(centerX - radius);
            setPivotY(centerY);
            setRotation(getRotation() - 348);
        }
        // Asking for another draw from onDraw keeps the animation running while status stays 3 or
        // 4.
        invalidate();
    }

    public void setState(RefreshState refreshState) {
        this.progress = refreshState.progress;
        this.status = refreshState.state;
        invalidate();
    }

    public boolean isIdleOrPulling() {
        return status == 0 || status == 1;
    }

    public boolean isLoadingOrReleased() {
        return status == 3 || status == 2;
    }

    /**
     * Undoes what drawLoadingArc changes and returns to status 0, which draws nothing.
     */
    public void reset() {
        progress = .1f;
        strokeShrinkRate = .1f;
        status = 0;
        strokeWidth = defaultStrokeWidth;
        paint.setStrokeWidth(strokeWidth);
        setRotation(0);
        setAlpha(1.0f);
    }

    public int getStatus() {
        return status;
    }

    public static class RefreshState {
        float progress;
        int state;

        public RefreshState(float progress, int state) {
            // State 4 always carries full progress, so the loading arc is drawn at full sweep with
            // no line; any other state with progress of 1 or more becomes state 2, so (1.2f, 1)
            // gives state 2 with progress 1.2.
            if (state == 4) {
                this.progress = 1.0f;
                this.state = state;
            } else {
                this.progress = progress;
                this.state = progress >= 1.0f ? 2 : state;
            }
        }

        /**
         * Progress is 0 and the state is kept as given, without the promotion to state 2.
         */
        public RefreshState(int state) {
            this.progress = 0.0f;
            this.state = state;
        }
    }
}
