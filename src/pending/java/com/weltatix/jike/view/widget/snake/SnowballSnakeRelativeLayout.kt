/*
 * Lays a stack of three image views and a separate avatar view exactly over a reference view, with
 * a snowball Lottie view centred on it. Dragging the top image marks a release in the drag
 * callback. The top image's release-rect listener then checks that the reported point is inside
 * releaseRect. If it is, the view plays the snowball, vibrates, shakes the avatar, fades the stack
 * out and sends a greet for the bound user. onFinishInflate must run before layoutAround and
 * bindUser, because it creates the views they use, and currentUser stays null until bindUser.
 */
package com.weltatix.jike.view.widget.snake

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.isVisible
import bt.dip
import bt.dipFloat
import ci.SubscriptionManager
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.user.User
import gt.setMargins
import gt.setSize
import hm.VibrateHelper
import jk.postEvent
import pn.UserApi
import qk.UserUpdateEvent
import xk.ImageLoader
import xm.ToastHelper
import xm.toast
import yl.fadeTo
import ym.AvatarBorderOptions
import ym.AvatarDisplayOptions
import ym.AvatarShapeOptions
import ym.displayAvatar

class SnowballSnakeRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseSnakeRelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Side of the square Lottie view; half of it offsets that view and pads the release area.
     */
    private val snakeSize = context.dip(150)
    /**
     * Set on release and cleared on a new capture or after a successful drop, so one release
     * triggers the effect at most once.
     */
    private var released = false

    /**
     * Reference bounds grown by snakeSize / 2 on every side; it stays empty, and so matches no
     * point, until layoutAround runs.
     */
    private val releaseRect = Rect()
    private var avatarView: AnimateAvatarImageView? = null

    init {
        dragHelper = l0.c_2.m(this, 10f, DragHelperCallback())
        viewTrackController = ViewTrackController.create()
    }

    /**
     * Moves avatarView through 0, -10dp, +10dp, -5dp, +5dp, 0 with easing; cancelling resets
     * translationX so an interrupted shake leaves no offset.
     */
    private val shakeAnimator = ValueAnimator().apply {
        val shake = context.dipFloat(10)
        setFloatValues(0f, -shake, shake, -shake / 2, shake / 2, 0f)
        addUpdateListener {
            avatarView?.translationX = it.animatedValue as Float
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animator: Animator) {
                avatarView?.translationX = 0f
            }

            override fun onAnimationEnd(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }

            override fun onAnimationStart(animator: Animator) {
            }
        })
        interpolator = AccelerateDecelerateInterpolator()
    }

    /**
     * Does nothing before onFinishInflate, while avatarView is null.
     */
    private fun loadAvatar(user: User, callViewCallback: Boolean = true) {
        avatarView?.let {
            val borderOptions = AvatarBorderOptions(width = 0f)
            val shapeOptions = AvatarShapeOptions()
            displayAvatar(
                user, it,
                AvatarDisplayOptions(
                    callViewCallback,
                    showDecoration = true,
                    shapeOptions = shapeOptions,
                    borderOptions = borderOptions,
                    animated = true
                )
            )
        }
    }

    /**
     * Example: with snakeSize 300px the reference (100,0,300,200) has centre (200,100), so the
     * Lottie view gets margins (50,-50) and releaseRect becomes (-50,-150,450,350).
     */
    override fun layoutAround(refView: View) {
        val v = refView
        val refCenter = Point(((v.left + v.right) / 2), ((v.top + v.bottom) / 2))
        val imageSize = snakeSize / 2
        imageViews.forEach {
            it.setSize(refView.width, refView.height)
            it.setMargins(refView.left, refView.top)
            it.setPadding(refView.paddingLeft, refView.paddingTop, refView.paddingRight, refView.paddingBottom)
        }
        avatarView?.apply {
            setSize(refView.width, refView.height)
            setMargins(refView.left, refView.top)
            setPadding(refView.paddingLeft, refView.paddingTop, refView.paddingRight, refView.paddingBottom)
        }
        animImage.setMargins(refCenter.x - imageSize, refCenter.y - imageSize)

        // 设置可释放区域
        releaseRect.set(refView.left, refView.top, refView.right, refView.bottom)
        // A negative inset grows the rect outward.
        releaseRect.inset(-imageSize, -imageSize)
    }

    /**
     * Stores the user for triggerGreet, then passes the bg_mask_circle drawable to ImageLoader for
     * each stacked image.
     */
    override fun bindUser(user: User) {
        currentUser = user
        loadAvatar(user)
        imageViews.forEach {
            ImageLoader.with(this).e(R.drawable.bg_mask_circle).K1().K0(it)
        }
    }

    /**
     * Null until bindUser, and triggerGreet does nothing while it is null.
     */
    private var currentUser: User? = null

    /**
     * Children added later draw on top, so the stacked images cover the Lottie view, which covers
     * the avatar.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        avatarView = AnimateAvatarImageView(context)
                .apply {
                    addView(this)
                }

        animImage.let {
            // Alpha 0 matches the state LottieEndListener leaves the view in after an animation
            // ends.
            it.alpha = 0f
            it.setAnimation("lottie/snowball.zip")
            it.i(LottieEndListener(it))
            addView(it, snakeSize, snakeSize)
        }

        val addTopView = {
            AnimateAvatarImageView(context)
                    .apply {
                        imageViews.add(this)
                        addView(this)
                    }
        }

        // The third image, added last and so drawn on top, becomes topImageView; the first two
        // stay as 0.3-alpha copies beneath it.
        repeat(3) {
            val iv = addTopView()
            if (it == 2) {
                topImageView = iv
            } else {
                iv.alpha = 0.3f
            }
        }
        // it is the point the top image reports.
        topImageView?.setOnReleaseRectChangeListener {
            // 在释放区域松手才会生效
            if (released && releaseRect.contains(it)) {
                animImage.x()
                VibrateHelper.vibrate(context, 20L)

                shakeAnimator.start()
                imageViews.forEach {
                    it.animate().alpha(0f).start()
                }
                triggerGreet()
                // Cleared so that further reports for the same drop cannot trigger the effect
                // again.
                released = false
            }
        }

        viewTrackController.attachViews(imageViews)

    }

    /**
     * When the greet response reports a xmas2020 shootdown, the method toasts, clears the campaign
     * decoration on the local user and posts UserUpdateEvent so that subscribers can refresh. It
     * shows a separate short toast if the user is subscribed.
     */
    private fun triggerGreet() {
        currentUser?.run {
            UserApi.avatarGreet(id())
                    .H {
                        if (it.xmas2020?.shootdown == true) {
                            this@SnowballSnakeRelativeLayout.context.toast("厉害！你打掉了${thirdPerson()}的圣诞挂件")
                            this.avatarDecorations?.campaign = null
                            postEvent(UserUpdateEvent(this))
                        }
                    }
                    .a()

            if (SubscriptionManager.instance().isSubscribed(this)) {
                ToastHelper.show(this@SnowballSnakeRelativeLayout.context, "\uD83D\uDE0F")
            }
        }
    }

    /**
     * Showing the stack leaves the images at alpha 0, so they stay invisible until something
     * raises their alpha; the Lottie view is hidden in both cases.
     */
    override fun setImageViewsVisibility(visible: Boolean) {
        animImage.alpha = 0f
        avatarView?.isVisible = visible
        if (visible) {
            imageViews.forEach {
                it.isVisible = true
                it.alpha = 0f
            }
        } else {
            imageViews.forEach {
                it.isVisible = false
            }
        }
    }

    /**
     * Does nothing while topImageView is null.
     */
    override fun setTopIvClickAction(action: () -> Unit) {
        topImageView?.let { o9.a_2.b(it) }?.d {
            action()
        }
    }

    private inner class DragHelperCallback : l0.c_2.c_3() {
        /**
         * Accepts only topImageView. It first stops the top image's animation and the shake, and
         * fades the other images to 0.3. It then resets released so that an earlier drop no longer
         * counts.
         */
        override fun m(child: View, pointerId: Int): Boolean {
            if (child != topImageView) {
                return false
            }

            requireTopImageView().cancelAnimation()

            // 停止抖动动画
            shakeAnimator.cancel()
            requireTopImageView().fadeTo()
            imageViews.filter { it != topImageView }
                    .forEach {
                        it.fadeTo(alpha = 0.3f)
                    }

            released = false

            return true
        }

        override fun e(child: View): Int {
            return 1
        }

        override fun k(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            viewTrackController.onPositionChanged(left, top)
        }

        /**
         * Only flags the release; the effect runs only if the release-rect listener later reports
         * a point inside releaseRect.
         */
        override fun l(releasedChild: View, xvel: Float, yvel: Float) {
            viewTrackController.release()
            released = true
        }

        /**
         * Returns the proposed position unchanged, so the horizontal movement is not clamped.
         */
        override fun a(child: View, left: Int, dx: Int): Int {
            return left
        }

        /**
         * Returns the proposed position unchanged, so the vertical movement is not clamped either.
         */
        override fun b(child: View, top: Int, dy: Int): Int {
            return top
        }
    }
}
