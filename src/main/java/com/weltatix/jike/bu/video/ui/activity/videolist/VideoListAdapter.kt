/*
 * A message adapter that uses zero item margin and turns loading off.
 */
package com.weltatix.jike.bu.video.ui.activity.videolist

import app.topic.item.UnknownMessageItem

class VideoListAdapter : UnknownMessageItem() {
    override fun getItemMargin(): Int = 0

    override fun isLoadingEnabled() = false
}
