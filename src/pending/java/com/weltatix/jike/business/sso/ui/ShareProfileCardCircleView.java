/*
 * Draws one filled, anti-aliased yellow circle whose top touches the view's top edge, centred
 * horizontally on the screen width. The paint and radius are built once in the constructor, so
 * onDraw allocates nothing.
 */
package com.weltatix.jike.business.sso.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.weltatix.jike.R;
import com.weltatix.jike.core.util.ScreenUtil;
import com.weltatix.jike.ktx.common.ContextExtKt;

import org.jetbrains.anko.b_2;

public class ShareProfileCardCircleView extends View {

    private Paint paint;
    private int radius;

    public ShareProfileCardCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareProfileCardCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(ContextExtKt.getColorCompat(context, R.color.yellow));
        paint.setStyle(Paint.Style.FILL);
        radius = b_2.a(context, 1000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The centre x is half the screen width by integer division (1080 px gives 540), not half
        // the view width, so the circle is centred in the view only when the view spans the
        // screen.
        canvas.drawCircle(ScreenUtil.getScreenWidth() / 2, radius, radius, paint);
    }
}
