/*
 * Shows one media card: a circle-cropped cover that spins while its audio plays, a scaled and
 * rounded background copy of the cover, the text, the publisher's avatar and a circular progress
 * ring. Tapping the card only posts a play event on the global event bus and does not start
 * playback here. Playback state and progress come back through onAnimUpdate, which drives the
 * rotation animator, the play button and the ring. Callers pass the card to setMediaCard, which
 * the click handler reads, and to bindMedia, which fills the views.
 */
package com.weltatix.jike.bu.media.card

import com.weltatix.jike.R

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.bumptech.glide.Priority
import com.bumptech.glide.load.Transformation
import com.weltatix.jike.bu.main.ui.topicdetail.CornerRadiusTransformation
import com.weltatix.jike.bu.media.MediaPlayer
import com.weltatix.jike.bu.media.MediaPlayerProvider
import com.weltatix.jike.bu.media.card.event.ViewMediaEvent
import com.weltatix.jike.bu.media.domain.MediaCard
import com.weltatix.jike.bu.media.domain.MediaContext
import com.weltatix.jike.bu.media.event.MediaPlayEvent
import com.weltatix.jike.bu.media.event.state.PlayerState
import com.weltatix.jike.bu.media.ui.CircleProgressDrawable
import com.weltatix.jike.core.util.DisplayUtils
import com.weltatix.jike.callback.AnimationEndListener
import com.weltatix.jike.global.GlobalEventBus
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.view.widget.PlayButtonAnimator
import app.imagetransform.CircleCropTransformation
import com.weltatix.jike.widget.transform.CornerRadiusTransform
import com.weltatix.jike.widget.transform.ScaleTransformation
import com.weltatix.jike.widget.view.FollowActions

import com.jakewharton.rxbinding3.view.clicks

import io.belvinor.android.sdk.ktx.content.dp

class MediaCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    @BindView(R.id.ivPic)
    internal lateinit var ivPic: ImageView
    @BindView(R.id.ivPicBackground)
    internal lateinit var ivPicBackground: ImageView
    @BindView(R.id.ivPublisherAvatar)
    internal lateinit var ivPublisherAvatar: ImageView
    @BindView(R.id.circleProgressView)
    internal lateinit var circleProgressView: ImageView
    @BindView(R.id.tvMsgContent)
    internal lateinit var tvMsgContent: TextView
    @BindView(R.id.tvMsgTopic)
    internal lateinit var tvMsgTopic: TextView
    @BindView(R.id.tvMusicInfo)
    internal lateinit var tvMusicInfo: TextView
    @BindView(R.id.layBottomContainer)
    internal lateinit var layBottomContainer: LinearLayout
    @BindView(R.id.ivPicPlay)
    internal lateinit var ivPicPlay: ImageView

    private val mediaPlayer: MediaPlayer
    private lateinit var animator: ObjectAnimator
    private val playButtonAnimator = PlayButtonAnimator()
    private val progressDrawable: CircleProgressDrawable
    /**
     * Animator time saved on pause so that the next PlayingState resumes the spin at the same
     * angle; zero means start from the beginning.
     */
    private var pausedPlayTime: Long = 0L
    /**
     * Card read by the click handler; only setMediaCard assigns it, so taps before that call do
     * nothing.
     */
    private var mediaCard: MediaCard? = null

    init {
        // Binding has to come first, because the rotation animator targets ivPic and the later
        // steps use the other bound views.
        ButterKnife.bind(this, itemView)

        initRotationAnimator()

        mediaPlayer = MediaPlayerProvider.get()
        // Reads itemView.layoutParams, so the item view must already carry layout params when the
        // holder is built.
        updateSize()

        FollowActions.color(2131099696)
                .corner(12)
                .into(layBottomContainer)
        playButtonAnimator.attach(ivPicPlay)

        progressDrawable = CircleProgressDrawable(itemView.context, itemView.context.dp(2))
        circleProgressView.setImageDrawable(progressDrawable)

        // 点击 item 发送播放事件
        itemView.clicks()
                .subscribe {
                    val card = mediaCard ?: return@subscribe

                    playButtonAnimator.animateClick()
                    val audio = card.audio
                    val mediaParam = card.mediaParam
                    // Both audio and mediaParam are needed to build the play context; if either is
                    // missing, the tap only runs the button animation.
                    if (audio != null && mediaParam != null) {
                        GlobalEventBus.post(MediaPlayEvent(MediaContext(audio, mediaParam)))
                    }
                }
    }

    fun setMediaCard(item: MediaCard) {
        this.mediaCard = item
    }

    private fun initRotationAnimator() {
        // Turns the cover 359 degrees per cycle at a constant speed and repeats without end; 15 *
        // 400 makes one cycle last 6000 ms.
        animator = ObjectAnimator.ofFloat(ivPic, "rotation", ivPic.rotation, ivPic.rotation + 359f)
        animator.duration = 15 * 400
        animator.interpolator = LinearInterpolator()
        animator.repeatCount = ObjectAnimator.INFINITE
    }

    private fun resetAnimation() {
        animator.cancel()
        pausedPlayTime = 0
        progressDrawable.setProgress(0f)
        ivPic.rotation = 0f
        playButtonAnimator.setPlaying(false, false)
    }

    /**
     * 使 item 总是保持 3:4 的宽高比例
     */
    private fun updateSize() {
        // For a 1080 px wide screen: size = 1080 * 4 / 5 = 864 and height = 864 * 4 / 3 = 1152,
        // giving width:height 3:4; integer division drops any remainder.
        val size = DisplayUtils.screenWidth() * 4 / 5
        itemView.layoutParams.width = size
        itemView.layoutParams.height = size * 4 / 3
    }

    fun refreshLayout() {
        updateSize()
        itemView.requestLayout()
    }

    fun bindMedia(item: MediaCard, index: Int) {
        // Clears the spin, progress and play state left from the card this recycled holder showed
        // before.
        resetAnimation()
        item.audio?.let {
            val transformations = arrayOf<Transformation<Bitmap>>(
                    ScaleTransformation(0.1f),
                    CornerRadiusTransformation(8),
                    CornerRadiusTransform(itemView.context)
            )
            GlideRequests.with(itemView).asBitmap().load(it.picUrl())
                    .priority(Priority.IMMEDIATE)
                    .transforms(*transformations)
                    .addAnimationEndListener(PlayOnEndListener(index))
                    .into(ivPicBackground)
            GlideRequests.with(itemView).asBitmap().load(it.picUrl())
                    .transform(CircleCropTransformation(itemView.context))
                    .into(ivPic)
            tvMusicInfo.text = it.info
        } ?: run {
            // Without audio, the pictures and music info are cleared so that a recycled view shows
            // nothing from its previous card.
            ivPicBackground.setImageDrawable(null)
            ivPic.setImageDrawable(null)
            tvMusicInfo.text = null
        }
        tvMsgContent.text = item.content
        tvMsgTopic.text = item.publisherInfo
        if (!TextUtils.isEmpty(item.publisherPic)) {
            ivPublisherAvatar.visibility = View.VISIBLE
            GlideRequests.with(itemView).load(item.publisherPic)
                    .transform(CircleCropTransformation(itemView.context))
                    .placeholder(2131099794)
                    .into(ivPublisherAvatar)
        } else {
            ivPublisherAvatar.setImageDrawable(null)
            ivPublisherAvatar.visibility = View.GONE
        }

        val playing = item.mediaParam
                ?.let { mediaPlayer.isPlaying(it) }
                ?: false
        // 无动画，先设状态
        playButtonAnimator.setPlaying(playing, false)
        // Because resetAnimation ran first, a playing card starts its spin from the beginning, not
        // from a saved pause time.
        if (playing) {
            animator.start()
        }
    }

    private class PlayOnEndListener(private val position: Int) : AnimationEndListener {
        override fun onAnimationEnd() {
            // Only the first card's background load posts the event; other positions do nothing.
            if (position == 0) {
                GlobalEventBus.post(ViewMediaEvent())
            }
        }
    }

    private fun updatePlayState(playerState: PlayerState) {

        if (playerState == PlayerState.PlayingState) {
            // Skips a restart while already spinning, so repeated PlayingState updates do not make
            // the angle jump; resuming seeks to the saved time, then zeroes it.
            if (!animator.isRunning) {
                animator.setCurrentPlayTime(pausedPlayTime)
                animator.start()
                pausedPlayTime = 0
            }
            playButtonAnimator.setPlaying(true, true)
        } else if (playerState == PlayerState.PausedState) {
            // Saves the elapsed time before cancelling, because the later resume needs the point
            // where the spin stopped.
            pausedPlayTime = animator.currentPlayTime
            animator.cancel()
            playButtonAnimator.setPlaying(false, true)
        } else {
            // Every other state resets fully and drops any saved pause time.
            resetAnimation()
        }
    }

    private fun updateProgress(progress: Float) {
        progressDrawable.setProgress(progress)
    }

    fun onAnimUpdate(anim: MediaCardPayload.AnimUpdate) {
        // The state and the progress are optional and applied independently, so a payload may
        // carry either, both or neither.
        anim.playerState()?.let {
            updatePlayState(it)
        }

        anim.progress()?.let {
            updateProgress(it)
        }
    }
}
