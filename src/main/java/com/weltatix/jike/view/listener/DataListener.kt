package com.weltatix.jike.view.listener

import com.weltatix.jike.core.callback.ActionCallback

/**
 * Told by a list when a refresh's rows arrive (it decides when to apply them) and when the list
 * finished applying them.
 */
interface DataListener {
    fun onDataReceived(apply: ActionCallback)

    fun onLoadFinished()
}
