/*
 * Makes OriginalPost messages render with the topic original-post layout in a UgcPostViewHolder
 * using the subtitle style; the type is registered in init, so every instance has it.
 */
package com.weltatix.jike.bu.main.ui.topicdetail

import app.topic.item.UnknownMessageItem
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import app.feed.menu.NestedItemAdapter
import feed.card.post.UgcPostViewHolder
import app.core.UgcStyleType

open class TopicMessageAdapter : UnknownMessageItem() {
  init {
    registerType(OriginalPost::class.java, NestedItemAdapter(R.layout.holder_topic_original_post) { view, host ->
      UgcPostViewHolder(view, host, UgcStyleType.Companion.subtitle)
    })
  }
}
