/*
 * Lets callers read and subscribe to whether an activity is top-resumed.
 */
package com.weltatix.jike.library.mod_scaffold.ui.activity

interface TopResumedAware {
    fun addTopResumedListener(listener: (Boolean) -> Unit)
    fun removeTopResumedListener(listener: (Boolean) -> Unit)

    fun isTopResumed(): Boolean
}
