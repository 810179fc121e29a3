/*
 * Wraps a Float listener so that only fractions greater than zero reach it, dropping zero and
 * negative values.
 */
package com.weltatix.jike.bu.picture.ui.widget

/**
 * 过滤掉不大于 0 的值
 */
internal class FractionCallback(
        private val listener: (Float) -> Unit
) : (Float) -> Unit {
    fun dispatchFraction(fraction: Float) {
        if (fraction > 0) {
            listener.invoke(fraction)
        }
    }

    override fun invoke(p1: Float) {
        dispatchFraction(p1)
    }

}
