/*
 * Linear layout manager for the video message list. Its child hook a sets one child's bottom
 * margin to half the screen height. Its smooth scrolls go through VideoSmoothScroller, which gets
 * its duration from the activity's scrollDuration.
 */
package com.weltatix.jike.business.video.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltatix.jike.lib.util.DeviceUtils;

class VideoLayoutManager extends LinearLayoutManager {

    final VideoMessageListView listView;

    VideoLayoutManager(VideoMessageListView listView, Context context) {
        super(context);
        this.listView = listView;
    }

    @Override
    public void a(View child, int index, int width2HeightRatio) {
        super.a(child, index, width2HeightRatio);
        // 最后一项底部留出半个屏幕高度的空白
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
        // Every other child has its margin set back to 0, because a recycled view keeps its layout
        // params and would otherwise carry the half-screen gap into another row.
        layoutParams.bottomMargin = layoutParams.g() == listView.getAdapter().a() - 1 ?
                DeviceUtils.getScreenHeight() / 2 : 0;
    }

    @Override
    public void smoothScrollToPosition(
            RecyclerView recyclerView,
            RecyclerView.State state,
            int position) {
        // The scroller keeps this manager so it can reach the activity's scrollDuration through
        // listView.
        VideoSmoothScroller linearSmoothScroller = new VideoSmoothScroller(this, recyclerView.getContext());
        linearSmoothScroller.d(position);
        startSmoothScroll(linearSmoothScroller);
    }

}
