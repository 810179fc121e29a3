/*
 * Tracks an activity's soft keyboard by listening to global layouts of its content view, and
 * notifies the added callbacks with the open state and height. The layout listener is attached at
 * construction and stays attached until unregisterListener is called. Callbacks cannot be removed
 * one by one.
 */
package app.util

import android.app.Activity
import android.view.View
import android.view.ViewTreeObserver
import collections.addIfAbsent

class KeyboardVisibilityObserver(private val host: Activity) {
    private var keyboardOpen = ScreenUtils.isActivityUsable(host)
    private var keyboardHeight = computeKeyboardHeight()
    private val listeners = mutableListOf<(Boolean, Int) -> Unit>()
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val newKeyboardState = ScreenUtils.isActivityUsable(host)
        // Height is forced to 0 while closed, so a closed keyboard never reports a stale height.
        val newKeyboardHeight = if (newKeyboardState) computeKeyboardHeight() else 0

        // Callbacks fire only when the state or height differs from the last seen values, not on
        // every layout pass.
        if (newKeyboardState != keyboardOpen || keyboardHeight != newKeyboardHeight) {
            keyboardHeight = newKeyboardHeight
            keyboardOpen = newKeyboardState

            listeners.forEach { l -> l(keyboardOpen, keyboardHeight) }
        }
    }

    /**
     * Runs after all the field initializers above, so layoutListener already exists when it is
     * registered.
     */
    init {
        registerListener()
    }

    /**
     * 键盘暂时不做精确计算
     */
    private fun computeKeyboardHeight(): Int {
        // Root height minus visible height minus status bar and top decor; for example, 2000 −
        // 1200 − 60 − 0 gives 740 pixels.
        return contentView.rootView.height - ContextUtils.getVisibleHeight(host) - ScreenMetrics.statusBarHeight - ScreenUtils.getTopDecorHeight()
    }

    private val contentView: View
        get() = host.window.decorView.findViewById(android.R.id.content)

    fun addListener(keyboardToggleListener: ((Boolean, Int) -> Unit)) {
        listeners.addIfAbsent(keyboardToggleListener)
    }

    fun unregisterListener() {
        contentView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    private fun registerListener() {
        contentView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

}
