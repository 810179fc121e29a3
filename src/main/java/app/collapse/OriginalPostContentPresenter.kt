/*
 * Binds an OriginalPost onto a pre-inflated CreatePostBinding inside a recycler item, showing or
 * hiding each block (text, banner, video, pictures, audio, links, topic, time, POI, distance, edit
 * marker, gift, silent mentions) according to the post's data and the UgcStyleType. The
 * constructor styles the banner and builds the topic card, an owner may then call
 * applyMarginsToViews, and bindPost is called for each post. Click handlers route through
 * JikeRouter, Navigator or the share launcher and usually record the post with
 * MessageRecordHelper. Handlers that open content call startPageDuration, which for some styles
 * creates a flag, returns it to the navigation call and starts one coroutine that reports view
 * durations for that flag until replaced or cancelPageDuration is called. dispatchPayload forwards
 * player and state events to the video and picture layouts.
 */
package app.collapse

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.core.JikeRouter
import app.core.UgcStyleType
import app.core.formatStyleTime
import app.init.ServiceRegistry
import app.page.TrackBuilder
import app.page.pairFromEvent
import app.page.trackContentUrlClick
import app.page.trackTopicClick
import app.share3.ShareOptionsProvider
import app.shape.ShapeBackgrounds
import app.theme.colorOf
import app.theme.dipFloatToPx
import app.theme.dipToPx
import app.ui.holder2.ItemExposureHolder
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.personalupdate.create.ui.widget.LinkReferLayout
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.widget.view.TopicTagLayout
import com.weltatix.jike.view.widget.AdvancedLinkLayout
import com.weltatix.jike.view.widget.CollapseTextView
import com.weltatix.jike.view.widget.MediaAreaLayout
import com.weltatix.jike.view.widget.VideoLayout
import com.weltatix.jike.view.widget.grid.GridPicLayout
import app.util.DrawableUtils
import do_.duration.PageDurationTrack
import io.reactivex.Observable
import com.jakewharton.rxbinding3.view.clicks
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import record.MessageRecordHelper
import route.Navigator
import scroll.ScrollExposure
import ui.binding.CreatePostBinding
import ui.binding.TextSwitchBinding
import view.setDrawableLeft
import view.takeIfVisible
import view.visibleOrGone
import java.util.UUID

/**
 * Holds no post between binds; each bindPost call rebinds every view and reinstalls listeners that
 * close over the new post.
 */
class OriginalPostContentPresenter(
    private val vh: ItemExposureHolder<out UgcMessage>,
    private val binding: CreatePostBinding,
    private val styleType: UgcStyleType
) {

    /**
     * Created on first access, which is the gift step of bindPost, using the item view's context.
     */
    private val endowerHolder: GiftEndowerHolder by lazy {
        GiftEndowerHolder(vh.itemView.context)
    }

    /**
     * Each view alias is a getter that reads the binding on every access, so nothing is cached and
     * the names here are the ones the rest of the class uses.
     */
    private val bottomEditText: TextView get() = binding.timeText
    private val bottomPoiText: TextView get() = binding.contentText
    private val bottomTimeText: TextView get() = binding.countText
    private val postBannerText: TextView get() = binding.likeText
    private val contentView: CollapseTextView get() = binding.collapseText
    private val picLayout: GridPicLayout get() = binding.picGrid
    private val poiIconView: View get() = binding.firstImage
    private val postBannerArrow: View get() = binding.secondImage
    private val advancedLinkLayout: AdvancedLinkLayout get() = binding.linkView
    private val linkReferLayout: LinkReferLayout get() = binding.linkRefer
    private val mediaAreaLayout: MediaAreaLayout get() = binding.mediaArea
    private val postBannerLayout: ViewGroup get() = binding.container
    private val bannerTopicEntrance: TextSwitchBinding get() = binding.footer
    private val topicTagLayout: TopicTagLayout get() = binding.topicTags
    private val videoLayout: VideoLayout get() = binding.video
    private val bottomDistanceText: TextView get() = binding.nameText

    /**
     * Assigned once in init; it drives the bottom topic card inside the footer binding.
     */
    private var presenter: TopicCardView? = null
    private val scope = MainScope()
    /**
     * Only the most recent duration collector is kept here, so starting a new one or calling
     * cancelPageDuration stops the previous one.
     */
    private var pageJob: Job? = null

    /**
     * Returns null, and starts nothing, unless the style is noHeader or detail, or is specificTime
     * whose sourceStyleType is one of those two. For example, specificTime with a detail source
     * gets a flag, while specificTime with any other source returns null.
     */
    private fun startPageDuration(): String? {
        val needFlagCollect = styleType == UgcStyleType.noHeader ||
                styleType == UgcStyleType.detail ||
                (styleType == UgcStyleType.specificTime && (styleType.sourceStyleType == UgcStyleType.noHeader || styleType.sourceStyleType == UgcStyleType.detail))
        if (!needFlagCollect) return null

        // A fresh UUID on every call gives each navigation its own key, and cancelling the old job
        // means events are only reported for the latest key.
        val flag = UUID.randomUUID().toString()
        pageJob?.cancel()
        // The holder's item is read when the observer starts, not when each duration event
        // arrives.
        val message = vh.item as UgcMessage
        pageJob = scope.launch {
            // Every duration event emitted for this flag produces one feed_resource_view track
            // call.
            PageDurationTrack.instance.observe(flag).collect {
                TrackBuilder
                        .fromPageTrackable(message)
                        .viewEvent("feed_resource_view") {
                            val p = message.pairFromEvent()
                            // Event page names that are null or PAGE_NAME_UNSPECIFIED fall back to
                            // the names derived from the message itself.
                            sourcePageName = it.sourcePageName?.takeIf { it != PageName.PAGE_NAME_UNSPECIFIED }
                                    ?: p.source
                            currentPageName = it.currentPageName?.takeIf { it != PageName.PAGE_NAME_UNSPECIFIED }
                                    ?: p.current
                            // The previous page is always the message's own current page, whatever
                            // the event says.
                            previousPageName = p.current
                        }
                        .contentInfo {
                            refId = message.id
                            // The event's duration is narrowed to Int with toInt.
                            viewDuration = it.duration.toInt()
                            contentType = it.contentType
                        }
                        .track()
            }
        }
        return flag
    }

    init {
        // Gives the banner container a color-filled background once per presenter, not per bind.
        ShapeBackgrounds.fillBuilderWithColor(R.color.background9TranspColor40).applyTo(postBannerLayout)
        ScrollExposure.bindExposure(vh, mediaAreaLayout)
        ScrollExposure.unbindExposure(vh, mediaAreaLayout)
        videoLayout.pausePlayback()
        presenter = TopicCardView(bannerTopicEntrance)
    }

    /**
     * Sets a 15 dp top margin on the six content blocks; it assigns a fixed value, so calling it
     * again changes nothing.
     */
    fun applyMarginsToViews() {
        contentView.applyTopMargin()
        linkReferLayout.applyTopMargin()
        advancedLinkLayout.applyTopMargin()
        videoLayout.applyTopMargin()
        picLayout.applyTopMargin()
        mediaAreaLayout.applyTopMargin()
    }

    /**
     * Requires the view's layout params to be MarginLayoutParams, or the cast throws. Reassigning
     * layoutParams makes the view request a new layout.
     */
    private fun View.applyTopMargin() {
        (layoutParams as ViewGroup.MarginLayoutParams).run {
            topMargin = context.dipFloatToPx(15f).toInt()
            layoutParams = this
        }
    }

    /**
     * Listeners are wired first, then each block uses takeIfVisible with a condition and fills its
     * view only when that call returns non-null.
     */
    fun bindPost(originalPost: OriginalPost) {
        bindClicks(originalPost)

        // content
        CollapseHelper.bindCollapse(contentView) { originalPost }
        // Styles without collapse undo the line limits so the full text is shown.
        if (!styleType.enableCollapse) {
            contentView.resetLineLimits()
        }

        // banner
        postBannerLayout.takeIfVisible { originalPost.banner != null }?.run {
            postBannerText.text = originalPost.banner.content
            // The arrow appears only for a non-empty URL, the same test onBannerClick uses before
            // opening it.
            postBannerArrow.isVisible = !originalPost.banner.url.isNullOrEmpty()
        }

        contentView.bind(vh.itemView, originalPost)
        contentView.isVisible = originalPost.hasContent()

        // video
        videoLayout.takeIfVisible { originalPost.hasVideo() }?.run {
            setVideo(originalPost)
        }

        // pic
        picLayout.takeIfVisible { originalPost.hasPic() }?.run {
            updatePics(originalPost.pictures, true, styleType.alignContent)
            refreshItems()
        }

        // music
        mediaAreaLayout.takeIfVisible { originalPost.hasAudioLink() }?.run {
            bindMessage(originalPost)
        }

        // link
        linkReferLayout.takeIfVisible { originalPost.hasRawLink() && !originalPost.linkInfo.isBrandLink() }?.run {
            setData(originalPost.linkInfo)
        }

        // advanced link
        advancedLinkLayout.takeIfVisible { originalPost.hasRawLink() && originalPost.linkInfo.isBrandLink() }?.run {
            setData(originalPost.linkInfo)
        }

        // topic
        val showTopicTag = styleType.showTopicTag && originalPost.hasTopic()
        // The bottom card is dropped whenever the post has a raw link, and the tag shows only when
        // the card does not. With a topic, both style flags on and no link, the card shows and the
        // tag is hidden; add a link and the tag shows instead.
        var displayBottomTopicCard = styleType.isTopicTranceEnabled && originalPost.hasTopic()
        if (displayBottomTopicCard && originalPost.hasRawLink()) {
            displayBottomTopicCard = false
        }
        topicTagLayout.takeIfVisible { showTopicTag && !displayBottomTopicCard }?.run {
            setData(originalPost.topic.content)
            setOnClickListener { onTopicClick(this, originalPost, it) }
        }
        bannerTopicEntrance.container.takeIfVisible { displayBottomTopicCard }
                ?.run {
                    presenter?.bind(originalPost)
                }

        // date
        bottomTimeText.takeIfVisible { styleType.isTimeOnly }?.run {
            text = originalPost.createdAt.formatStyleTime(styleType)
        }

        // poi
        listOf(poiIconView, bottomPoiText)
                .visibleOrGone { styleType.isShowPoiOnly && originalPost.hasPoi() }
                .takeIf { it }
                ?.run {
                    bottomPoiText.text = originalPost.poi.name
                }

        // distance
        bottomDistanceText.takeIfVisible { styleType.isShowPoiOnly && originalPost.hasDistance() }
                ?.run {
                    text = originalPost.distance
                }

        // 编辑标志
        bottomEditText.isVisible = styleType.showEditTime && originalPost.editedAt.isSet()

        // gift
        endowerHolder.bind(originalPost, binding.header)

        // 悄悄提醒
        binding.moreText.takeIfVisible { originalPost.silentMentionCount > 0 }
                ?.run {
                    text = "悄悄提醒" + originalPost.silentMentionCount + "人"
                    DrawableUtils.getTintedDrawable(context, R.drawable.ic_silent_mention, context.colorOf(R.color.tapBarTransp80Icon)).let {
                        setDrawableLeft(it, context.dipToPx(14), context.dipToPx(5))
                    }
                    setOnClickListener { onMentionClick(originalPost, it) }
                }
    }

    /**
     * Stops reporting for the last flag; a later click starts a new collector.
     */
    fun cancelPageDuration() {
        pageJob?.cancel()
    }

    private fun bindClicks(post: OriginalPost) {
        postBannerLayout.setOnClickListener { onBannerClick(post, this, it) }

        linkReferLayout.setOnClickListener { onLinkReferClick(post, this, it) }

        advancedLinkLayout.setOnClickListener { onAdvancedLinkClick(post, this, it) }

        // The video tap shares the message, passing the page duration flag as sourceTag, and then
        // records the post.
        videoLayout.setClickAction { videoView ->
            JikeRouter.shareUgcMessage(videoLayout.context, videoView, post, sourceTag = startPageDuration())
            MessageRecordHelper.insert(post)
        }

        // clicks on either the POI text or its icon open the location
        Observable.merge(bottomPoiText.clicks(), poiIconView.clicks()).subscribe {
            onPoiClick(post, this, it)
        }

        bottomEditText.setOnClickListener { onEditClick(post, this, it) }

        picLayout.setOnImageClickListener(object : GridPicLayout.OnImageClickListener {
            override fun onItemClick(v: View, position: Int) {
                // Taps are ignored while the holder (or the NestedViewHolder that wraps it) is out
                // of its adapter (removed or not yet bound), so nothing is opened or recorded.
                if ((vh.parent ?: vh).bindingAdapterPosition == RecyclerView.NO_POSITION) {
                    return
                }

                startPageDuration()
                // Opens the multi-picture viewer at the tapped position with the grid's picture
                // data, their on-screen rects, the tapped view and the holder's item.
                ServiceRegistry.getService(ShareOptionsProvider::class.java).shareLauncher
                        .startMultiplePictures(picLayout.context, position, picLayout.getPicData(), picLayout.getPicRects(), v, vh.item, startPageDuration())

                MessageRecordHelper.insert(post)
            }
        })
    }

    /**
     * Opens the banner URL only when it is non-null and non-empty; otherwise the tap does nothing.
     */
    private fun onBannerClick(post: OriginalPost, owner: OriginalPostContentPresenter, view: View) {
        post.banner?.url?.takeIf { it.isNotEmpty() }?.let {
            Navigator.openUrl(owner.postBannerLayout.context, it)
        }
    }

    /**
     * Tracks the link's abstract info, opens linkInfo.linkUrl with a page duration key, then
     * records the post.
     */
    private fun onLinkReferClick(post: OriginalPost, owner: OriginalPostContentPresenter, view: View) {
        post.trackContentUrlClick(post.linkInfo?.abstractInfo)
        Navigator.openUrl(owner.linkReferLayout.context, post.linkInfo?.linkUrl, pageDurationKey = owner.startPageDuration())
        MessageRecordHelper.insert(post)
    }

    private fun onAdvancedLinkClick(post: OriginalPost, owner: OriginalPostContentPresenter, view: View) {
        post.trackContentUrlClick(post.linkInfo?.abstractInfo)
        // This handler opens post.linkUrl, not linkInfo.linkUrl as the refer layout does.
        Navigator.openUrl(owner.advancedLinkLayout.context, post.linkUrl, pageDurationKey = owner.startPageDuration())
        MessageRecordHelper.insert(post)
    }

    /**
     * The Unit argument is the rxbinding click value. The location opens only when the post has a
     * POI and that POI's poiId is non-null.
     */
    private fun onPoiClick(post: OriginalPost, owner: OriginalPostContentPresenter, it: Unit) {
        post.takeIf { it.hasPoi() }?.run {
            poi.poiId?.let {
                JikeRouter.openPostLocationDetail(owner.bottomPoiText.context, it)
            }
        }
    }

    private fun onEditClick(post: OriginalPost, owner: OriginalPostContentPresenter, view: View) {
        // The style type is passed on with the post.
        JikeRouter.openEditHistory(owner.vh.itemView.context, post, owner.styleType)
    }

    private fun onMentionClick(post: OriginalPost, view: View) {
        JikeRouter.openSilentMentionUsers(view.context, post)
    }

    /**
     * Opens the topic first, then records the topic click.
     */
    private fun onTopicClick(topicTagLayout: TopicTagLayout, post: OriginalPost, view: View) {
        JikeRouter.openTopic(topicTagLayout.context, post.topic)
        post.trackTopicClick()
    }

    /**
     * The same event and payload go to both the video player and the picture grid.
     */
    fun dispatchPayload(eventType: Int, payload: Any?) {
        videoLayout.sendPlayerEvent(eventType, payload)
        picLayout.onStateChanged(eventType, payload)
    }
}
