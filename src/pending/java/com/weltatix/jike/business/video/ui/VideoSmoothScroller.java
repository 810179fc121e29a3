/*
 * Smooth scroller whose d() returns SNAP_TO_START. b(dx) returns the activity's scrollDuration
 * whatever dx is, so every scroll lasts as long as scrollToHolder last set.
 */
package com.weltatix.jike.business.video.ui;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;

class VideoSmoothScroller extends LinearSmoothScroller {

    final VideoLayoutManager layoutManager;

    VideoSmoothScroller(VideoLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override
    protected int d() {
        return SNAP_TO_START;
    }

    @Override
    protected int b(int dx) {
        return layoutManager.listView.activity.scrollDuration;
    }
}
