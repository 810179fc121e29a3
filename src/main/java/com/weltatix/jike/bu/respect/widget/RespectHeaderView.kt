package com.weltatix.jike.bu.respect.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The header area of the respect page; the layout that holds it fills it.
 */
class RespectHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
