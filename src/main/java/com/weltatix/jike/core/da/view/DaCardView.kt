/*
 * A CardView that sets its card colour again on each night-mode pass, besides the NightAttacher
 * background handling and a ClickDelegate for plain click listeners. init captures the colour
 * resource id once from XML, and applyNightMode reuses it.
 */
package com.weltatix.jike.core.da.view

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.R
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.weltatix.jike.core.da.ClickDelegate
import com.weltatix.jike.core.callback.ArgsCallback
import com.weltatix.jike.core.callback.NightCallback
import com.weltatix.jike.core.night.NightAttacher
import com.weltatix.jike.core.night.NightModeView
import com.weltatix.jike.ktx.common.withStyledAttributes

class DaCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : CardView(context, attrs, defStyle), NightModeView {

    private val clickDelegate = ClickDelegate()
    /**
     * Resource id of cardBackgroundColor. It is 0 when the attribute is absent or not a resource
     * reference, and then applyNightMode leaves the card colour alone.
     */
    private var backgroundColorRes = 0

    private lateinit var attacher: NightAttacher

    init {
        if (!isInEditMode) {
            attacher = NightAttacher(this, attrs)
        }
        // Read even in edit mode, so the id is known whether or not an attacher exists.
        withStyledAttributes(attrs, R.styleable.CardView) {
            backgroundColorRes = getResourceId(R.styleable.CardView_cardBackgroundColor, 0)
        }
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        if (listener == null || listener is ClickDelegate.DaClickMarker) {
            super.setOnClickListener(listener)
        } else {
            clickDelegate.attach(this, listener)
        }
    }

    /**
     * Sets the card colour before the attacher runs, looking the resource up again from the
     * current context so the current resource value is used. Final, so subclasses cannot drop this
     * step.
     */
    final override fun applyNightMode() {
        if (backgroundColorRes != 0) {
            setCardBackgroundColor(ContextCompat.getColorStateList(context, backgroundColorRes))
        }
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
