package com.weltatix.jike.core.night

import com.weltatix.jike.core.callback.ActionCallback
import com.weltatix.jike.core.callback.BundleCallback

/**
 * A view or page that follows day/night mode changes, with callbacks run when the mode changes.
 */
interface NightModeable {
    fun onNightModeChanged()

    fun setNightCallback(nightCallback: BundleCallback<Boolean>)

    fun setNightCallback(callback: ActionCallback)
}
