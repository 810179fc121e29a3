package com.weltatix.jike.view.widget.screenshot

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Container of the screenshot post footer (layout screenshot_post, ScreenshotPostBinding.swapLayout).
 * Nothing calls members of its own; it holds the views placed in it.
 */
class ScreenshotSwapLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
