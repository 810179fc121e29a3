/*
 * Draws a pull-to-refresh indicator whose state and progress come from setState. onDraw draws a
 * pull arc with a vertical line for LOADING and READY_REFRESH, a growing arc for REFRESHING and
 * SHRINK, and nothing for IDLE. The spinner drawing advances progress, thins the stroke while
 * shrinking, rotates the view once nearly full and invalidates itself, so it keeps animating until
 * the state changes. reset restores the starting values.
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
import com.weltatix.jike.core.util.ScreenUtil;
import com.weltatix.jike.ktx.common.ContextExtKt;

import org.jetbrains.anko.DimensionsKt;

public class RgRefreshView extends View {
    /**
     * One eighth of the screen height, computed once when the class loads; a 2400 px screen gives
     * 300.
     */
    public static final int refreshSize = ScreenUtil.getScreenHeight() / 8;

    // 当前刷新控件的状态
    private int status = 0;

    // 颜色
    private final int lightColor;
    private final int darkColor;
    private int primaryColor;
    private int secondaryColor;

    // 矩形
    private RectF arcRect = new RectF();
    private RectF arcRectBuffer = new RectF();

    // 环形的参数
    private int centerX;
    private int centerY;
    private float arcRadius;
    private float strokeWidth;
    // 竖线的长度
    private float lineLength;
    /**
     * Arc sweeps in degrees: 84 while pulling, growing to 353 as the spinner's progress reaches 1.
     */
    private int[] arcSweeps;

    private Paint paint;
    private Path path;
    // 刷新时的进度
    private float progress;
    private float shrinkRate;

    public RgRefreshView(Context context) {
        this(context, null, 0);
    }

    public RgRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All sizes follow the 5 dp stroke: with a 10 px stroke the line is 26 px long and the arc
        // radius is 17.5 px.
        strokeWidth = DimensionsKt.dip(this, 5);
        lineLength = 2.6f * strokeWidth;
        arcRadius = 1.75f * strokeWidth;
        arcSweeps = new int[]{84, 353};
        progress = 0.1f;
        shrinkRate = 0.1f;
        lightColor = ContextExtKt.color(context, R.color.light_grayish_cyan_de);
        darkColor = ContextExtKt.color(context, R.color.very_dark_desaturated_blue);
        // This must come after both colors are loaded; false makes the dark color primary.
        applyColors(false);
        paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        path = new Path();
    }

    public void applyColors(boolean isWhiteTheme) {
        primaryColor = isWhiteTheme ? lightColor : darkColor;
        secondaryColor = isWhiteTheme ? darkColor : lightColor;
    }

    public void setCenter(int w, int h) {
        // The arc's box spans from centerX minus twice the radius to centerX, so shifting right by
        // the radius centers the circle. For example, w = 200 and radius 17.5 give centerX 117 and
        // a circle centered near x 99.5.
        centerX = (int) ((float) (w / 2) + arcRadius);
        centerY = h / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        switch (status) {
            case RefreshState.STATE_LOADING:
            case RefreshState.STATE_READY_REFRESH:
                drawLoadingArc(canvas);
                break;
            case RefreshState.STATE_REFRESHING:
            case RefreshState.STATE_SHRINK:
                drawSpinner(canvas);
                break;
        }
    }

    // 画下拉的圆环
    private void drawLoadingArc(Canvas canvas) {
        paint.setAntiAlias(true);
        path.reset();
        path.moveTo(centerX, centerY);
        arcRect.set(centerX - 2 * arcRadius,
                centerY - arcRadius,
                centerX,
                centerY + arcRadius
        );
        paint.setColor(primaryColor);
        // Angle 0 is the box's right midpoint, which is (centerX, centerY), so the 84-degree
        // clockwise arc starts where the vertical line begins.
        path.addArc(arcRect, 0f, arcSweeps[0]);
        canvas.drawPath(path, paint);

        paint.setAntiAlias(false);
        path.reset();
        paint.setColor(secondaryColor);
        // A full-length line in the secondary color is drawn first, then a primary line over it
        // grows with progress, capped at 1; progress 0.5 covers half of lineLength.
        path.moveTo(centerX, centerY);
        path.lineTo(centerX, centerY - lineLength);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(centerX, centerY);
        path.lineTo(centerX, centerY - lineLength * Math.min(progress, 1.f));
        paint.setColor(primaryColor);
        canvas.drawPath(path, paint);
    }

    // 刷新时的圆环
    private void drawSpinner(Canvas canvas) {
        paint.setAntiAlias(true);

        if (status == RefreshState.STATE_SHRINK) {
            // Each shrinking frame raises shrinkRate by 1/360, up to 1, and cuts the stroke by
            // that share, never below 1 px. A 10 px stroke at rate 0.1 becomes about 8.97 px on
            // the first frame.
            shrinkRate = Math.min(shrinkRate + 1f / 360, 1.f);
            strokeWidth = Math.max(strokeWidth - shrinkRate * strokeWidth, 1);
            paint.setStrokeWidth(strokeWidth);
        }

        path.reset();
        arcRectBuffer.set(centerX - 2 * arcRadius,
                centerY - arcRadius,
                centerX,
                centerY + arcRadius
        );
        paint.setColor(primaryColor);
        // The sweep runs from 84 toward 353 degrees; progress 0.5 gives 84 + 269 × 0.5 = 218.5.
        path.addArc(arcRectBuffer, 0f, arcSweeps[0] + (arcSweeps[1] - arcSweeps[0]) * progress);
        canvas.drawPath(path, paint);

        path.reset();
        path.moveTo(centerX, centerY + 1);
        // The line rising from just below the center shortens as progress grows and vanishes at
        // progress 1.
        path.lineTo(centerX, centerY + 1 - lineLength + lineLength * (progress));
        canvas.drawPath(path, paint);


        // Progress rises by 0.05 per frame; starting from 0, it takes about 19 frames to reach
        // 0.95.
        progress = Math.min(progress + 0.05f, 1.f);

        if (progress >= 0.95f) {
            this.setPivotX(centerX - arcRadius);
            this.setPivotY(centerY);
            // Rotating by −348 degrees each frame equals a 12-degree clockwise turn about the
            // circle's center.
            this.setRotation(this.getRotation() - 12f * 29f);
        }
        // Invalidating from onDraw schedules the next frame.
        invalidate();
    }

    public void setState(RefreshState state) {
        progress = state.progress;
        status = state.state;
        invalidate();
    }

    /**
     * Only REFRESHING and SHRINK count as busy; the pull states still report idle.
     */
    public boolean isIdle() {
        return status == RefreshState.STATE_IDLE
                || status == RefreshState.STATE_LOADING
                || status == RefreshState.STATE_READY_REFRESH;
    }

    public boolean isRefreshing() {
        return status == RefreshState.STATE_REFRESHING;
    }

    public void reset() {
        progress = 0.1f;
        shrinkRate = 0.1f;
        status = RefreshState.STATE_IDLE;
        // Restores the stroke that shrinking thinned, then undoes the rotation.
        strokeWidth = DimensionsKt.dip(this, 5);
        paint.setStrokeWidth(strokeWidth);
        this.setRotation(0f);
        this.setAlpha(1f);
    }

    public int getStatus() {
        return status;
    }

    public static class RefreshState {
        int state;
        float progress;

        public RefreshState(int state) {
            this.progress = 0;
            this.state = state;
        }

        /**
         * SHRINK forces progress to 1. Any other state with progress of at least 1 becomes
         * READY_REFRESH, so (1.2f, STATE_LOADING) yields READY_REFRESH with progress 1.2, which
         * drawLoadingArc caps at 1.
         */
        public RefreshState(float progress, int state) {
            if (state == STATE_SHRINK) {
                this.progress = 1;
                this.state = state;
            } else {
                this.progress = progress;
                this.state = progress >= 1 ? STATE_READY_REFRESH : state;
            }
        }

        public static final int STATE_IDLE = 0;
        public static final int STATE_LOADING = 1;
        public static final int STATE_READY_REFRESH = 2;
        public static final int STATE_REFRESHING = 3;
        public static final int STATE_SHRINK = 4;
    }

}
