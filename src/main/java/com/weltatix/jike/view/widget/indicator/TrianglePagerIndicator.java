/*
 * Draws a filled triangle under a row of tabs and slides it horizontally in step with an attached
 * ViewPager. The width is split into tabCount equal slots. onSizeChanged computes the offset that
 * centres the triangle in the first slot and rebuilds its path. The page listener turns scroll
 * progress into an extra translation that onDraw adds to that offset. onMeasure forces the height
 * to the triangle's height.
 */
package com.weltatix.jike.view.widget.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.weltatix.jike.R;
import com.weltatix.jike.ktx.common.ColorUtils;

public class TrianglePagerIndicator extends View {

    private final Paint paint;
    private final Path trianglePath;
    private ViewPager viewPager;
    private int triangleWidth;
    private int triangleHeight;

    private float translationX;
    private int indicatorOffset;

    private ViewPager.OnPageChangeListener pageListener;
    /**
     * Fixed at two slots, and both the centring offset and the per-page translation divide the
     * width by it.
     */
    private int tabCount = 2;

    public TrianglePagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TrianglePagerIndicator);
        // Indexes 0 and 1 of the styleable array give the width and height in pixels; both default
        // to 0, which leaves an empty triangle.
        triangleWidth = typedArray.getDimensionPixelOffset(0, 0);
        triangleHeight = typedArray.getDimensionPixelOffset(1, 0);
        typedArray.recycle();

        trianglePath = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ColorUtils.getColor(context, R.color.jike_background_white));
        paint.setStyle(Paint.Style.FILL);

        pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
                // The integer division runs first: a width of 1080 with two slots gives 540 per
                // page, so page 0 at offset 0.5 translates by 270 pixels.
                translationX = (getWidth() / tabCount) * (i + positionOffset);

                invalidate();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };

    }

    public TrianglePagerIndicator(Context context) {
        this(context, null);
    }

    public TrianglePagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // The translation moves the path, which is built at x 0, into the slot the pager is
        // currently showing.
        canvas.translate(indicatorOffset + translationX, 0);
        canvas.drawPath(trianglePath, paint);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Centres the triangle in the first slot: a width of 1080 and a triangle 40 wide give (540
        // - 40) / 2 = 250.
        indicatorOffset = (w / tabCount - triangleWidth) / 2;
        buildTrianglePath();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored, and the view is measured exactly as tall as the
        // triangle.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(triangleHeight, MeasureSpec.EXACTLY));
    }

    public void setupWithViewPager(ViewPager viewPager) {
        // Detaches the listener from any previously attached pager, so only the newest pager moves
        // the indicator.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        this.viewPager.addOnPageChangeListener(pageListener);
    }

    private void buildTrianglePath() {
        trianglePath.reset();

        // The base runs along the bottom edge from x 0 to triangleWidth, and the apex sits at the
        // top at half the width, so the triangle points up.
        trianglePath.moveTo(0, triangleHeight);
        trianglePath.rLineTo(triangleWidth, 0);
        trianglePath.rLineTo(-triangleWidth / 2.0F, -triangleHeight);
        trianglePath.close();
    }
}
