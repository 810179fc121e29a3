/*
 * Drives a play/pause ImageView. The state lives in playing, and updateIcon derives the drawable
 * from it. bindView must run before setPlaying or togglePlaying because the ImageView is lateinit.
 * An animated change rotates and fades the current icon and swaps the drawable only when the
 * animation ends. A change without animation swaps the drawable at once.
 */
package app.feed3

import android.content.res.ColorStateList
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.RotateAnimation
import android.widget.ImageView
import com.weltatix.jike.R

class PlayPauseIcon {

    private lateinit var ivMediaPlay: ImageView
    private val animationSet = AnimationSet(true)
    private var playing = false

    private fun setTint(color: Int) {
        ivMediaPlay.imageTintList = ColorStateList.valueOf(color)
    }

    private fun updateIcon() {
        ivMediaPlay.setImageResource(if (playing) R.drawable.ic_dys_pause_white_24dp else R.drawable.icon_news_video_pause)
    }

    fun bindView(ivMediaPlay: ImageView, tint: Int? = null) {
        this.ivMediaPlay = ivMediaPlay
        if (tint != null) {
            setTint(tint)
        }
        updateIcon()
    }

    fun isPlaying(): Boolean {
        return playing
    }

    fun setPlaying(newPlaying: Boolean, showAnimation: Boolean) {
        // Setting the current state again is a no-op, so no animation restarts.
        if (newPlaying != playing) {
            playing = newPlaying
            if (showAnimation) {
                // The drawable is deliberately left unchanged here. The listener attached in init
                // swaps it once the animation ends.
                ivMediaPlay.startAnimation(animationSet)
            } else {
                updateIcon()
            }
        }
    }

    fun togglePlaying() {
        val newPlaying = !playing
        setPlaying(newPlaying, true)
    }

    fun bind(ivMediaPlay: ImageView) {
        bindView(ivMediaPlay)
    }

    /**
     * Builds one reusable set: a 90-degree turn around the view centre combined with a fade to
     * transparent. Both run over the 350 ms duration set on the set.
     */
    init {
        val rotateAnimation = RotateAnimation(
            0f, 90f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f,
            RotateAnimation.RELATIVE_TO_SELF, 0.5f
        )

        val fadeAnimation = AlphaAnimation(1f, 0f)

        animationSet.apply {
            duration = 350
            addAnimation(rotateAnimation)
            addAnimation(fadeAnimation)

            setAnimationListener(object : Animation.AnimationListener {

                override fun onAnimationStart(animation: Animation) {

                }

                override fun onAnimationRepeat(animation: Animation) {

                }

                // 动画结束后再切换图标
                override fun onAnimationEnd(animation: Animation) {
                    updateIcon()
                }
            })
        }
    }

}
