/*
 * A View that fills a large circle in a resource colour, its radius fixed at 1000dp. The centre
 * sits at half the screen width and one radius down, so the circle's top edge touches the view's
 * top and only its upper cap shows inside the bounds.
 */
package com.weltatix.jike.bu.sso.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.weltatix.jike.R;
import com.weltatix.jike.core.util.ScreenUtil;

import io.belvinor.android.sdk.ktx.resource.DimensionExt;
import io.belvinor.android.sdk.ktx.resource.ResourceExtensionsKt;

public class ShareUserCardCircleView extends View {
    private int radius;
    private Paint paint = new Paint();

    public ShareUserCardCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareUserCardCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setAntiAlias(true);
        paint.setColor(ResourceExtensionsKt.getColor(context, R.color.share_user_card_color));
        paint.setStyle(Paint.Style.FILL);

        // 1000dp converted to pixels once, at construction.
        this.radius = DimensionExt.dp2px(context, 1000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Integer division runs before the float conversion, so a screen width of 1081 gives x =
        // 540.
        float x = ScreenUtil.getScreenWidth() / 2;
        // Placing the centre one radius down makes the circle's topmost point y = 0.
        float y = this.radius;
        canvas.drawCircle(x, y, this.radius, paint);
    }
}
