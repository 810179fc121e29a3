package com.weltatix.jike.widget.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Written for this project from its callers (the guide pager's pages): a FrameLayout that the pages
 * fill themselves.
 */
public class BaseFrameLayout extends FrameLayout {

    public BaseFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
