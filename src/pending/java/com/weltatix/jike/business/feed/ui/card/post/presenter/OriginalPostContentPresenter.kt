/*
 * Fills the original-post part of a feed card with its text, video, picture grid, media area, link
 * reference, and either a topic tag or a topic entrance. The constructor binds the views from the
 * holder's item view and wires click handlers once. Those handlers read the mutable originalPost
 * field, so they act on whichever post bind last stored, and do nothing before the first bind.
 * resetTopMargins and dispatchVideoEvent are separate calls the card can make at any time.
 */
package com.weltatix.jike.business.feed.ui.card.post.presenter

import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.tracking.Analytics
import com.weltatix.jike.business.feed.util.FeedCardBinder
import com.weltatix.jike.business.feed.ui.card.post.viewholder.PostViewHolder
import com.weltatix.jike.business.personalupdate.create.ui.widget.LinkReferLayout
import com.weltatix.jike.business.personalupdate.create.ui.widget.TopicTagLayout
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.global.FeedTopicSources
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ktx.common.ifMatch
import com.weltatix.jike.view.widget.CollapseTextView
import com.weltatix.jike.view.widget.MediaAreaLayout
import com.weltatix.jike.view.widget.VideoLayout
import com.weltatix.jike.view.widget.grid.GridPicLayout
import org.jetbrains.anko.dip

class OriginalPostContentPresenter(private val vh: PostViewHolder, private val hideTopic: Boolean, private val collapsed: Boolean) {
    @BindView(R.id.ctvContent)
    lateinit var ctvContent: CollapseTextView
    @BindView(R.id.glPics)
    lateinit var glPics: GridPicLayout
    @BindView(R.id.layLinkRefer)
    lateinit var layLinkRefer: LinkReferLayout
    @BindView(R.id.layMediaArea)
    lateinit var layMediaArea: MediaAreaLayout
    @BindView(R.id.layVideo)
    lateinit var layVideo: VideoLayout
    @BindView(R.id.layTopicTag)
    lateinit var layTopicTag: TopicTagLayout
    @BindView(R.id.layTopicEntrance)
    lateinit var layTopicEntrance: View
    private var topicEntrancePresenter: TopicEntrancePresenter? = null

    private var originalPost: OriginalPost? = null

    init {
        ButterKnife.bind(this, vh.itemView)
        // The lambda reads originalPost when it runs, not when it is created, so the collapse
        // binder follows each rebind.
        CollapseBinder.bindCollapse(ctvContent) { originalPost }
        if (collapsed) {
            // The collapsed flag also gates the topic entrance in bind, so it affects more than
            // the text.
            ctvContent.collapse()
        }
        layLinkRefer.setClickListener {
            originalPost?.apply { Analytics.track(this, "view_source_detail") }
        }
        layVideo.setClickAction { videoView ->
            originalPost?.apply {
                Navigator.openVideo(layVideo.context, videoView, this)
                Analytics.track(this, "personal_update_source_detail")
            }
        }

        FeedCardBinder.bindGridPics(vh, glPics)
        FeedCardBinder.bindMediaArea(vh, layMediaArea)
        FeedCardBinder.attachMediaArea(vh, layMediaArea)
        // The video click action registered above depends on this setup having run on the same
        // layout.
        layVideo.setup()

        layTopicTag.setClickCallback {
            Navigator.openTopic(layTopicTag.context, it)
            originalPost?.apply { Analytics.track(this, "view_topic") }
        }
        topicEntrancePresenter = TopicEntrancePresenter(layTopicEntrance)
    }

    fun resetTopMargins() {
        setTopMargin(ctvContent)
        setTopMargin(layLinkRefer)
        setTopMargin(layVideo)
        setTopMargin(glPics)
        setTopMargin(layMediaArea)
    }

    /**
     * The cast requires the view's layout params to be MarginLayoutParams; any other type throws
     * ClassCastException.
     */
    private fun setTopMargin(view: View) {
        (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // dip converts 15dp to pixels by screen density, for example 45px at density 3.
            topMargin = view.context.dip(15f)
        }.also {
            // Assigning the params back makes the view apply the new margin on its next layout.
            view.layoutParams = it
        }
    }

    fun bind(originalPost: OriginalPost) {
        this.originalPost = originalPost
        // Each ifMatch call continues only when its condition holds, so a post without content,
        // video, pictures, audio or link skips those setters.
        ctvContent.ifMatch { originalPost.hasContent() }?.bindContent(vh.itemView, originalPost)
        layVideo.ifMatch { originalPost.hasVideo() }?.setVideo(originalPost)
        glPics.ifMatch { originalPost.hasPic() }?.apply {
            setPictures(originalPost.pictures, true)
            refresh()
        }
        layMediaArea.ifMatch { originalPost.hasAudioLink() }?.setMessage(originalPost)
        layLinkRefer.ifMatch { originalPost.hasRawLink() }?.setData(originalPost.linkInfo)
        // Example: a topic is present, hideTopic is false, collapsed is true, the source page is
        // not excluded (case-insensitive match), and there is no raw link, so the entrance is
        // shown and the tag is skipped. Adding a raw link flips this and shows the tag instead.
        val showTopic = originalPost.hasTopic() && !hideTopic
        // 页面不在排除列表中时才展示话题入口
        var showTopicEntrance = showTopic && collapsed &&
                FeedTopicSources.excludedPageNames().none { it.equals(originalPost.sourcePageName(), true) }
        if (showTopicEntrance && originalPost.hasRawLink()) {
            // 有 link 的话，不展示话题入口
            showTopicEntrance = false
        }
        // The tag and the entrance never both receive data for the same post.
        layTopicTag.ifMatch { showTopic && !showTopicEntrance }?.setData(originalPost.topic)
        layTopicEntrance.ifMatch { showTopicEntrance }?.let {
            topicEntrancePresenter?.bindMessage(originalPost)
        }
    }

    /**
     * Passes video events straight through to the video layout.
     */
    fun dispatchVideoEvent(eventId: Int, data: Any?) {
        layVideo.dispatchEvent(eventId, data)
    }
}
