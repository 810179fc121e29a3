/*
 * A share-panel entry, acting as both option and channel, that carries the topic to pin; the key
 * "stick" identifies it, and isChecked reads a private flag that starts false.
 */
package com.weltatix.jike.bu.main.ui.topicdetail

import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.topic.Topic
import app.share5.ShareChannel
import app.share5.ShareOption

/**
 * 置顶圈子
 */
internal class StickTopicAction(
  val topic: Topic,
) : ShareOption,ShareChannel {
  private var checked: Boolean = false
  override val title: String = "置顶圈子"
  override val icon: Int = R.drawable.ic_top
  override val key: String = "stick"

  override val isChecked: Boolean get() = checked

}
