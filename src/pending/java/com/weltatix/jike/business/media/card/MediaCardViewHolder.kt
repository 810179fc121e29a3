/*
 * Binds one media card to a RecyclerView item: a blurred, rounded cover as backdrop, a
 * center-cropped cover that spins while its audio plays, text fields, an optional publisher avatar
 * and a circular progress ring. bind first clears the spin and progress left by an earlier card,
 * then loads images and restarts the spin if the player reports this card's media as current. Taps
 * on the cover use the card stored by setCard, not the one passed to bind, so setCard must be
 * called for taps to post anything. Playback updates arrive through onPlayAction, which forwards
 * play state to handlePlayState and progress to the ring.
 */
package com.weltatix.jike.business.media.card

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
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
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.business.main.ui.topicdetail.CornerTransform
import com.weltatix.jike.business.media.MediaPlayerFactory
import com.weltatix.jike.business.media.card.event.MediaCardShownEvent
import com.weltatix.jike.business.media.domain.MediaCard
import com.weltatix.jike.business.media.domain.MediaContext
import com.weltatix.jike.business.media.event.MediaPlayEvent
import com.weltatix.jike.business.media.ui.CircleProgressView
import com.weltatix.jike.core.util.ScreenUtil
import com.weltatix.jike.global.event.EventBus
import com.weltatix.jike.glide.GlideLoadListener
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.widget.drawable.PlayButtonDrawable
import com.weltatix.jike.widget.transform.BlurTransform
import com.weltatix.jike.widget.transform.CenterCropTransform
import com.weltatix.jike.widget.transform.RoundedCornerTransform
import com.weltatix.jike.widget.view.ViewStyler

class MediaCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @BindView(R.id.iv_pic)
    lateinit var ivPic: ImageView
    @BindView(R.id.iv_pic_play)
    lateinit var ivPicPlay: ImageView
    @BindView(R.id.iv_pic_background)
    lateinit var ivPicBackground: ImageView
    @BindView(R.id.tv_msg_topic)
    lateinit var tvMsgTopic: TextView
    @BindView(R.id.iv_publisher_avatar)
    lateinit var ivPublisherAvatar: ImageView
    @BindView(R.id.tv_msg_content)
    lateinit var tvMsgContent: TextView
    @BindView(R.id.lay_bottom_container)
    lateinit var layBottomContainer: LinearLayout
    @BindView(R.id.tv_music_info)
    lateinit var tvMusicInfo: TextView
    @BindView(R.id.circle_progress_view)
    lateinit var circleProgressView: CircleProgressView

    /**
     * Created in setupRotateAnimator during init, so it is ready before bind or resetState touch
     * it.
     */
    private lateinit var animator: ObjectAnimator
    private val player = MediaPlayerFactory.player()
    private val ringDrawable = PlayButtonDrawable()
    /**
     * Animator play time saved on pause (state 1) and restored on resume (state 0), so the spin
     * continues from the same angle.
     */
    private var playPosition = 0L

    /**
     * Stays null until setCard; taps are ignored while it is null.
     */
    private var card: MediaCard? = null

    init {
        // Must run before everything below, because the later steps read the bound lateinit views
        // and would throw if they were unset.
        ButterKnife.bind(this, itemView)
        // Needs ivPic bound, since the animator captures its current rotation as the start angle.
        setupRotateAnimator()
        // Assumes itemView already carries non-null layout params, because it writes their width
        // and height directly.
        updateItemSize()
        ViewStyler.background(R.color.black_ar50).radius(12).applyTo(layBottomContainer)

        ivPicPlay.setImageDrawable(ringDrawable)

        // The card is read when the click happens, so a later setCard changes what a tap plays.
        RxView.clicks(ivPic).subscribe {
            card?.also {
                ringDrawable.animateTap()
                EventBus.post(MediaPlayEvent(MediaContext(it.audio, it.mediaParam)))
            }
        }
    }

    fun setCard(card: MediaCard) {
        this.card = card
    }

    /**
     * Recomputes the size from the current screen width, then asks for a new layout pass so the
     * new params take effect.
     */
    fun refreshLayout() {
        updateItemSize()
        itemView.requestLayout()
    }


    /**
     * position is only used to decide whether the backdrop load announces the first card.
     */
    fun bind(card: MediaCard, position: Int) {
        // A recycled holder may still show the previous card's spin, progress or play icon, so all
        // of it is cleared first.
        resetState()

        val audio = card.audio
        GlideRequests.with(itemView.context).asBitmap().load(audio.picUrl())
                .priority(Priority.IMMEDIATE)
                .transforms(RoundedCornerTransform(0.1f),
                        CornerTransform(8),
                        BlurTransform(itemView.context))
                .loadListener(AfterLoadListener(position))
                .into(ivPicBackground)

        GlideRequests.with(itemView.context).asBitmap().load(audio.picUrl())
                .transform(CenterCropTransform(itemView.context))
                .into(ivPic)

        tvMsgContent.text = card.content
        tvMusicInfo.text = audio.info
        tvMsgTopic.text = card.publisherInfo

        // With no avatar URL the image is cleared and hidden, so a recycled holder cannot keep
        // showing the previous publisher.
        if (!TextUtils.isEmpty(card.publisherPic)) {
            ivPublisherAvatar.visibility = View.VISIBLE
            GlideRequests.with(itemView.context)
                    .load(card.publisherPic)
                    .transform(CenterCropTransform(itemView.context))
                    .placeholder(R.color.image_placeholder)
                    .into(ivPublisherAvatar)
        } else {
            ivPublisherAvatar.setImageDrawable(null)
            ivPublisherAvatar.visibility = View.GONE
        }

        val isCurrent = player.isCurrent(card.mediaParam)
        ringDrawable.setPlaying(isCurrent, false)

        // Starts from the animator's initial angle, matching the rotation of 0 that resetState
        // just set.
        if (isCurrent) {
            animator.start()
        }
    }

    private fun resetState() {
        animator.cancel()
        playPosition = 0L
        circleProgressView.setProgress(0f)
        ivPic.rotation = 0f
        ringDrawable.setPlaying(false, false)
    }

    /**
     * Either part of the message may be null; when both are present, the state is applied before
     * the progress.
     */
    fun onPlayAction(anim: MediaCardAdapter.MediaCardAnimMessage) {
        anim.state()?.also {
            handlePlayState(it)
        }

        anim.progress()?.also {
            setProgressValue(it)
        }

    }

    private fun updateItemSize() {
        // Integer math, e.g. a 1080 px wide screen gives 864 px wide and 1152 px tall (3:4).
        val width = ScreenUtil.getScreenWidth() * 4 / 5
        itemView.layoutParams.width = width
        itemView.layoutParams.height = width * 4 / 3
    }

    private fun setupRotateAnimator() {
        // Start and end angles are fixed here from the rotation at setup; the view turns 359
        // degrees every 6 s at constant speed and repeats forever.
        animator = ObjectAnimator.ofFloat(ivPic, "rotation", ivPic.rotation, ivPic.rotation + 359f)
                .apply {
                    duration = 6000L
                    interpolator = LinearInterpolator()
                    repeatCount = ValueAnimator.INFINITE
                }
    }

    /**
     * 0 resumes, 1 pauses, and any other code resets everything. For example, a pause at 2500 ms
     * saves about 150 degrees of turn, and the next resume seeks back to 2500 ms before starting.
     */
    private fun handlePlayState(playState: Int) {
        when (playState) {
            0 -> {
                if (!animator.isRunning) {
                    animator.currentPlayTime = playPosition
                    animator.start()
                    // Cleared after use, so a resume that follows without a pause does not reuse a
                    // stale position.
                    playPosition = 0
                }
                ringDrawable.setPlaying(true, true)
            }
            1 -> {
                playPosition = animator.currentPlayTime
                animator.cancel()
                ringDrawable.setPlaying(false, true)
            }
            else -> resetState()
        }
    }

    private fun setProgressValue(value: Float) {
        circleProgressView.setProgress(value)
    }

    /**
     * A nested, not inner, class, so it holds no reference to the holder; it posts
     * MediaCardShownEvent only after the backdrop for position 0 has loaded.
     */
    class AfterLoadListener(private val position: Int) : GlideLoadListener {
        override fun afterLoaded() {
            // show first card
            if (position == 0) {
                EventBus.post(MediaCardShownEvent())
            }
        }
    }


}
