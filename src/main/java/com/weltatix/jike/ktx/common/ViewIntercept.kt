package com.weltatix.jike.ktx.common

import android.view.View
import android.view.ViewGroup

/**
 * Whether this view group may take over the current gesture from its children: while [enabled]
 * answers false, it (and its parents) leave the gesture to the children until the next touch begins.
 */
fun View.setInterceptEnabled(enabled: () -> Boolean) {
    (this as? ViewGroup)?.requestDisallowInterceptTouchEvent(!enabled())
}
