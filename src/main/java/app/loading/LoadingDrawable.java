package app.loading;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

/**
 * A 24dp open ring (three quarters of a circle) in the tint color; SpinnerDrawable turns it.
 */
public class LoadingDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final int size;

    public LoadingDrawable(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        size = Math.round(24 * density);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2 * density);
        paint.setColor(Color.GRAY);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Inset by half the stroke so the ring stays inside the bounds.
        float inset = paint.getStrokeWidth() / 2;
        arcBounds.set(getBounds());
        arcBounds.inset(inset, inset);
        canvas.drawArc(arcBounds, -90, 270, false, paint);
    }

    /**
     * setTint lands here; the ring takes the list's default color.
     */
    @Override
    public void setTintList(ColorStateList tint) {
        paint.setColor(tint == null ? Color.GRAY : tint.getDefaultColor());
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return size;
    }

    @Override
    public int getIntrinsicHeight() {
        return size;
    }
}
