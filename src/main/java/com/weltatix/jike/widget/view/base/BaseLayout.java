package com.weltatix.jike.widget.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Written for this project from its callers (view.widget VideoController and VideoStatusIndicator): the plain
 * layout that the older composed views extend and inflate their content into.
 */
public class BaseLayout extends FrameLayout {

    public BaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
