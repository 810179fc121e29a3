/*
 * A list cell that plays a message's video. onCreate builds the PlayController and routes the
 * controller's back, open-small and orientation clicks to the activity or videoList. onBind loads
 * the cover image and hands the item to the controller. The cover is hidden by a fade once the
 * play layout reports a valid video and is shown again otherwise. playController stays null until
 * onCreate, so the play getters and setPlayAllowed throw if called earlier.
 */
package com.weltatix.jike.business.video.ui

import android.animation.Animator
import android.view.View
import android.widget.ImageView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.business.feed.ui.card.CardViewHolder
import com.weltatix.jike.business.video.ui.widget.VideoListController
import com.weltatix.jike.core.util.ActivityUtil
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.type.message.Message
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.ktx.common.setClickGuard
import com.weltatix.jike.video.data.VideoStats
import com.weltatix.jike.video.ui.VideoPlayer
import com.weltatix.jike.video.ui.list.play.control.VideoList
import com.weltatix.jike.video.ui.widget.VideoPlayLayout
import com.weltatix.jike.view.widget.fade
import com.weltatix.jike.widget.anim.AnimatorHelper

open class VideoListViewHolder(view: View, host: RecyclerHost<*>, private val videoList: VideoList) : CardViewHolder<Message>(view, host) {

    @BindView(R.id.view_holder_video_list_iv_bg)
    lateinit var ivBg: ImageView
    @BindView(R.id.video_holder_video_list_lay_control)
    lateinit var layController: VideoListController
    @BindView(R.id.video_holder_video_list_lay_play)
    lateinit var layVideoPlay: VideoPlayLayout

    private var playController: PlayController? = null

    /**
     * !! throws before onCreate. The cast throws ClassCastException if the controller is not a
     * VideoPlayer.
     */
    fun getPlayer() = playController!! as VideoPlayer

    fun getPlayProgress() = playController!!.progress()

    /**
     * Auto-play needs the holder visible to the user and VideoStats to allow it for the current
     * item.
     */
    fun shouldAutoPlay() = isVisibleToUser() && VideoStats.get().canAutoPlay(item)

    override fun onCreate() {
        super.onCreate()

        playController = PlayController(videoList, layVideoPlay, layController)
        layController.setActionViewHolder(this)
        layController.backClicks().subscribe { ActivityUtil.toActivity(layController.context).onBackPressed() }
        // Clicks while the holder is not visible are dropped. Progress is read when the click
        // arrives.
        layController.openSmallClicks()
                .filter { isVisibleToUser() }
                .subscribe { videoList.openSmall(item, getPlayProgress()) }
        layController.switchOrientationClicks().subscribe { videoList.switchOrientation(item, getPlayProgress()) }
        layController.setPlayBlock { videoList.play() }
        layVideoPlay.setOnValidChangeListener { valid ->
            // 视频可用时背景图淡出，否则重新显示
            coverAnimator?.let { AnimatorHelper.cancel(it, false) }
            if (valid) {
                coverAnimator = ivBg.fade()
            } else {
                ivBg.visibility = View.VISIBLE
            }
        }
    }

    override fun onBind(message: Message?, item: Message, position: Int) {
        super.onBind(message, item, position)

        // The cover is reloaded on every bind because holders are recycled. It shows black while
        // loading and skips Glide's transition.
        GlideRequests.with(ivBg.context)
                .load(item.video.picUrl())
                .centerCrop()
                .dontAnimate()
                .placeholder(R.color.black)
                .into(ivBg)

        // A new guard is built for each bound item, so it never refers to a previous item.
        ivBg.setClickGuard(AutoPlayGuard(item))
        layController.message = item
    }

    fun setPlayAllowed(allowed: Boolean) {
        playController!!.setAllowed(allowed)
    }

    fun playVideo() {
        layController.setControlsVisible(true)
        layController.ensurePlaying()
    }

    fun refreshActions() {
        layController.refreshActions()
    }

    /**
     * Null until the first valid-change callback starts a fade.
     */
    private var coverAnimator: Animator? = null
}
