/*
 * A TabLayout without tab ripples that follows night mode through a NightAttacher. It keeps the
 * indicator color as a resource id read at inflation. On each night mode pass it resolves that id
 * again against the current context, so the indicator takes the active color.
 */
package com.weltatix.jike.core.da.view

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout
import com.weltatix.jike.core.R
import com.weltatix.jike.core.callback.ArgsCallback
import com.weltatix.jike.core.callback.NightCallback
import com.weltatix.jike.core.night.NightAttacher
import com.weltatix.jike.core.night.NightModeView
import app.theme.getColorCompat
import com.weltatix.jike.ktx.common.useStyledAttributes

class DaTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : TabLayout(context, attrs, defStyle), NightModeView {

    /**
     * Holds a resource id, not a color. The value -1 means the XML set no indicator color.
     */
    private var tabIndicatorColor = -1

    private lateinit var attacher: NightAttacher

    init {
        tabRippleColor = null

        useStyledAttributes(attrs, R.styleable.TabLayout) {
            tabIndicatorColor = getResourceId(R.styleable.TabLayout_tabIndicatorColor, -1)
        }

        if (!isInEditMode) {
            attacher = NightAttacher(this, attrs)
        }
    }

    override fun applyNightMode() {
        attacher.applyBackground()
        attacher.refresh()

        // When the attribute is missing the field stays -1, so this step is skipped and the
        // indicator keeps its current color.
        if (tabIndicatorColor > 0) {
            setSelectedTabIndicatorColor(context.getColorCompat(tabIndicatorColor))
        }
    }

    override fun setNightCallback(callback: NightCallback) {
        attacher.setNightCallback(callback)
    }

    override fun setNightCallback(callback: ArgsCallback<Boolean>) {
        attacher.setNightCallback(callback)
    }

}
