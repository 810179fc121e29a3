/*
 * Binds an OriginalPost into one feed card's views and routes the card's clicks. The constructor
 * binds views against the holder's item view, wires click handlers and one-time helpers, then
 * bindPost shows, hides and fills each section as the StyleType and post data allow. Handlers read
 * the post field that bindPost sets, so clicks before the first bind do nothing. bindPayload
 * forwards partial updates to the video and picture grid.
 */
package com.weltatix.jike.bu.feed.ui.card.post.presenter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.base.list.holder.BaseViewHolder
import com.weltatix.jike.base.ugc.helper.UgcBindHelper
import com.weltatix.jike.bu.personalupdate.create.ui.widget.LinkReferLayout
import com.weltatix.jike.bu.personalupdate.create.ui.widget.TopicTagLayout
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.global.StyleType
import com.weltatix.jike.global.formatForStyle
import com.weltatix.jike.util.ContentUtils
import com.weltatix.jike.view.widget.AdvancedLinkLayout
import com.weltatix.jike.view.widget.CollapseTextView
import com.weltatix.jike.view.widget.LiveNoticeLayout
import com.weltatix.jike.view.widget.MediaAreaLayout
import com.weltatix.jike.view.widget.VideoLayout
import com.weltatix.jike.view.widget.grid.GridPicLayout
import com.weltatix.jike.widget.view.FollowActions
import io.reactivex.Observable
import io.belvinor.android.sdk.ktx.res.dp
import io.belvinor.android.sdk.ktx.view.visibleAllIf
import io.belvinor.android.sdk.ktx.view.visibleIf

/**
 * 原创动态内容呈现
 */
class OriginalPostContentPresenter(
    private val viewHolder: BaseViewHolder<out UgcMessage>,
    private val styleType: StyleType
) {

    @BindView(R.id.layPostBanner)
    lateinit var layPostBanner: ViewGroup
    @BindView(R.id.tvPostBanner)
    lateinit var tvPostBanner: TextView
    @BindView(R.id.ctvContent)
    lateinit var ctvContent: CollapseTextView
    @BindView(R.id.layVideo)
    lateinit var layVideo: VideoLayout
    @BindView(R.id.layTopicTag)
    lateinit var layTopicTag: TopicTagLayout
    @BindView(R.id.layLiveNotice)
    lateinit var layLiveNotice: LiveNoticeLayout
    @BindView(R.id.glPics)
    lateinit var glPics: GridPicLayout
    @BindView(R.id.layMediaArea)
    lateinit var layMediaArea: MediaAreaLayout
    @BindView(R.id.layLinkRefer)
    lateinit var layLinkRefer: LinkReferLayout
    @BindView(R.id.layAdvancedLink)
    lateinit var layAdvancedLink: AdvancedLinkLayout
    @BindView(R.id.layTopicEntrance)
    lateinit var layTopicEntrance: View
    @BindView(R.id.tvBottomTime)
    lateinit var tvBottomTime: TextView
    @BindView(R.id.ivBottomPoi)
    lateinit var ivBottomPoi: View
    @BindView(R.id.tvBottomPoi)
    lateinit var tvBottomPoi: TextView
    @BindView(R.id.tvBottomDistance)
    lateinit var tvBottomDistance: TextView
    @BindView(R.id.ivPostBannerArrow)
    lateinit var ivPostBannerArrow: View

    /**
     * Null until bindPost runs; each click handler checks it before acting.
     */
    private var post: OriginalPost? = null

    private var topicEntrancePresenter: TopicEntrancePresenter? = null

    init {
        // Must come first: every lateinit view below is read in this block and throws if accessed
        // before binding.
        ButterKnife.bind(this, viewHolder.itemView)
        FollowActions.ofColor(2131099931).applyTo(layPostBanner)
        layPostBanner.setOnClickListener { onBannerClick(it) }
        layLinkRefer.setOnAbstractClick { post?.let { ContentUtils.reportLinkClick(it, it.linkInfo.abstractInfo) } }
        layAdvancedLink.setOnClickListener(this::onLinkClick)
        layVideo.setClickAction { videoView -> post?.let { Navigator.openVideo(layVideo.context, videoView, it) } }

        UgcBindHelper.bindGridPics(viewHolder, glPics)
        UgcBindHelper.bindMediaArea(viewHolder, layMediaArea)
        UgcBindHelper.bindMediaAreaPlayback(viewHolder, layMediaArea)
        layVideo.prepare()

        topicEntrancePresenter = TopicEntrancePresenter(layTopicEntrance)

        // Taps on the POI icon and the POI text both go to onPoiClick.
        Observable.merge(tvBottomPoi.clicks(), ivBottomPoi.clicks())
            .subscribe(this::onPoiClick)
    }

    /**
     * Sets a 15dp top margin on six content views. setTopMargin15 casts layoutParams to
     * MarginLayoutParams, so a view whose params are another type throws ClassCastException.
     */
    fun resetMargins() {
        setTopMargin15(ctvContent)
        setTopMargin15(layLinkRefer)
        setTopMargin15(layAdvancedLink)
        setTopMargin15(layVideo)
        setTopMargin15(glPics)
        setTopMargin15(layMediaArea)
    }

    private fun setTopMargin15(view: View) {
        val lp = view.layoutParams as ViewGroup.MarginLayoutParams
        lp.topMargin = view.context.dp(15f)
        // Reassigning the params, not only mutating them, makes the view request a new layout.
        view.layoutParams = lp
    }

    fun bindPost(post: OriginalPost) {
        this.post = post

        // The provider hands back the post captured for this bind.
        ContentTextHelper.bindMessageProvider(ctvContent) { post }

        // Only ever expands; a style that does not expand leaves the text in whatever state it
        // already has.
        if (styleType.isContentExpanded()) ctvContent.expand()

        // 横幅
        val banner = post.banner
        // The !! below depends on this let body running only when banner is non-null. The arrow is
        // hidden for a null or empty url, the same case in which onBannerClick opens nothing.
        layPostBanner.visibleIf { banner != null }?.let {
            tvPostBanner.text = banner!!.content
            ivPostBannerArrow.visibility = if (banner.url.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        // 内容
        ctvContent.visibleIf(post::hasContent)?.let { it.setMessage(viewHolder.itemView, post) }
        // 视频
        layVideo.visibleIf(post::hasVideo)?.let { layVideo.setVideo(post) }

        // Each visibleIf result gates its setter through ?.let, so hidden sections skip their data
        // binding.
        layLiveNotice.visibleIf(post::hasLiveNotice)?.let { layLiveNotice.setLiveNotice(post) }

        // 图片
        glPics.visibleIf(post::hasPic)?.let {
            it.setPictures(post.pictures, true, styleType.isPicCompact())
            it.refresh()
        }
        //音频
        layMediaArea.visibleIf(post::hasAudioLink)?.let { it.setAudio(post) }
        // 链接
        layLinkRefer.visibleIf { post.hasRawLink() && !post.linkInfo.isBrandLink }?.let { it.setData(post.linkInfo) }
        // 品牌链接
        layAdvancedLink.visibleIf { post.hasRawLink() && post.linkInfo.isBrandLink }?.let { it.setData(post.linkInfo) }
        // topic tag
        val hasTopicTag = styleType.showTopicTag() && post.hasTopic()
        // Example: a post with a topic, no raw link and no live notice, under a style that shows
        // the entrance, gets the entrance and no tag. The same post with a raw link gets no
        // entrance, and the tag shows if showTopicTag is true.
        val hasTopicEntrance = styleType.showTopicEntrance() && post.hasTopic() && !post.hasRawLink() && !post.hasLiveNotice()
        layTopicTag.visibleIf { hasTopicTag && !hasTopicEntrance }?.let {
            it.setData(post.topic)
            // The listener is replaced on every bind, so it always captures the current post.
            it.setOnClickListener { view -> onTopicTagClick(it, post, view) }
        }
        // topic entrance
        layTopicEntrance.visibleIf { hasTopicEntrance }?.let {
            // Uses the presenter created once in the constructor, rebinding it with each post.
            topicEntrancePresenter?.bind(post)
        }

        // 时间
        tvBottomTime.visibleIf { styleType.showTime() }?.let { it.text = post.createdAt.formatForStyle(styleType) }
        // poi
        val showPoi = listOf(ivBottomPoi, tvBottomPoi).visibleAllIf { styleType.showLocation() && post.hasPoi() }
        // Text is set only when shown; hidden POI views keep whatever text they had.
        if (showPoi) tvBottomPoi.text = post.poi.name
        // distance
        tvBottomDistance.visibleIf { styleType.showLocation() && post.hasDistance() }?.let { it.text = post.distance }
    }

    /**
     * Forwards the same resolver id and args to both the video and the picture grid.
     */
    fun bindPayload(resolverId: Int, args: Any?) {
        layVideo.updatePayload(resolverId, args)
        glPics.applyPayload(resolverId, args)
    }

    private fun onTopicTagClick(layTopicTag: TopicTagLayout, post: OriginalPost, view: View) {
        Navigator.openTopic(layTopicTag.context, post.topic)
        ContentUtils.reportTopicClick(post)
    }

    private fun onBannerClick(view: View) {
        val url = post?.banner?.url
        if (!url.isNullOrEmpty()) {
            Navigator.openUrl(layPostBanner.context, url)
        }
    }

    private fun onLinkClick(view: View) {
        // Opens the link only when linkUrl is non-null, yet the report on the next line still runs
        // whenever a post is bound.
        post?.linkUrl?.let { Navigator.openUrl(layAdvancedLink.context, it) }
        post?.let { ContentUtils.reportLinkClick(it, it.linkInfo?.abstractInfo) }
    }

    /**
     * Returns early on no bound post, a post without POI, or a POI with no id; only a post that
     * passes all three opens the POI page.
     */
    private fun onPoiClick(z: Unit) {
        val post = post ?: return
        if (!post.hasPoi()) return
        val poiId = post.poi.poiId ?: return
        Navigator.openPoi(tvBottomPoi.context, poiId)
    }

}
