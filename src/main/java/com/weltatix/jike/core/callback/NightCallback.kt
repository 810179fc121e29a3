package com.weltatix.jike.core.callback

/**
 * Runs when a view (re)applies its day/night look.
 */
fun interface NightCallback {
    fun call()
}
