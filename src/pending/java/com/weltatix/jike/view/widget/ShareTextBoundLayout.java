/*
 * Draws a rectangular stroked frame around the layout's children with a gap in its top edge, where
 * a quote-mark bitmap tinted to the frame color sits. init builds both paints, loads the bitmap
 * and adds top padding. onSizeChanged rebuilds the frame path and moves the bitmap for the new
 * size. onDraw strokes the path and then draws the bitmap.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.weltatix.jike.R;
import com.weltatix.jike.core.da.view.DaLinearLayout;
import com.weltatix.jike.ktx.common.ContextExtKt;
import com.weltatix.jike.widget.util.BitmapUtils;

import org.jetbrains.anko.DimensionsKt;

public class ShareTextBoundLayout extends DaLinearLayout {
    private Paint strokePaint;
    private Paint bitmapPaint;
    private Path path;
    private Bitmap quoteBitmap;
    private Rect bitmapSrcRect = new Rect();
    private Rect bitmapDstRect = new Rect();
    private int strokeWidth;

    public ShareTextBoundLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareTextBoundLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        strokeWidth = DimensionsKt.dip(this, 2);
        int strokeColor = ContextExtKt.getColorCompat(getContext(), R.color.light_grayish_blue_dce);
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        path = new Path();

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        // SRC_ATOP with the stroke color repaints the quote's opaque pixels in the frame color and
        // keeps its transparent ones.
        final PorterDuffColorFilter porterColorFilter = new PorterDuffColorFilter(strokeColor, PorterDuff.Mode.SRC_ATOP);
        bitmapPaint.setColorFilter(porterColorFilter);

        quoteBitmap = BitmapUtils.drawableToBitmap(ContextCompat.getDrawable(getContext(), R.drawable.ic_daily_quote_left));
        bitmapSrcRect.set(0, 0, quoteBitmap.getWidth(), quoteBitmap.getHeight());

        int quoteSize;
        // In a layout preview a fixed 24dp size replaces the dimension resource.
        if (isInEditMode()) {
            quoteSize = DimensionsKt.dip(this, 24);
        } else {
            quoteSize = (int) getResources().getDimension(R.dimen.share_quote_size);
        }
        bitmapDstRect.set(0, 0, quoteSize, quoteSize);
        // Top padding grows by half the quote size, so children start below the top line, which
        // runs through the quote's vertical center.
        setPadding(getPaddingLeft(), quoteSize / 2 + getPaddingTop(), getPaddingRight(), getPaddingBottom());
        // Layouts skip onDraw by default; clearing this flag makes onDraw run.
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Coordinates are inset by half the stroke width so the stroke isn't clipped at the view
        // edges. Example: a 24px quote and a 2px stroke put the top line at y = 12 + 1 = 13.
        int middleTop = bitmapDstRect.height() / 2 + strokeWidth / 2;

        path.reset();
        path.moveTo(strokeWidth / 2, middleTop);
        path.lineTo(w / 6, middleTop);

        final int offset = DimensionsKt.dip(this, 8);
        // The second moveTo leaves a gap for the quote. With w = 600, a 24px quote and a 16px
        // offset, the gap runs from x = 100 to 156 and the bitmap sits at 116 to 140, with 16px
        // free on each side.
        path.moveTo(w / 6 + bitmapDstRect.width() + offset * 2, middleTop);
        path.lineTo(w - strokeWidth / 2, middleTop);
        path.lineTo(w - strokeWidth / 2, h - strokeWidth / 2);
        path.lineTo(strokeWidth / 2, h - strokeWidth / 2);
        path.lineTo(strokeWidth / 2, middleTop);

        bitmapDstRect.offsetTo(w / 6 + offset, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawPath(path, strokePaint);
        canvas.drawBitmap(quoteBitmap, bitmapSrcRect, bitmapDstRect, bitmapPaint);
    }
}
