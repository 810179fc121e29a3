package com.weltatix.jike.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * Written for this project from its caller (the older daily screen): a list's header that holds
 * the given layout.
 */
public class BannerHeaderView extends FrameLayout {
    public BannerHeaderView(Context context, int layoutId) {
        super(context);
        LayoutInflater.from(context).inflate(layoutId, this, true);
    }
}
