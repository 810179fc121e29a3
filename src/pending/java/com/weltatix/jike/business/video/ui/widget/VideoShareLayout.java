/*
 * Dims the area with a translucent black background and centres a white rounded card on it. The
 * card spans the width less a horizontal margin on each side. Tapping the dim area fades the
 * layout out through TextAnimationHelper, and taps on the card stop at the card. The layout starts
 * GONE.
 */
package com.weltatix.jike.business.video.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.weltatix.jike.R;
import com.weltatix.jike.lib.util.DensityUtil;
import com.weltatix.jike.lib.util.RoundRectHelper;
import com.weltatix.jike.view.widget.TextAnimationHelper;

public class VideoShareLayout extends RelativeLayout {

    private FrameLayout container;

    public VideoShareLayout(Context context) {
        this(context, null);
    }


    public VideoShareLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoShareLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.black_ar70));


        container = new FrameLayout(getContext());
        RoundRectHelper.setRoundedBackground(container, Color.WHITE);
        // WRAP_CONTENT height lets the card size to its content, while the width fills the parent
        // minus the dialog margin on each side.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        params.leftMargin = params.rightMargin = DensityUtil.getDimensionPx(R.dimen.jike_dialog_horizontal_margin);
        addView(container, params);
        container.setOnClickListener(v -> {
            // 吞掉点击事件, 避免触发外层的隐藏
        });

        // Only taps that miss the card reach this listener, because the card's empty listener
        // consumes its own.
        setOnClickListener(v -> TextAnimationHelper.hide(this));
        setVisibility(GONE);
    }
}
