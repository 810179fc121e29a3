/*
 * A share-sheet entry for unpinning the given topic, with a fixed key, icon and title, and it is
 * never shown as checked.
 */
package com.weltatix.jike.bu.main.ui.topicdetail

import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.topic.Topic
import app.share5.ShareChannel
import app.share5.ShareOption

internal class UnstickMenuItem(val topic: Topic) : ShareChannel, ShareOption {
    override val isChecked: Boolean get() = false

    override val key: String get() = "unstick"
    override val icon: Int get() = R.drawable.ic_unsticky_share
    override val title: String get() = "取消置顶"
}
