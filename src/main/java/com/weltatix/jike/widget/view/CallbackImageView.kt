/*
 * Image view that runs its registered callbacks after every draw pass, in the order they were
 * added, until it is detached.
 */
package com.weltatix.jike.widget.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class CallbackImageView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {
    private val callbacks = ArrayList<() -> Unit>()

    fun addCallback(callback: () -> Unit) {
        this.callbacks += callback
    }

    override fun draw(canvas: Canvas?) {
        super.draw(canvas)
        callbacks.forEach { it() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching drops all callbacks, so they must be added again after reattaching.
        callbacks.clear()
    }
}
