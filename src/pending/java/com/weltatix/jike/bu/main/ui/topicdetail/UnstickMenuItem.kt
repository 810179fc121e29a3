package com.weltatix.jike.bu.main.ui.topicdetail

import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.topic.Topic
import app.share5.ShareChannel
import app.share5.ShareOption

/**
 * A share-menu entry that unsticks the topic.
 */
internal class UnstickMenuItem(val topic: Topic) : ShareChannel, ShareOption {
    /**
     * Never shown as checked.
     */
    override fun isChecked(): Boolean = false

    override fun getKey(): String = "unstick"
    override fun getIcon(): Int = R.drawable.ic_unsticky_share
    override fun getTitle(): String = "取消置顶"
}
