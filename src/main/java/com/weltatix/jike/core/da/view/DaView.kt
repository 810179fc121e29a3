/*
 * A plain View that follows night mode by reapplying its background and refreshing a
 * NightAttacher. It hands unmarked click listeners to a ClickDelegate and passes null or
 * DaClickMarker listeners straight to the platform View.
 */
package com.weltatix.jike.core.da.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.weltatix.jike.core.da.ClickDelegate
import com.weltatix.jike.core.callback.ArgsCallback
import com.weltatix.jike.core.callback.NightCallback
import com.weltatix.jike.core.night.NightAttacher
import com.weltatix.jike.core.night.NightModeView

open class DaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr), NightModeView {

    /**
     * Created only outside the layout editor preview. applyNightMode and both setNightCallback
     * overloads read it.
     */
    private lateinit var attacher: NightAttacher

    private val clickDelegate = ClickDelegate()

    init {
        if (!isInEditMode) {
            attacher = NightAttacher(this, attrs)
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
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
