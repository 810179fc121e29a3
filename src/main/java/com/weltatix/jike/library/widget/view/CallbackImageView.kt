/*
 * An image view that, after each draw pass, calls every function in its callback list in insertion
 * order, and empties that list when it is detached from the window.
 */
package com.weltatix.jike.library.widget.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class CallbackImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatImageView(context, attrs, defStyle) {
    private val callbacks = arrayListOf<() -> Unit>()
    override fun draw(canvas: Canvas?) {
        super.draw(canvas)
        callbacks.forEach { it() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        callbacks.clear()
    }
}
