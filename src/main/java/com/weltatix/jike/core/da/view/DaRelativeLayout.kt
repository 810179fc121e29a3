/*
 * A RelativeLayout that follows night mode through a NightAttacher and routes click listeners
 * through a ClickDelegate. Applying night mode reapplies the background first and then refreshes
 * the attacher.
 */
package com.weltatix.jike.core.da.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.weltatix.jike.core.da.ClickDelegate
import com.weltatix.jike.core.callback.ArgsCallback
import com.weltatix.jike.core.callback.NightCallback
import com.weltatix.jike.core.night.NightAttacher
import com.weltatix.jike.core.night.NightModeView

open class DaRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle), NightModeView {

    private lateinit var attacher: NightAttacher

    private val clickDelegate = ClickDelegate()

    init {
        if (!isInEditMode) {
            attacher = NightAttacher(this, attrs)
        }
    }

    /**
     * Any listener not marked as ClickDelegate.DaClickMarker goes to the delegate instead of the
     * platform. Only null or marked listeners reach super, so clearing a listener still goes
     * straight through.
     */
    override fun setOnClickListener(l: View.OnClickListener?) {
        if (l != null && l !is ClickDelegate.DaClickMarker) {
            clickDelegate.setListener(this, l)
            return
        }
        super.setOnClickListener(l)
    }

    override fun applyNightMode() {
        attacher.applyBackground()
        attacher.refresh()
    }

    override fun setNightCallback(callback: NightCallback) {
        attacher.setNightCallback(callback)
    }

    override fun setNightCallback(callback: ArgsCallback<Boolean>) {
        attacher.setNightCallback(callback)
    }

}
