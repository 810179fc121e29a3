/*
 * Builds display strings for a topic's intro and its subscriber count.
 */
package com.weltatix.jike.bu.main.ui.topicdetail

import com.weltatix.jike.library.data.server.meta.topic.Topic
import util.ext.formatFloat

/** 圈子简介 */
fun Topic.getIntroOrDefault(): String = intro().takeIf { it.isNotEmpty() } ?: "暂无介绍"

/** 圈子订阅量 */
fun Topic.getSubscribersText(text: String? = null): String {
  val t = text ?: this.subscribersTextSuffix
  return when {
    subscribersCount <= 0 -> "暂无即友加入"
    subscribersCount < 10000 -> "$subscribersCount$t"
    // For example, 12345 becomes 1.2345, which formatFloat(1) formats before "万" and the suffix.
    subscribersCount < 1000000 -> "${(subscribersCount / 10000f).formatFloat(1)}万$t"
    else -> "100万+$t"
  }
}
