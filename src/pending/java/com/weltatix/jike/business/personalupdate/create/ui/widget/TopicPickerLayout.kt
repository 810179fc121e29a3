/*
 * Shows the topic chosen for a new post, as a blurred thumbnail and title, or a placeholder when
 * none is chosen. When nothing is chosen it also shows a horizontal list of suggested topics.
 * setTopic and setTopics share the topicSelected and hasTopics flags, which decide whether the tip
 * text, the list container and the divider are visible. A tapped suggestion goes through
 * topicCallback into the subject made by observeTopics, and the returned Observable calls setTopic
 * on each item. Suggestions therefore take effect only once observeTopics has been called and
 * subscribed. After suggestions are bound, a popup tip is posted, anchored to the first list item.
 */
package com.weltatix.jike.business.personalupdate.create.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.business.guide.tip.TipTask
import com.weltatix.jike.business.personalupdate.create.ui.widget.picker.TopicAdapter
import com.weltatix.jike.business.personalupdate.create.ui.widget.picker.TopicListBinder
import com.weltatix.jike.core.util.ActivityUtil
import com.weltatix.jike.core.util.DrawableUtils
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.ktx.common.color
import com.weltatix.jike.ktx.common.setRightDrawable
import com.weltatix.jike.view.widget.GradualRelativeLayout
import com.weltatix.jike.view.widget.TopicDrawables
import com.weltatix.jike.view.widget.fadeIn
import com.weltatix.jike.widget.view.popuptip.PopupTipManager
import com.weltatix.jike.widget.transform.BlurTransform
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import org.jetbrains.anko.dip

class TopicPickerLayout @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyle: Int = 0) : GradualRelativeLayout(context, attrs, defStyle) {
    @BindView(R.id.layContainer)
    lateinit var layContainer: ViewGroup
    @BindView(R.id.ivPic)
    lateinit var ivPic: ImageView
    @BindView(R.id.tvTitle)
    lateinit var tvTitle: TextView
    @BindView(R.id.tvTip)
    lateinit var tvTip: TextView
    @BindView(R.id.viewDivider)
    lateinit var divider: View

    /**
     * Built on first access, either in setTopics with suggestions or in showTipTask, and added
     * into layContainer at that point; the adapter's Int argument is forwarded to whatever
     * topicCallback currently holds.
     */
    private val rv by lazy {
        val rv = RecyclerView(context)
        rv.setPadding(context.dip(6), 0, context.dip(6), 0)
        rv.clipToPadding = false
        rv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        layContainer.addView(rv)
        rv.adapter = TopicAdapter { topicCallback?.invoke(it) }
        return@lazy rv
    }
    private val tipManager by lazy { PopupTipManager.create(context) }
    /**
     * Assigned only in setTopics; it captures that call's list, so an index resolves against the
     * most recently bound suggestions.
     */
    private var topicCallback: ((Int) -> Unit)? = null
    private var topicSelected = false
    private var hasTopics = false

    init {
        View.inflate(context, R.layout.layout_topic_picker, this)
        // Binding and the arrow tint are skipped in the layout editor preview.
        if (!isInEditMode) {
            ButterKnife.bind(this)
            tvTitle.setRightDrawable(
                    DrawableUtils.tinted(context, R.drawable.ic_common_arrow_right, context.color(R.color.jike_text_dark_gray)),
                    right = context.dip(4)
            )
        }
    }

    @SuppressLint("SetTextI18n")
    fun setTopic(topic: Topic?) {
        // Topic.NONE 视为未选择
        val selectedTopic = topic?.takeIf { it != Topic.NONE }
        // Set before updateTipVisibility and setTopics(emptyList()) run, because both read it.
        topicSelected = selectedTopic != null
        updateTipVisibility()
        if (selectedTopic != null) {
            // With topicSelected already true, this makes hasTopics false, which hides the
            // container and divider and dismisses any tip.
            setTopics(emptyList())
            val padding = 0
            ivPic.setPadding(padding, padding, padding, padding)
            GlideRequests.with(context)
                    .asBitmap()
                    .load(selectedTopic.preferThumbnailUrl())
                    .placeholder(R.color.image_placeholder)
                    .transform(BlurTransform(context))
                    .into(ivPic)
            tvTitle.text = selectedTopic.content
        } else {
            val padding = context.dip(2)
            ivPic.setPadding(padding, padding, padding, padding)
            // Clearing the Glide request stops a late thumbnail load from replacing the
            // placeholder drawable.
            GlideRequests.clear(ivPic)
            ivPic.setImageDrawable(TopicDrawables.placeholder())
            tvTitle.text = "未选择圈子"
        }
    }

    fun setTopics(topics: List<Topic>) {
        // For example, a selected topic plus three suggestions gives hasTopics false, so the list
        // stays hidden.
        hasTopics = !topicSelected && topics.isNotEmpty()
        updateTipVisibility()
        if (hasTopics) {
            fadeIn(layContainer)
            fadeIn(divider)
        } else {
            layContainer.visibility = View.GONE
            divider.visibility = View.GONE
        }
        // Cancels a posted tip and dismisses a shown one, so a tip never stays on a list that was
        // just rebound or hidden.
        removeCallbacks(showTipTask)
        tipManager.dismiss()

        if (hasTopics) {
            // Only the content strings are handed to the list; the Topic objects stay in the
            // topicCallback closure.
            rv.TopicListBinder(topics.map { it.content })
            // Posted so it runs after the next layout pass, when the first item view can exist.
            post(showTipTask)
            topicCallback = {
                topicSubject?.onNext(topics[it])
            }
        }
    }

    private fun updateTipVisibility() {
        // The tip text shows only when there is neither a selection nor a suggestion list.
        if (!hasTopics && !topicSelected) {
            fadeIn(tvTip)
        } else {
            tvTip.visibility = View.GONE
        }
    }


    /**
     * Builds a TipTask and calls show() immediately; its onShow shows "猜你想发布到" under the anchor
     * with duration 2000 and a 3dp offset.
     */
    private fun showTip(anchor: View) = object : TipTask(context) {
        override fun onShow() {
            tipManager.text("猜你想发布到")
                    .duration(2000)
                    .offset(this@TopicPickerLayout.context.dip(3))
                    .build()
                    .show(anchor)
        }

        override fun tipKey() = "create_post_topic_picker_tip"
        override fun priority() = 2
    }.show()

    private val showTipTask = Runnable {
        // Does nothing if the activity is destroyed, or if the first list item is not laid out yet
        // (findViewByPosition returns null).
        if (!ActivityUtil.isDestroyed(context)) {
            val anchor = rv.layoutManager?.findViewByPosition(0) ?: return@Runnable
            showTip(anchor)
        }
    }

    private var topicSubject: Subject<Topic>? = null
    fun observeTopics(): Observable<Topic> {
        // Each call replaces the subject, so an Observable returned earlier receives no further
        // topics.
        topicSubject = PublishSubject.create<Topic>()
        return topicSubject!!.doOnNext {
            setTopic(it)
        }
    }

}
