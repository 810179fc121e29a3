/*
 * Image view that can draw a small drawable badge over its bottom-right corner. setBadgeRes picks
 * or clears the badge and triggers a redraw. onDraw paints the image first, then places the badge
 * against the right and bottom padding. The red paint is used only in debug mode, to mark a badge
 * whose right padding is too small.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.weltatix.jike.R;
import com.weltatix.jike.lib.util.DeviceUtils;
import com.weltatix.jike.widget.view.base.BaseImageView;

public class BadgeImageView extends BaseImageView {

    private Drawable badgeDrawable;
    private Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BadgeImageView(Context context) {
        super(context);
        initPaint();
    }

    public BadgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public BadgeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        badgePaint.setColor(ContextCompat.getColor(getContext(), R.color.bright_red));
    }

    /**
     * A positive resource id loads the badge and sets its bounds to its intrinsic size; zero or a
     * negative id clears it.
     */
    public void setBadgeRes(int resId) {
        if (resId > 0) {
            badgeDrawable = ContextCompat.getDrawable(getContext(), resId);
            if (badgeDrawable != null) {
                int w = badgeDrawable.getIntrinsicWidth();
                int h = badgeDrawable.getIntrinsicHeight();
                badgeDrawable.setBounds(0, 0, w, h);
            }
        } else {
            badgeDrawable = null;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeDrawable != null) {
            canvas.save();
            int badgeW = badgeDrawable.getIntrinsicWidth();
            int badgeH = badgeDrawable.getIntrinsicHeight();
            int padding = getPaddingRight();
            // The badge sits on the bottom padding and overlaps the right padding by a quarter of
            // its width, capped at that padding: width 100, right padding 8 and badge width 20
            // give x = 100 - 8 - 20 + min(5, 8) = 77.
            canvas.translate(canvas.getWidth() - padding - badgeW + Math.min(badgeW / 4, padding), canvas.getHeight() - getPaddingBottom() - badgeH);
            // Marks a badge that has too little right padding instead of drawing it
            if (DeviceUtils.isDebugMode() && padding < badgeW / 4) {
                canvas.drawRect(0, 0, badgeW, badgeH, badgePaint);
            } else {
                badgeDrawable.draw(canvas);
            }
            canvas.restore();
        }
    }
}
