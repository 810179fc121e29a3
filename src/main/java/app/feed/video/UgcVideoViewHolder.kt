/*
 * Shows one user video post in a feed list as a cover image over a player area and a controller
 * bar. onCreated must run first: it builds playerView and wires the controller's click streams to
 * the shared PlayerSurface. Back clicks close the activity, open-small clicks prepare the surface
 * with the bound item, orientation clicks cue it, and the play block reloads it. bindItem loads
 * the cover and picks its visibility. From then on the video layout's validity callback fades the
 * cover out or shows it again.
 */
package app.feed.video

import android.animation.Animator
import android.view.View
import app.collections.FeedHost
import app.delegate.unsafeLazy
import app.feed.menu.TypedViewHolder
import app.feed2.VideoItem
import app.fullvideo.VideoView
import app.image2.ImageLoader
import app.media.VideoUtils
import app.rxlifecycle.flatMapNullable
import app.uikit.AnimatorUtils
import app.util.ViewBinder
import app.util.activity
import app.view.animation.ViewAnimations
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import player.PlayerSurface
import ui.binding.VideoItemBinding2
import video.player.VideoPresenterHolder
import view.visibleOrGone

open class UgcVideoViewHolder(itemView: View, host: FeedHost<*>, private val list: PlayerSurface) : TypedViewHolder<UgcMessage>(itemView, host), Cloneable {

    /**
     * Bound lazily to itemView on first use; the getters below read through this binding on every
     * access.
     */
    private val binding: VideoItemBinding2 by unsafeLazy { ViewBinder.bind(VideoItemBinding2::class.java, itemView) }
    private val bgImage  get() = binding.image
    private val layController get() = binding.controller
    private val videoPlayLayout  get() = binding.videoLayout
    /**
     * Stays null until onCreated runs, so every accessor below that uses !! needs onCreated first.
     */
    private var playerView: VideoListPlayerView? = null

    /**
     * The cover fade currently running, kept so the next validity change can cancel it.
     */
    private var animator: Animator? = null

    private var visibleToUser = false

    /** True while the item passes the list's visibility check (see ItemExposureHolder). */
    fun isVisibleToUser() = visibleToUser

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        visibleToUser = visible
    }

    /**
     * Both accessors throw until setupViews has created playerView, so neither may be read
     * before that.
     */
    val player: VideoView
        get() = playerView!!

    val w2hRatio: Float
        get() = playerView!!.w2hRatio

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    private fun onBackClick(y: Unit) {
        layController.context.activity().onBackPressed()
    }

    /**
     * True only when an item is bound and the shared presenter instance reports it as matching
     * that item.
     */
    fun canAutoPlay(): Boolean {
        return item != null
                && VideoPresenterHolder.instance.isMatching(item)
    }

    private fun onMessageBind(it: UgcMessage) {
        list.prepare(it, w2hRatio)
    }

    fun resetLayout() {
        layController.resetActions()
    }

    fun startPlayback() {
        layController.setControlsShown(true)
        layController.showControls()
    }

    fun setAutoPlay(autoPlay: Boolean) {
        playerView!!.reset(autoPlay)
    }

    private fun onPlayClick(y: Unit) {
        // The bound item is cast to VideoItem before cueing; a null or different item type makes
        // the cast throw.
        list.cue(item as VideoItem, w2hRatio)
    }

    override fun bindItem(item: UgcMessage?, newItem: UgcMessage, position: Int) {
        super.bindItem(item, newItem, position)

        val video = newItem.video
        ImageLoader.forView(bgImage)
                .load(video?.picUrl())
                .centerCrop()
                .dontAnimate()
                .placeholder(2131099708)
                .into(bgImage)

        // The cover stays visible unless this item is the one the presenter matches and video is
        // supported. For example, matching with support leaves the cover gone, and matching
        // without support keeps it visible.
        bgImage.visibleOrGone { !VideoPresenterHolder.instance.isMatching(newItem) || !VideoUtils.isSupported }
        layController.setMessage(newItem)
    }

    override fun onCreated() {
        super.onCreated()
        playerView = VideoListPlayerView(list, videoPlayLayout, layController)
        layController.backClicks.subscribe { onBackClick(it) }
        // Each click is mapped to the item bound at click time, not at subscription time.
        layController.getOpenSmallClicks().flatMapNullable { item }.subscribe { onMessageBind(it) }
        layController.switchOrientationClicks.subscribe { onPlayClick(it) }
        layController.playBlock = { list.reload() }
        videoPlayLayout.onValidChangeListener = { valid ->
            animator?.apply { AnimatorUtils.cancel(this, false) }
            if (valid) {
                animator = ViewAnimations.fadeOut(bgImage)
            } else {
                bgImage.setVisibility(View.VISIBLE)
            }
        }

    }
}
