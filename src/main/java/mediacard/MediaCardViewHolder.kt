/*
 * Binds one MediaCard into a card with a rotating disc image, a progress arc and a play/pause
 * icon, and turns taps on the disc into playback requests. The adapter calls updateItem before
 * bind or applyPayload, so the click and attach handlers see the current card. One infinite
 * rotation animator is started, paused by saving its play time into playTime, resumed from that
 * time, or reset, driven by play-state payloads and by the disc view attaching to or detaching
 * from the window. The card's size is set at creation from the screen width, and relayout sets it
 * again.
 */
package mediacard

import android.animation.ObjectAnimator
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.BusManager
import app.feed3.PlayPauseIcon
import app.holder.FirstImageLoadedEvent
import app.image.Completable
import app.image2.ImageLoader
import app.media.state.MediaContextHolder
import app.media.state.MediaItem
import app.media.ui.ProgressArcDrawable
import app.theme.dipToPx
import app.util.ScreenMetrics
import app.util.ViewBinder
import com.bumptech.glide.Priority
import com.weltatix.jike.bu.main.ui.topicdetail.CropTransformation
import com.weltatix.jike.bu.media.domain.MediaCard
import com.weltatix.jike.bu.media.domain.MediaContext
import app.delegate.simpleLazy
import media.playback.MediaPlayer2
import media.playback.MediaPlayerHolder
import com.jakewharton.rxbinding2.view.RxView as RxViews
import transform.DefaultCircleBorderTransformation
import transform.ColorOverlayTransform
import app.shape.ShapeBackgrounds
import com.weltatix.jike.R
import transform.RoundedCornersTransformation
import ui.binding.DimImageBinding2

class MediaCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Created by initAnimator at the top of init, before the attach listener that reads it is
     * added.
     */
    private lateinit var animator: ObjectAnimator
    /**
     * Bound on first access; each view getter below reads through this binding.
     */
    private val binding: DimImageBinding2 by simpleLazy {
        ViewBinder.bind(DimImageBinding2::class.java, itemView)
    }
    private val circleProgress: ImageView
        get() = binding.backgroundImage

    private val ivPic: ImageView
        get() = binding.dimImage


    private val ivPicBackground: ImageView
        get() = binding.avatar

    private val ivPicPlay: ImageView
        get() = binding.badge

    private val ivPublisherAvatar: ImageView
        get() = binding.icon

    private val layBottomContainer: LinearLayout
        get() = binding.footer

    private val tvMsgContent: TextView
        get() = binding.titleText

    private val tvMsgTopic: TextView
        get() = binding.subtitleText

    private val tvMusicInfo: TextView
        get() = binding.countText

    /**
     * Set by updateItem; while it is null, taps on the disc do nothing.
     */
    private var mediaCard: MediaCard? = null
    /**
     * Animator play time in milliseconds saved on pause or detach, so the next start resumes at
     * the same angle; set back to 0 after each resume and on reset.
     */
    private var playTime: Long = 0
    private val rippleHelper = PlayPauseIcon()
    private val mediaPlayer: MediaPlayer2 = MediaPlayerHolder.getPlayer()
    /**
     * Created with 2 dp converted to pixels for the current display; setProgress and
     * resetAnimation change its progress.
     */
    private val progressDrawable = ProgressArcDrawable(itemView.context, dipToPx(itemView.context, 2).toFloat())

    /**
     * Posts FirstImageLoadedEvent only for the card bound at position 0 when the loader calls
     * execute; other positions post nothing.
     */
    class FirstImageLoadedCallback(private val position: Int) : Completable {

        override fun execute() {
            if (position == 0) {
                BusManager.post(FirstImageLoadedEvent())
            }
        }
    }

    init {
        initAnimator()
        // When the disc returns to the window and its card is still playing, the rotation resumes
        // from the saved time; on detach the time is saved and the animator cancelled, so it does
        // not run off screen.
        ivPic.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                val mediaParam = mediaCard?.mediaParam
                if (mediaParam != null) {
                    if (mediaPlayer.isPlaying(mediaParam)) {
                        if (!animator.isRunning) {
                            animator.currentPlayTime = playTime
                            animator.start()
                            playTime = 0
                        }
                    }
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                if (animator.isRunning) {
                    playTime = animator.currentPlayTime
                    animator.cancel()
                }
            }
        })
        adjustImageSize()
        // The footer background is built once here rather than in bind, because it does not depend
        // on the card.
        ShapeBackgrounds.fillBuilderWithColor(2131099720).withShadowRadius(12f).applyTo(layBottomContainer)
        rippleHelper.bindView(ivPicPlay)
        circleProgress.setImageDrawable(progressDrawable)
        // Every tap on the disc goes through onPicClick.
        RxViews.clicks(ivPic).subscribe { onPicClick() }
    }

    /**
     * Idle look: rotation cancelled and angle back to 0, saved time and arc progress cleared, icon
     * set to not playing.
     */
    private fun resetAnimation() {
        animator.cancel()
        playTime = 0
        progressDrawable.progress = 0f
        ivPic.rotation = 0f
        rippleHelper.setPlaying(false, false)
    }

    /**
     * 歌曲播放图片宽度调整为屏幕宽的4/5
     */
    private fun adjustImageSize() {
        // Example: a 1080 px wide screen gives an 864 px wide card that is 1152 px tall (864 * 4 /
        // 3); integer division drops any remainder.
        val imgSize = ScreenMetrics.screenWidth * 4 / 5
        itemView.layoutParams.width = imgSize
        itemView.layoutParams.height = imgSize * 4 / 3
    }

    /**
     * 处理播放状态变化
     */
    private fun handlePlayState(state: MediaItem.MediaItemState) {
        // UploadingState counts as playing and starts from the saved playTime unless already
        // running. PendingState pauses, reading the play time before cancel so a later start keeps
        // the angle. Any other state resets to the idle look.
        if (state == MediaItem.MediaItemState.UploadingState) {
            if (!animator.isRunning) {
                animator.currentPlayTime = playTime
                animator.start()
                playTime = 0
            }
            rippleHelper.setPlaying(true, true)
        } else if (state == MediaItem.MediaItemState.PendingState) {
            playTime = animator.currentPlayTime
            animator.cancel()
            rippleHelper.setPlaying(false, true)
        } else {
            resetAnimation()
        }
    }

    /**
     * 设置进度
     */
    private fun setProgress(progress: Float) {
        progressDrawable.progress = progress
    }

    /**
     * 处理播放/暂停点击事件
     */
    private fun onPicClick() {
        if (mediaCard == null) {
            return
        }
        rippleHelper.togglePlaying()
        val audio = mediaCard?.audio
        val param = mediaCard!!.mediaParam
        if (audio != null && param != null) {
            BusManager.post(MediaContextHolder(MediaContext(audio, param)))
        }
    }

    private fun initAnimator() {
        // Rotates from the current angle through 359 degrees every 6000 ms at constant speed,
        // repeating until cancelled.
        animator = ObjectAnimator.ofFloat(ivPic, "rotation", ivPic.rotation, (ivPic.rotation + 359)).apply {
            duration = 6000
            interpolator = LinearInterpolator()
            repeatCount = ObjectAnimator.INFINITE
        }
    }

    /**
     * Resets first, since a recycled holder may still carry another card's rotation, progress and
     * icon state.
     */
    fun bind(item: MediaCard, position: Int) {
        resetAnimation()

        val context = itemView.context
        // Both images load from the same picUrl: a dimmed, cropped, rounded copy as background and
        // a circle-bordered copy as the disc. Without audio, both images and the music info keep
        // what they showed before.
        item.audio?.let { audio ->
            ImageLoader.forView(itemView)
                .asBitmap()
                .load(audio.picUrl())
                .priority(Priority.IMMEDIATE)
                .transforms(
                    ColorOverlayTransform(context, R.color.black_ar10),
                    CropTransformation(8),
                    RoundedCornersTransformation(context)
                )
                .setRequestListener(FirstImageLoadedCallback(position))
                .into(ivPicBackground)

            ImageLoader.forView(itemView)
                .asBitmap()
                .load(audio.picUrl())
                .transform(DefaultCircleBorderTransformation(context))
                .into(ivPic)

            tvMusicInfo.text = audio.info
        }
        tvMsgContent.text = item.content
        tvMsgTopic.text = item.publisherInfo
        // The avatar is hidden when publisherPic is null or empty; otherwise it is shown and
        // loaded with a placeholder.
        if (!TextUtils.isEmpty(item.publisherPic)) {
            ivPublisherAvatar.visibility = View.VISIBLE
            ImageLoader.forView(itemView)
                .load(item.publisherPic)
                .transform(DefaultCircleBorderTransformation(context))
                .placeholder(2131099810)
                .into(ivPublisherAvatar)
        } else {
            ivPublisherAvatar.visibility = View.GONE
        }

        // Playing means the card has a mediaParam that the shared player reports as playing; the
        // animator then starts from angle 0 because resetAnimation has just run.
        val isPlaying = item.mediaParam
            ?.takeIf { mediaPlayer.isPlaying(it) } != null

        rippleHelper.setPlaying(isPlaying, false)

        if (isPlaying) {
            animator.start()
        }
    }


    /**
     * When both fields are set, the play state is handled before the progress.
     */
    fun applyPayload(anim: MediaCardAdapter.MediaAnimPayload) {
        anim.playState?.let {
            handlePlayState(it)
        }
        anim.progress?.let { setProgress(it) }
    }

    fun updateItem(item: MediaCard) {
        mediaCard = item
    }

    /**
     * Recomputes the size from the current screen width and asks for a new layout pass.
     */
    fun relayout() {
        adjustImageSize()
        itemView.requestLayout()
    }
}
