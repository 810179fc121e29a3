/*
 * Refreshes the attacher after DaTextView applies each night-mode change.
 */
package com.weltatix.jike.view.widget

import android.content.Context
import android.util.AttributeSet
import com.weltatix.jike.core.da.view.DaTextView

class TabTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : DaTextView(context, attrs, defStyleAttr) {

    override fun applyNightMode() {
        super.applyNightMode()
        attacher.refresh()
    }
}
