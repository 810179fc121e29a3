/*
 * A FrameLayout subclass that adds no behaviour of its own and only forwards the standard view
 * constructors.
 */
package com.weltatix.jike.view.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class DisallowInterceptTouchViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr)
