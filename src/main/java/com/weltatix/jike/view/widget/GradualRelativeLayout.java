/*
 * Both constructors hand their arguments unchanged to the library layout, which does all the work.
 * There is no Context-only constructor, so code must supply an AttributeSet.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The name the older views give library.widget.gradual.GradualRelativeLayout, the pressed-mask layout. */
public class GradualRelativeLayout extends com.weltatix.jike.library.widget.gradual.GradualRelativeLayout {

    public GradualRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradualRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
