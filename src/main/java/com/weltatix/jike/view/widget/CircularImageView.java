/*
 * Draws the view's drawable clipped to a circle, optionally inside a filled border circle that can
 * cast a shadow. The constructor reads styled attributes into borderWidth and borderPaint. onDraw
 * turns the drawable into a bitmap, scales it to a square the size of the canvas's shorter side,
 * and paints it through a clamped BitmapShader. onMeasure takes the parent's size when it is
 * constrained; otherwise it uses the diameter from the previous draw, which is 0 before any draw.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.weltatix.jike.R;

public class CircularImageView extends ImageView {

    /**
     * Set on each draw to the smaller of the canvas width and height, and reused by onMeasure when
     * the parent gives no size.
     */
    private int diameter;
    /**
     * Ring thickness in pixels; with 0 the border circle and the image circle have the same
     * radius.
     */
    private int borderWidth;

    private Paint imagePaint = new Paint();
    /**
     * Fill for the larger circle drawn beneath the image, so only a band borderWidth wide shows
     * around it.
     */
    private Paint borderPaint;

    public CircularImageView(Context context) {
        this(context, null);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        imagePaint.setAntiAlias(true);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);

        // Attribute indices: 0 border enabled, 1 border width, 2 border color, 3 shadow
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircularImageView, defStyleAttr, 0);
        boolean hasBorder = array.getBoolean(0, true);
        if (hasBorder) {
            // The default is 4dp rounded to pixels: at density 2.0, 4*2+0.5 = 8.5, which truncates
            // to 8.
            int width = array.getDimensionPixelOffset(1, (int) (4 * getContext().getResources().getDisplayMetrics().density + 0.5f));
            setBorderWidth(width);
            setBorderColor(array.getColor(2, Color.WHITE));
        }
        // The shadow is off unless the attribute enables it.
        if (array.getBoolean(3, false)) {
            applyShadow();
        }
        array.recycle();
    }

    /**
     * Asks for a new layout as well as a redraw.
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        requestLayout();
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        if (borderPaint != null) {
            borderPaint.setColor(borderColor);
        }

        // redraw
        invalidate();
    }

    /**
     * Switches to a software layer because a paint's shadow layer on shapes is not rendered under
     * hardware acceleration. The shadow has radius 4, moves 2px down, and is black.
     */
    public void applyShadow() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, borderPaint);
        borderPaint.setShadowLayer(4, 0, 2, Color.BLACK);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas) {
        // If there is no drawable, nothing is painted.
        Bitmap src = drawableToBitmap(getDrawable());
        if (src != null) {
            diameter = canvas.getWidth();
            if (canvas.getHeight() < diameter) {
                diameter = canvas.getHeight();
            }

            // Stretches to a diameter-by-diameter square and ignores the aspect ratio, so the
            // shader's origin lines up with the circle's bounding box.
            src = Bitmap.createScaledBitmap(src, diameter, diameter, false);
            BitmapShader shader = new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            imagePaint.setShader(shader);
            int centerX = (diameter - 2 * borderWidth) / 2;
            int centerY = (diameter - 2 * borderWidth) / 2;
            // With diameter 100 and borderWidth 8, centerX is 42, so both circles centre at
            // (50,50). The border radius is 42+8-4 = 46 and the image radius is 42-4 = 38. The
            // circles sit in the top-left square of a non-square canvas.
            canvas.drawCircle(borderWidth + centerX,
                    borderWidth + centerY, (diameter - 2 * borderWidth) / 2 + borderWidth - 4, borderPaint);
            canvas.drawCircle(borderWidth + centerX,
                    borderWidth + centerY, (diameter - 2 * borderWidth) / 2 - 4, imagePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private int measureWidth(int measureSpec) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST) {
            // The parent constrains the size: use it.
            result = specSize;
        } else {
            // Unconstrained: fall back to the last drawn diameter.
            result = diameter;
        }
        return result;
    }

    private int measureHeight(int measureSpecHeight) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpecHeight);
        int specSize = MeasureSpec.getSize(measureSpecHeight);
        if (specMode == MeasureSpec.EXACTLY || specMode == MeasureSpec.AT_MOST) {
            // The parent constrains the size: use it.
            result = specSize;
        } else {
            // Unconstrained: fall back to the last drawn diameter.
            result = diameter;
        }

        // Height is 2px more than the width logic gives, so an EXACTLY spec of 100 yields 102.
        result += 2;
        return result;
    }

    /**
     * A BitmapDrawable gives back its own bitmap. Any other drawable is rendered into a new
     * ARGB_8888 bitmap at its intrinsic size, which must be positive because createBitmap rejects
     * zero or negative sizes.
     */
    public Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap;

        if (drawable == null) {
            return null;
        } else if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            bitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // The bounds must cover the bitmap before draw, or the drawable paints into whatever
            // bounds it already has.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }
}
