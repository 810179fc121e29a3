package com.weltatix.jike.core.night

import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.weltatix.jike.core.callback.ArgsCallback
import com.weltatix.jike.core.callback.NightCallback

/**
 * The night-mode part of a view: it remembers the background resource the view was inflated with,
 * so applyBackground can resolve it again against the current (day or night) resources, and it
 * keeps the view's night callbacks, which run when they are set and on every refresh.
 */
class NightAttacher(private val view: View, attrs: AttributeSet?) {

    private val backgroundRes: Int =
        attrs?.getAttributeResourceValue(ANDROID_NS, "background", 0) ?: 0
    private var callback: NightCallback? = null
    private var argsCallback: ArgsCallback<Boolean>? = null

    private val isNight: Boolean
        get() = view.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    fun applyBackground() {
        if (backgroundRes != 0) {
            view.background = ContextCompat.getDrawable(view.context, backgroundRes)
        }
    }

    fun refresh() {
        callback?.call()
        argsCallback?.call(isNight)
    }

    fun setNightCallback(callback: NightCallback) {
        this.callback = callback
        callback.call()
    }

    fun setNightCallback(callback: ArgsCallback<Boolean>) {
        this.argsCallback = callback
        callback.call(isNight)
    }

    private companion object {
        const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
    }
}
