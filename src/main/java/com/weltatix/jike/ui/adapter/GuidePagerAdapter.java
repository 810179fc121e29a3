package com.weltatix.jike.ui.adapter;

import android.view.View;

import java.util.List;

/**
 * Written for this project from its caller (the guide pager): one page for each given view, in
 * order, as the built PictureAdapter pages them.
 */
public class GuidePagerAdapter extends PictureAdapter {

    public GuidePagerAdapter(List<View> views) {
        super(views);
    }
}
