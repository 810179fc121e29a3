/*
 * A button that routes plain click listeners through a ClickDelegate and does night mode work
 * through a NightAttacher. applyNightMode applies the background, then the tint, then refreshes.
 * Both night callbacks go straight to the attacher.
 */
package com.weltatix.jike.core.da.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.weltatix.jike.core.R
import com.weltatix.jike.core.da.ClickDelegate
import com.weltatix.jike.core.callback.ArgsCallback
import com.weltatix.jike.core.callback.NightCallback
import com.weltatix.jike.core.night.NightAttacher
import com.weltatix.jike.core.night.NightModeView

class DaButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.buttonStyle,
) : AppCompatButton(context, attrs, defStyle), NightModeView {

    /**
     * Created lazily on the first non-null listener that is not a DaClickMarker. A button that
     * never gets such a listener never builds one.
     */
    private lateinit var clickDelegate: ClickDelegate
    private lateinit var attacher: NightAttacher

    init {
        if (!isInEditMode) {
            attacher = NightAttacher(this, attrs)
        }
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // Only null or a marker listener reaches the platform setter, and null clears the platform
        // listener. Any other listener goes to the delegate instead.
        if (listener == null || listener is ClickDelegate.DaClickMarker) {
            super.setOnClickListener(listener)
        } else {
            if (!::clickDelegate.isInitialized) clickDelegate = ClickDelegate()
            clickDelegate.attach(this, listener)
        }
    }

    override fun applyNightMode() {
        attacher.applyBackground()
        attacher.applyTint()
        attacher.refresh()
    }

    override fun setNightCallback(callback: NightCallback) {
        attacher.setNightCallback(callback)
    }

    override fun setNightCallback(callback: ArgsCallback<Boolean>) {
        attacher.setNightCallback(callback)
    }


}
