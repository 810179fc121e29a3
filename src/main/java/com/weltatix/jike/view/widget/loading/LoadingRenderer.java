/*
 * Holds an anti-aliased, round-capped stroke Paint and a progress value set by LoadingDrawable.
 * draw fits a 270° arc inside the given bounds and rotates its start by the progress.
 */
package com.weltatix.jike.view.widget.loading;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Draws the loading ring: three quarters of a circle in its color, turned by the animation's
 * progress (0 to 1 is one full turn).
 */
public class LoadingRenderer {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private float progress;

    public LoadingRenderer(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // A 2dp stroke, converted to pixels by the screen density.
        paint.setStrokeWidth(2 * density);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    void setProgress(float progress) {
        this.progress = progress;
    }

    void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    void draw(Canvas canvas, Rect bounds) {
        // Half the stroke width is inset so the stroke stays inside the bounds. At density 3 the
        // stroke is 6px, so each side moves in by 3px.
        float inset = paint.getStrokeWidth() / 2;
        arcBounds.set(bounds);
        arcBounds.inset(inset, inset);
        // At progress 0, the arc starts at -90°, the top, and sweeps 270° clockwise; at 0.25 it
        // starts at 0°, the right side; at 1 it is back at the top.
        canvas.drawArc(arcBounds, -90 + 360 * progress, 270, false, paint);
    }
}
