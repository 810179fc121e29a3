package com.weltatix.jike.bu.video.ui.activity.videolist

import app.topic.item.UnknownMessageItem

/**
 * Items sit flush with no margin, and no loading row is shown.
 */
class VideoListAdapter : UnknownMessageItem() {
    override val itemMargin: Int
        get() = 0

    override val isLoadingEnabled = false
}
