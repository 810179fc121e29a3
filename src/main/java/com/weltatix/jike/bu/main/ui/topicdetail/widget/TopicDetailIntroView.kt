/*
 * Shows a topic's header: a rounded avatar, the name, the subscriber count and a collapsible
 * description. bindTopic fills these views. It hands the description view an IntroCollapsible,
 * which builds the highlighted intro text. The collapsible also stores the expand state and the
 * floating-button flag that the description view sets and reads back. A FloatingButtonController
 * is built over the floating text view, the description and the avatar.
 */
package com.weltatix.jike.bu.main.ui.topicdetail.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.widget.RelativeLayout
import app.collapse.FloatingButtonController
import app.feed2.Collapsible
import app.image2.ImageLoader
import highlight.HighlightOption
import app.theme.dipToPixels
import app.theme.getColor
import app.util.ClipboardHelper
import app.util.ViewBinder
import com.weltatix.jike.R
import com.weltatix.jike.bu.main.ui.topicdetail.getIntroOrDefault
import com.weltatix.jike.bu.main.ui.topicdetail.getSubscribersText
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.util.TextFormatter
import transform.RoundedCornersTransformation
import ui.binding.TopicDetailIntroBinding

class TopicDetailIntroView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated and attached to this layout, so the holder below can use its child views.
     */
    private val binding = ViewBinder.inflate(TopicDetailIntroBinding::class.java, context, this, true)

    init {
        setBackgroundColor(getColor(context, R.color.dark_01))
    }

    /**
     * Property initializers run in order, so binding is already set when this line runs.
     */
    private val holder: FloatingButtonController = FloatingButtonController(binding.tvFloating, binding.tvTopicDescription, binding.ivTopicAvatar)

    fun bindTopic(topic: Topic) {
        // A new collapsible is created on each call, so rebinding starts again from state 0 with
        // the floating button off.
        val collapsible = IntroCollapsible(topic, this)
        // The 10dp corner radius is converted to pixels for the current screen density.
        ImageLoader.forContext(context).asBitmap().load(topic.preferMiddleUrl()).transform(RoundedCornersTransformation(context, dipToPixels(context, 10).toFloat())).into(binding.ivTopicAvatar)
        binding.tvTopicName.text = topic.content
        binding.tvTopicSubscribers.text = topic.getSubscribersText()
        binding.tvTopicDescription.bind(this, collapsible)
        binding.tvTopicDescription.requestScrollOnExpand()
    }

    private class IntroCollapsible(
        private val topic: Topic,
        private val view: TopicDetailIntroView
    ) : Collapsible {
        /**
         * Starts at 0 and is changed only by the description view through setState.
         */
        private var currentState: Int = 0
        private var showFloatingButton = false
        override fun isShowFloatingButton(): Boolean = showFloatingButton
        override fun setShowFloatingButton(showFloatingButton: Boolean) {
            this.showFloatingButton = showFloatingButton
        }
        override fun collapsibleContent(): SpannableStringBuilder {
            val intro = topic.getIntroOrDefault()
            // The intro is highlighted with the clipboard patterns. If highlightMatches returns
            // null, the plain intro is wrapped instead.
            return TextFormatter.highlightMatches(
                HighlightOption(view.binding.tvTopicDescription.tvContent, R.color.dark_three),
                intro,
                ClipboardHelper.highlightPatterns()
            ) ?: SpannableStringBuilder(intro)
        }

        override fun setState(state: Int) {
            currentState = state
        }

        override fun state(): Int = currentState
    }
}
