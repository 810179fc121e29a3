/*
 * An image button that sends plain click listeners to a ClickDelegate and night mode work to a
 * NightAttacher. Its applyNightMode applies the tint before the background and then refreshes, the
 * reverse of the tint and background order in DaButton.
 */
package com.weltatix.jike.core.da.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import com.weltatix.jike.core.R
import com.weltatix.jike.core.da.ClickDelegate
import com.weltatix.jike.core.callback.ArgsCallback
import com.weltatix.jike.core.callback.NightCallback
import com.weltatix.jike.core.night.NightAttacher
import com.weltatix.jike.core.night.NightModeView

class DaImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.imageButtonStyle,
) : AppCompatImageButton(context, attrs, defStyle), NightModeView {

    private val clickDelegate = ClickDelegate()
    private lateinit var attacher: NightAttacher


    init {
        if (!isInEditMode) {
            attacher = NightAttacher(this, attrs)
        }
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // Null or a marker listener goes to the platform setter unchanged.
        if (listener == null || listener is ClickDelegate.DaClickMarker) {
            super.setOnClickListener(listener)
        } else {
            clickDelegate.attach(this, listener)
        }
    }

    override fun applyNightMode() {
        attacher.applyTint()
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
