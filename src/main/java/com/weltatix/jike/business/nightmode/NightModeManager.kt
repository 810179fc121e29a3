package com.weltatix.jike.business.nightmode

import android.content.Context
import com.weltatix.jike.core.night.NightHelper

/** The night-mode switch as the older receiver names it: NightHelper's global setting. */
class NightModeManager private constructor() {

    fun setNightMode(nightMode: Boolean, context: Context) = NightHelper.setNightMode(nightMode)

    companion object {
        private val instance = NightModeManager()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}
