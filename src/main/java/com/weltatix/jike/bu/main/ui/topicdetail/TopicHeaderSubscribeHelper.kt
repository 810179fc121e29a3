/*
 * Drives the join/share pill in the topic detail header. A TopicSubscribeButton presenter runs the
 * subscribe and unsubscribe flow and reports status changes to updateSubscribeButton, which
 * restyles the tag layout, label and badge. bindTopic must be called first: it records whether the
 * topic was already subscribed and share mode is allowed, then binds the presenter. While that
 * flag is set, a click opens topic sharing instead.
 */
package com.weltatix.jike.bu.main.ui.topicdetail

import com.weltatix.jike.bu.main.ui.topicdetail.topicShare
import android.view.View
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.topic.Topic
import ui.binding.TopicDetailBinding
import kotlinx.coroutines.launch
import app.rxlifecycle.RequestHelper
import app.shape.ShapeBackgrounds
import app.theme.getColor
import app.util.setTintedImageResource

class TopicHeaderSubscribeHelper(private val binding: TopicDetailBinding) {
  private val context = binding.tagLayout.context
  /**
   * Set only in bindTopic. It is true when the topic was subscribed at bind time and show was
   * true, and it turns the joined state into a share action.
   */
  private var subscribed = false

  private val presenter = TopicSubscribeButton(
    binding.tagLayout,
    binding.timeText,
    onBeforeSubscribe = { TopicSubscribeButton.introOrEmpty(context, it) },
    onBeforeUnsubscribe = { TopicSubscribeButton.confirmUnsubscribe(context) },
    onSubscribeStatusChanged = { _, joined ->
      updateSubscribeButton(joined)
    },
    onClick = { topic, view ->
      if (subscribed) {
        // Sharing runs in a coroutine scoped to the clicked view. The lambda yields true after
        // starting it and false when not in share mode.
        RequestHelper.viewScope(view).launch { topicShare(context, topic, true) }
        true
      } else {
        false
      }
    },

    )

  private fun updateSubscribeButton(joined: Boolean) {
    if (joined) {
      val shape = ShapeBackgrounds.strokeBuilderWithColor(R.color.paint_color_card_section_divider).withStrokeWidth(1f).withMaxCornerRadius()
      shape.applyTo(binding.tagLayout)
      binding.timeText.setTextColor(getColor(context, R.color.paint_color_accent))
      // A topic joined after binding leaves subscribed false, so it shows "已加入" with no badge
      // instead of the share label and icon.
      if (subscribed) {
        binding.timeText.text = "分享"
        binding.badgeImage.setTintedImageResource(R.drawable.ic_inbox_share, R.color.paint_color_accent)
        binding.badgeImage.visibility = View.VISIBLE
      } else {
        binding.timeText.text = "已加入"
        binding.badgeImage.visibility = View.GONE
      }
    } else {
      val shape = ShapeBackgrounds.fillBuilderWithColor(R.color.paint_color_accent_300).withMaxShadowRadius()
      shape.applyTo(binding.tagLayout)
      binding.timeText.text = "加入"
      binding.timeText.setTextColor(getColor(context, R.color.paint_color_accent_900))
      binding.badgeImage.visibility = View.VISIBLE
      binding.badgeImage.setTintedImageResource(R.drawable.ic_add_gray_24dp, R.color.paint_color_accent_900)
    }
  }

  fun bindTopic(topic: Topic, show: Boolean = true) {
    binding.tagLayout.visibility = View.VISIBLE
    // Passing show = false keeps even a subscribed topic out of share mode.
    subscribed = topic.isSubscribed && show
    presenter.bind(topic)
  }
}
