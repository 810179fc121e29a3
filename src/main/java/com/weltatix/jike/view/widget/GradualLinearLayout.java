/*
 * Only the two XML-inflation constructors exist, and each passes straight to the library layout.
 * With no Context-only constructor, code creating it must pass an AttributeSet.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The name the older views give library.widget.gradual.GradualLinearLayout, the pressed-mask layout. */
public class GradualLinearLayout extends com.weltatix.jike.library.widget.gradual.GradualLinearLayout {

    public GradualLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradualLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
