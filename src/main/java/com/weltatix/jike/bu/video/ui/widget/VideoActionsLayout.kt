/*
 * Shows the like, comment, collect and share actions for one video post, and can pulse the share
 * icon to draw attention. update() binds a UgcMessage to the views and wires every click handler,
 * so nothing reacts to taps until it has been called. startAnimation() and stopAnimation() drive
 * one shared animator, guarded by the animating flag together with the animator's own running
 * state. Two animator listeners swap the share icon when the pulse starts and put the default icon
 * back when it ends.
 */
package com.weltatix.jike.bu.video.ui.widget

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.account2.AccountHelper
import feed.postcard.UgcMessageActions
import animation.DecorationUtils
import animation.ScaleAnimation
import app.api.ContentApi
import binding.LikeActionBinding
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import app.dialog.DialogManager
import ui2.ClickUtils
import extension.getVideoMetadata
import extension.setLikeIcon
import app.util.ClipboardHelper
import app.rxlifecycle.RequestHelper
import app.toast.EmojiToast
import app.page.trackContentLike
import app.util.AndroidUtil
import app.util.ContextUtils
import app.util.ViewBinder
import app.util.setTintedImageResource

class VideoActionsLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    private val binding: LikeActionBinding = ViewBinder.inflate(LikeActionBinding::class.java, context, this, true)
    /**
     * Set only by startAnimation and cleared only by stopAnimation, so after the pulse finishes on
     * its own startAnimation still returns early until stopAnimation is called.
     */
    private var animating = false
    /**
     * Scales the share icon up to 1.25 and back once per second; with repeatCount 60 it plays 61
     * cycles, about 61 seconds in all.
     */
    private val animator = ObjectAnimator
            .ofPropertyValuesHolder(binding.ivShare,
                    PropertyValuesHolder.ofFloat("scaleX", 1f, 1.25f, 1f),
                    PropertyValuesHolder.ofFloat("scaleY", 1f, 1.25f, 1f))
            .apply {
                duration = 1000
                repeatCount = 60
                repeatMode = ValueAnimator.RESTART
                interpolator = LinearInterpolator()
            }

    init {

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                binding.ivShare.setTintedImageResource(R.drawable.ic_feed_action_comment_line_fill, null)
            }
        })
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            // The animator also calls onAnimationEnd after a cancel, so stopAnimation restores
            // this icon as well.
            override fun onAnimationEnd(animation: Animator) {
                binding.ivShare.setTintedImageResource(R.drawable.ic_feed_action_comment, R.color.jike_icon)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        // Each touch area scales its own icon on press, so the whole area reacts, not just the
        // small icon.
        DecorationUtils.applyPressAnimationWith(binding.rightActions, binding.likeAnimView, ScaleAnimation())
        DecorationUtils.applyPressAnimationWith(binding.middleActions, binding.ivComment, ScaleAnimation())
        DecorationUtils.applyPressAnimationWith(binding.leftActions, binding.ivCollect, ScaleAnimation())
        DecorationUtils.applyPressAnimationWith(binding.bottomActions, binding.ivShare, ScaleAnimation())
    }

    fun stopAnimation() {
        cancelAnimator()
        animating = false
    }

    fun startAnimation() {
        if (animating) {
            return
        }
        if (animator.isRunning) {
            return
        }
        animating = true
        animator.start()
    }

    private fun cancelAnimator() {
        animator.cancel()
    }

    fun update(message: UgcMessage, onComment: () -> Unit, onShare: () -> Unit) {
        binding.likeAnimView.setIcon(message.displayLikeIcon())
        binding.likeAnimView.setLiked(message.liked, false)
        binding.popText.setText(ClickUtils.formatCount(message.likeCount))
        binding.rightActions.setOnClickListener {
            // The new state is derived from the message as it stands, e.g. liked false with
            // likeCount 10 shows liked with 11. The views change at once, before the request
            // result is known.
            val liked = !message.liked

            val count = message.likeCount + if (liked) 1 else -1
            binding.popText.showText(ClickUtils.formatCount(count), true)
            binding.likeAnimView.setLiked(liked, true)

            message.trackContentLike(liked)
            // The result is not observed, so a failed request leaves the toggled state showing.
            ContentApi.likeMessage(message, liked).subscribe()
            if (AccountHelper.instance.isMine(message) && liked) {
                EmojiToast.showSmile(context)
            }
            
        }
        
        binding.countText.text = ClickUtils.formatCount(message.commentCount)
        binding.middleActions.setOnClickListener { onComment.invoke() }
        // The collect toggle reuses the like-style icon; like the like button, its new state is
        // taken from the message's current value.
        binding.ivCollect.setLikeIcon(message.collected)
        binding.leftActions.setOnClickListener {
            val collected = !message.collected
            binding.ivCollect.setLikeIcon(collected)
            UgcMessageActions.onMessageAction(message, collected)
        }
        binding.bottomActions.setOnClickListener {
            // Sharing ends the pulse first, which also resets the share icon through the end
            // listener.
            stopAnimation()
            onShare.invoke()
        }
        // The metadata dialog is attached only for beta users or debuggable builds; other users
        // get no long-press handler.
        if (AccountHelper.instance.me.isBetaUser || AndroidUtil.isDebuggable()) {
            // Shows the video metadata in a dialog with a copy option
            binding.bottomActions.setOnLongClickListener {
                val activity = ContextUtils.getAppCompatActivity(context)
                RequestHelper.launch(activity.lifecycleScope) {
                    val s = message.getVideoMetadata()
                    DialogManager.createBuilder(activity)
                            .setMessage(s)
                            .setPositiveButton("\u77e5\u9053\u4e86", null)
                            .setNegativeButton("\u590d\u5236") { _, _ ->
                                ClipboardHelper.copyText(activity, s)
                            }.show()
                }
                // Returning true consumes the long press, so the share click does not also fire.
                true
            }
        }

    }
}
