/*
 * A repeating animator from 0 to 360 degrees stores the current angle and invalidates the
 * drawable. draw then rotates the canvas about the bounds' centre before drawing the wrapped
 * drawable. Visibility changes start and stop the animator, and bounds, alpha, colour filter,
 * opacity and size are passed to or read from the wrapped drawable.
 */
package app.loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

/**
 * Draws the given drawable turning about its center, one turn a second, while it is visible.
 */
public class SpinnerDrawable extends Drawable implements Animatable {
    private final Drawable drawable;
    /**
     * With a duration of 1000 ms, infinite repeats and a linear interpolator, the angle grows
     * evenly at 360 degrees a second and then jumps back to 0.
     */
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 360f);
    private float rotation;

    public SpinnerDrawable(Drawable drawable) {
        this.drawable = drawable;
        animator.setDuration(1000L);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            // Each frame stores the angle and asks for a redraw, which reads it in draw.
            rotation = (float) animation.getAnimatedValue();
            invalidateSelf();
        });
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        // Saving and then restoring to this count keeps the rotation from affecting anything drawn
        // on the canvas afterwards.
        int save = canvas.save();
        canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());
        drawable.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        // The wrapped drawable gets the same rectangle, so it turns about its own centre.
        drawable.setBounds(bounds);
    }

    /**
     * The view shows and hides its drawable through this, so the turning starts and stops with it.
     */
    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        boolean changed = super.setVisible(visible, restart);
        if (visible) {
            start();
        } else {
            stop();
        }
        return changed;
    }

    @Override
    public void start() {
        // Without this check, each setVisible(true) would restart the turn from 0.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        // Cancelling leaves rotation at its last angle, so a stopped spinner stays drawn at that
        // angle.
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return drawable.getOpacity();
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }
}
