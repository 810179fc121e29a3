package com.weltatix.jike.bu.feed.ui

/**
 * Lets the home tabs pass a feed's message up to the screen that shows it.
 */
interface FeedListener {
    fun onMessage(msg: String)
}
