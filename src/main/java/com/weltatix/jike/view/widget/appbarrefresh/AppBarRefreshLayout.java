/*
 * Hosts a JRefreshView inside a full-width header and drives its size, position, progress and
 * alpha from the app bar's vertical offset. RefreshAppBarLayout adds this layout as its first
 * child and calls updateRefreshState on each offset change, passing a callback that runs when the
 * refresh view reaches the triggering state. That class's settle animation calls startRefreshing
 * and finishRefresh. The two size constants are computed once from the screen height when the
 * class loads.
 */
package com.weltatix.jike.view.widget.appbarrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.weltatix.jike.R;
import com.weltatix.jike.core.da.view.DaFrameLayout;
import com.weltatix.jike.core.callback.ActionCallback;
import com.weltatix.jike.core.util.ScreenUtil;
import com.weltatix.jike.ktx.common.ColorUtils;
import com.weltatix.jike.view.widget.refresh.JRefreshView;

public class AppBarRefreshLayout extends DaFrameLayout {
    // refreshLayout 最大的高度，也就是 一屏高度的三分之一
    public static final int headerHeight = ScreenUtil.getScreenHeight() / 3;
    // refreshLayout 刷新被触发的距离，也就是一屏高度的七分之一
    public static final int triggerDistance = ScreenUtil.getScreenHeight() / 7;
    private JRefreshView refreshView;

    public AppBarRefreshLayout(Context context) {
        this(context, null);
    }

    public AppBarRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppBarRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        refreshView = new JRefreshView(getContext());
        addView(refreshView);

        setNightCallback(() -> setBackgroundColor(ColorUtils.getColor(getContext(), R.color.jike_background_gray)));
    }

    // 利用父布局 AppBarLayout 位移的距离（offset）来更新刷新组件的尺寸、位置和状态
    void updateRefreshState(int offset, ActionCallback callback) {
        // height is how much of the header is showing: on a 2100 px screen headerHeight is 700, so
        // offset -700 gives 0 and offset -400 gives 300.
        int height = offsetWithHeader(offset);
        // The view is measured to exactly width × height and laid out from -offset down to
        // headerHeight, so it fills the visible bottom strip of the header; at offset -400 it
        // spans 400 to 700.
        refreshView.measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        refreshView.layout(0, -offset, getWidth(), headerHeight);
        refreshView.setCenter(getWidth(), height);
        // 设置刷新动画的进度
        if (refreshView.isIdleOrPulling()) {
            // Progress is height over triggerDistance, for example 150 / 300 = 0.5. The status is
            // read right after setting the progress, and status 2 is switched to 3 with the
            // callback run in the same call.
            refreshView.setState(new JRefreshView.RefreshState((float) height / triggerDistance, 1));
            if (refreshView.getStatus() == 2) {
                refreshView.setState(new JRefreshView.RefreshState(3));
                callback.call();
            }
        } else if (refreshView.getStatus() == 3) {
            if (height < triggerDistance) {
                // In status 3, a strip shorter than the trigger fades out linearly, starting from
                // a quarter of the trigger: with trigger 300, height 200 gives (200 - 75) / 300 ≈
                // 0.42, and heights up to 75 give 0.
                refreshView.setAlpha((float) Math.max(height - triggerDistance / 4, 0) / triggerDistance);
            } else {
                refreshView.setAlpha(1);
            }
        }
    }

    public void startRefreshing() {
        // Acts only in status 3; in any other status the call does nothing.
        if (refreshView.getStatus() == 3) {
            refreshView.setState(new JRefreshView.RefreshState(1, 4));
        }
    }

    public void finishRefresh() {
        refreshView.reset();
    }

    /**
     * Converts an app bar offset into the header height left showing; hiddenRefreshOffset maps to
     * 0 and refreshingOffset maps to triggerDistance.
     */
    public static int offsetWithHeader(int offset) {
        return headerHeight + offset;
    }
}
