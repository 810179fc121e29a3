package com.weltatix.jike.bu.main.ui.topicdetail

import android.view.View
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.topic.Topic
import ui.binding.TopicDetailBinding
import kotlinx.coroutines.launch
import lifecycle.viewScope
import app.shape.ShapeBackgrounds
import theme.ResUtils
import app.util.setTintedImageResource

class TopicHeaderSubscribeHelper(private val binding: TopicDetailBinding) {
  private val context = binding.laySubscribeStatus.context
  /**
   * This is true only when the bound topic is subscribed and show was passed as true. It turns the
   * joined button into a share button.
   */
  private var subscribed = false

  private val presenter = TopicSubscribeButton(
    binding.laySubscribeStatus,
    binding.tvTopicSubscribeStatus,
    subscribe = { TopicSubscribeButton.subscribe(context, it) },
    unSubscribeConfirm = { TopicSubscribeButton.confirmUnsubscribe(context) },
    subscribeStatusChanged = { _, joined ->
      updateSubscribeButton(joined)
    },
    shareHook = { topic, view ->
      if (subscribed) {
        view.viewScope.launch { share(context, topic, true) }
        true
      } else {
        false
      }
    },

    )

  private fun updateSubscribeButton(joined: Boolean) {
    if (joined) {
      // The joined state uses an outlined background with accent-coloured text.
      val shape = ShapeBackgrounds.strokeBuilderWithColor(R.color.paint_color_card_section_divider).withStrokeWidth(1f).withMaxCornerRadius()
      shape.applyTo(binding.laySubscribeStatus)
      binding.tvTopicSubscribeStatus.setTextColor(ResUtils.getColor(context, R.color.paint_color_accent))
      if (subscribed) {
        binding.tvTopicSubscribeStatus.text = "分享"
        binding.ivTopicSubscribeStatus.setTintedImageResource(R.drawable.ic_inbox_share, R.color.paint_color_accent)
        binding.ivTopicSubscribeStatus.visibility = View.VISIBLE
      } else {
        binding.tvTopicSubscribeStatus.text = "已加入"
        binding.ivTopicSubscribeStatus.visibility = View.GONE
      }
    } else {
      // The not-joined state uses a filled background with a plus icon.
      val shape = ShapeBackgrounds.fillBuilderWithColor(R.color.paint_color_accent_300).withMaxShadowRadius()
      shape.applyTo(binding.laySubscribeStatus)
      binding.tvTopicSubscribeStatus.text = "加入"
      binding.tvTopicSubscribeStatus.setTextColor(ResUtils.getColor(context, R.color.paint_color_accent_900))
      binding.ivTopicSubscribeStatus.visibility = View.VISIBLE
      binding.ivTopicSubscribeStatus.setTintedImageResource(R.drawable.ic_add_gray_24dp, R.color.paint_color_accent_900)
    }
  }

  fun bindTopic(topic: Topic, show: Boolean = true) {
    binding.laySubscribeStatus.visibility = View.VISIBLE
    // This must be assigned before presenter.bind, so updateSubscribeButton reads the new value if
    // bind reports a status change.
    subscribed = topic.isSubscribed && show
    presenter.bind(topic)
  }
}
