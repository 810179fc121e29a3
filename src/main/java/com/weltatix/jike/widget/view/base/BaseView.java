package com.weltatix.jike.widget.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Written for this project from its caller (view.widget.ExpandView): the plain view that the older drawn views
 * extend.
 */
public class BaseView extends View {

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
