/*
 * The constructor makes an animator that runs 0 to 1 over 1000 ms, repeating forever at a steady
 * pace. Each frame passes the value to the renderer and invalidates, so draw paints the ring at
 * the new angle. start and stop drive the animator and the running flag; alpha goes to the
 * renderer's paint.
 */
package com.weltatix.jike.view.widget.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * A drawable that turns its renderer's ring once a second from start() until stop().
 */
public class LoadingDrawable extends Drawable implements Animatable {

    private final LoadingRenderer renderer;
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private boolean running;

    public LoadingDrawable(LoadingRenderer renderer) {
        this.renderer = renderer;
        animator.setDuration(1000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        // Without invalidateSelf, the progress would change but the ring would not be redrawn.
        animator.addUpdateListener(animation -> {
            renderer.setProgress((float) animation.getAnimatedValue());
            invalidateSelf();
        });
    }

    @Override
    public void draw(Canvas canvas) {
        renderer.draw(canvas, getBounds());
    }

    @Override
    public void start() {
        // isRunning reports this flag, which only start and stop change, not the animator's own
        // state.
        running = true;
        animator.start();
    }

    @Override
    public void stop() {
        running = false;
        // Cancel leaves the renderer at its last progress, so the ring stays at that angle until
        // the next start.
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
        renderer.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Translucent because the ring covers only part of the bounds.
        return PixelFormat.TRANSLUCENT;
    }
}
