/*
 * Binds a UgcMessage into a full-item video row: a cover image, a player layout and a controller
 * whose clicks are delegated to VideoList. bindListeners creates the presenter, so getW2hRatio,
 * videoPlayHost and setMuted throw if they are called before it. The cover is shown or faded out
 * by following the player layout's valid state.
 */
package com.weltatix.jike.bu.video.ui

import android.animation.Animator
import android.view.View
import android.widget.ImageView

import butterknife.BindView

import com.weltatix.jike.R
import com.weltatix.jike.bu.feed.ui.holder.BaseFeedViewHolder
import com.weltatix.jike.bu.video.ui.widget.VideoListController
import com.weltatix.jike.core.util.ContextUtils
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.glide.request.ImageRequestBuilder
import com.weltatix.jike.util.RxUtils
import com.weltatix.jike.video.VideoConfig
import com.weltatix.jike.video.player.VideoPlayerManager
import com.weltatix.jike.video.ui.VideoPlayHost
import com.weltatix.jike.video.ui.feed.list.core.VideoList
import com.weltatix.jike.video.ui.widget.VideoPlayLayout
import app.view.animation.ViewAnimations
import com.weltatix.jike.widget.anim.AnimatorUtils

import io.belvinor.android.sdk.ktx.view.visibleIf

open class VideoListViewHolder(itemView: View, host: RecyclerHost<*>, private val videoList: VideoList) : BaseFeedViewHolder<UgcMessage>(itemView, host) {
    @BindView(R.id.ivBg)
    lateinit var ivBg: ImageView
    @BindView(R.id.layVideoPlay)
    lateinit var layVideoPlay: VideoPlayLayout
    @BindView(R.id.layController)
    lateinit var layController: VideoListController
    private var animator: Animator? = null
    private var presenter: VideoListPresenter? = null

    /**
     * The !! makes this throw NullPointerException until bindListeners has created the presenter.
     */
    fun getW2hRatio() = presenter!!.w2hRatio

    fun videoPlayHost(): VideoPlayHost = presenter!!

    fun isVideoPlayable(): Boolean {
        // The row is playable only while it is visible and the player manager reports this message
        // as its current item.
        return isItemVisible() && VideoPlayerManager.instance().isCurrent(item)
    }

    fun pausePlayer() {
        layController.pause()
    }

    fun resetPlayer() {
        // The controller is reset before it is stopped.
        layController.reset(true)
        layController.stop()
    }

    fun setMuted(muted: Boolean) {
        presenter!!.mute(muted)
    }

    override fun onBind(data: UgcMessage?, item: UgcMessage, position: Int) {
        super.bindFeed(data, item, position)
        ImageRequestBuilder.with(ivBg)
                .e(item.video?.picUrl())
                .Z1()
                .T1()
                .d0(R.color.black)
                .J0(ivBg)
        // The cover stays visible unless this message is already the playing item and video is
        // enabled, which avoids a blank frame before playback.
        ivBg.visibleIf {
            !VideoPlayerManager.instance().isCurrent(item) || !VideoConfig.isEnabled()
        }

        layController.setMessage(item)
    }

    override fun bindListeners() {
        super.bindListeners()
        presenter = VideoListPresenter(videoList, layVideoPlay, layController)
        layController.attachHolder(this)

        // The back control hands the press to the hosting activity's back handling.
        layController.backClicks().c { _ ->
            ContextUtils.toActivity(layController.context).onBackPressed()
        }

        RxUtils.safeMap(layController.contentClicks()) { item }
                .c {
                    // The current item and the presenter's width-to-height ratio are passed on, so
                    // the opened content can match the video's aspect.
                    videoList.onMessageClick(it, getW2hRatio())
                }
        layController.likeClicks().c {
            videoList.onItemLike(item, getW2hRatio())
        }
        layController.setPlayBlock {
            videoList.startPlay()
        }
        layVideoPlay.setOnValidChangeListener {
            // Any running cover animation is cancelled first, so that a fade-out and a forced
            // VISIBLE cannot overlap.
            animator?.let {
                AnimatorUtils.cancel(it, false)
            }
            if (it) {
                // The animator is kept so that the next validity change can cancel it.
                animator = ViewAnimations.fadeOut(ivBg)
            } else {
                ivBg.visibility = View.VISIBLE
            }
        }
    }
}
