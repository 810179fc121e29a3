package com.weltatix.jike.core.night

import com.weltatix.jike.core.callback.ArgsCallback
import com.weltatix.jike.core.callback.NightCallback

/**
 * A view that re-applies its day/night resources when the mode changes and runs the callbacks set
 * on it.
 */
interface NightModeView {
    fun applyNightMode()

    fun setNightCallback(callback: NightCallback)

    fun setNightCallback(callback: ArgsCallback<Boolean>)
}
