/*
 * Shows the chosen topic's icon and title, plus a list of suggested topics that appears only while
 * no topic is chosen. A tapped suggestion goes out through the subject created by topicClicks, and
 * setTopic runs on it when that Observable is subscribed, which then hides the suggestions. The
 * hint text shows only when there is neither a topic nor any suggestion. When suggestions appear,
 * a popup tip is posted against the first list item, gated by TopicPickerTip.
 */
package com.weltatix.jike.bu.personalupdate.create.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import app.view.animation.fadeIn
import ui.binding.RecyclerItemBinding
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout
import com.weltatix.jike.view.widget.popuptip.PopupTip
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import app.image2.ImageLoader
import app.limit2.CountLimitGate
import app.devtools.PopupTipFactory
import tags.StringListAdapter
import transform.RoundedCornersTransformation
import app.util.ViewBinder
import app.util.ContextUtils

class TopicPickerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    GradualRelativeLayout(context, attrs, defStyleAttr) {

    private val binding = ViewBinder.inflate(RecyclerItemBinding::class.java, context, this, true)
    /**
     * The adapter passes only the tapped position, and suggestionCallback maps it back into the
     * topics list that setSuggestions captured when it filled the adapter.
     */
    private val adapter = StringListAdapter { suggestionCallback?.invoke(it) }
    private val tip: PopupTip by lazy { PopupTipFactory.create(context) }
    private var hasTopic = false
    private var hasSuggestions = false
    private var topicSubject: Subject<Topic>? = null
    private var suggestionCallback: ((Int) -> Unit)? = null

    /**
     * Posted instead of run directly so the list has laid out its first child. If the context is
     * destroyed or position 0 has no view yet, no tip is shown.
     */
    private val showTipRunnable = Runnable {
        if (!ContextUtils.isContextDestroyed(context)) {
            binding.recyclerView.layoutManager?.findViewByPosition(0)?.let { showTip(it) }
        }
    }

    private fun showTip(view: View) {
        // A new gate is built on each call, and the tip appears only through its onLimitReached.
        TopicPickerTip(this, view, context).recordAndCheck()
    }

    private fun updateTipVisibility() {
        if (hasSuggestions || hasTopic) {
            tvTip.isVisible = false
        } else {
            tvTip.fadeIn()
        }
    }

    fun setSuggestions(topics: List<Topic>) {
        // Suggestions are suppressed while a topic is chosen, so this method, when called from
        // setTopic, always hides the list.
        hasSuggestions = if (hasTopic || topics.isEmpty()) {
            false
        } else {
            true
        }
        updateTipVisibility()
        if (hasSuggestions) {
            binding.contentLayout.fadeIn()
        } else {
            binding.contentLayout.isVisible = false
        }

        // Cancels any pending tip and dismisses a shown one before the list changes, so a tip is
        // never left pointing at an item that is gone.
        removeCallbacks(showTipRunnable)
        tip.dismiss()

        if (hasSuggestions) {
            adapter.replaceItems(topics.map { it.content })
            binding.recyclerView.scrollToPosition(0)
            post(showTipRunnable)
            suggestionCallback = {
                topicSubject?.onNext(topics[it])
            }
        }
    }

    /**
     * Each call creates a new subject and replaces the one stored before, so only the most
     * recently created Observable receives suggestion taps.
     */
    fun topicClicks(): Observable<Topic> = PublishSubject.create<Topic>().also {
        topicSubject = it
    }
        .doOnNext {
            setTopic(it)
        }

    init {
        binding.recyclerView.adapter = adapter
    }

    @SuppressLint("SetTextI18n")
    fun setTopic(topic: Topic?) {
        // Topic.NONE counts the same as null: no topic chosen.
        val newTopic = if (topic == null || topic == Topic.NONE) {
            null
        } else topic
        // Must be set before setSuggestions below, because that method reads hasTopic to decide
        // that the list is hidden.
        hasTopic = newTopic != null
        updateTipVisibility()
        if (newTopic != null) {
            // 选中圈子后收起推荐
            setSuggestions(listOf())
            ImageLoader.factory.forView(this)
                .asBitmap()
                .load(newTopic.preferThumbnailUrl())
                .placeholder(2131099810)
                .transform(RoundedCornersTransformation(context)).into(ivPic)
            tvTitle.text = newTopic.content
        } else {
            ImageLoader.clearView(ivPic)
            ivPic.setImageResource(R.drawable.ic_world_24)
            tvTitle.text = "未选择圈子"
        }
    }

    private val ivPic: ImageView
        get() = binding.iconImage
    private val tvTip: TextView
        get() = binding.titleText
    private val tvTitle: TextView
        get() = binding.subtitleText


    /**
     * Uses the layout's single lazily created tip, so setSuggestions can dismiss whatever this
     * showed. The tip is shown for 2000 ms, offset by 3, and is dismissed on scroll.
     */
    private class TopicPickerTip(private val layout: TopicPickerLayout, private val view: View, context: Context) : CountLimitGate(context) {

        override val limit = 2

        override val counterKey = "create_post_topic_picker_tip"

        override fun onLimitReached() {
            layout.tip.setText("猜你想发布到")
                    .setDuration(2000L)
                    .setOffsetY(3)
                    .setDismissOnScroll()
                    .showAt(view)
        }
    }
}
