/*
 * Shows a user's avatar with a decoration image, and lets the user drag off a stack of three
 * copies of it. The layout passes touches to a ViewDragHelper only when a gesture starts on the
 * avatar. While the top copy is dragged away, the other copies and a Lottie animation appear and
 * the copies scale with distance. On release, the AvatarStack gets the last offset, and the top
 * copy reports its rect as it moves. When that rect meets the avatar's rect again, a greeting
 * request is sent, the device vibrates and the copies fade out. Call bindUser before setBounds,
 * because the Lottie size depends on the enemy flag that bindUser sets.
 */
package com.weltatix.jike.view.widget.snake

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.customview.widget.ViewDragHelper
import app.view.animation.fadeIn
import app.view.animation.fadeOut
import app.api.UserApi2
import avatar.AvatarLoader
import avatar.AvatarOptions
import com.airbnb.lottie.LottieAnimationView
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.widget.badge.AvatarImageView
import app.image2.ImageLoader
import app.lifecycle2.AnimatorListener
import app.rxlifecycle.themedPicUrl
import avatar.snake.AvatarHost
import avatar.snake.AvatarStack
import app.theme.dipToPx
import app.util.VibrationHelper
import view.updateAllPadding
import view.updateAllScale
import view.updateMargin
import view.updateSize

class WorldCupSnakeLayout constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), AvatarHost {

    private val avatarView = AvatarImageView(context)
    private val decorationView = ImageView(context)
    private val lottieView = LottieAnimationView(context)

    /**
     * Exactly three copies, created in init. Only the last one can be captured for dragging.
     */
    private val animViews = arrayListOf<AnimateAvatarImageView>()
    private val dragHelper = ViewDragHelper.create(this, 10f, DragHelperCallback())
    private val snakeHelper = AvatarStack.create()

    init {
        // Children stack in the order they are added: avatar at the bottom, then Lottie, then the
        // decoration, then the three copies on top.
        addView(avatarView)
        lottieView.visibility = View.INVISIBLE
        lottieView.addAnimatorListener(object : AnimatorListener {
            // The non-enemy animation plays once (repeatCount 0), so at its end it is reset and
            // hidden; the next drag then finds it INVISIBLE and fades it in again. The enemy
            // animation repeats forever and is left running.
            override fun onAnimationEnd(animation: Animator) = if (enemy) Unit else lottieView.run {
                setProgress(0f)
                visibility = View.INVISIBLE
            }
        })
        addView(lottieView)
        addView(decorationView)

        (0..2).forEach {
            val imageView = AnimateAvatarImageView(context)
            animViews.add(imageView)
            imageView.visibility = View.INVISIBLE
            addView(imageView)
            // Indices 0 and 1 are semi-transparent; index 2 is the draggable top copy and stays
            // opaque.
            if (it != 2) imageView.alpha = 0.3f
        }
        snakeHelper.bindAvatars(animViews)
        animViews.last().setOnReleaseRectChangeListener {
            // The listener runs for every rect change, including during a drag. Gating on released
            // means only a copy returning after release can trigger the greeting.
            if (!released) return@setOnReleaseRectChangeListener
            if (currentRect.intersects(it)) {
                if (!enemy) {
                    lottieView.playAnimation()
                } else {
                    lottieView.fadeOut(true)
                }
                // Clearing released right away makes further overlapping rects in the same return
                // do nothing, so only one greeting is sent per release.
                released = false
                userId?.let {
                    UserApi2
                            .createAvatarGreet(it)
                            .subscribe()
                }
                VibrationHelper.vibrate(context, 20)
                animViews.forEach { it.fadeOut(true) }
            }
        }
    }

    private inner class DragHelperCallback : ViewDragHelper.Callback() {
        private var atEdge = false
        private val tempRect = Rect()

        /**
         * Positions are not clamped, so the copy can be dragged anywhere, even outside the layout.
         */
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int = left

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int = top

        /**
         * Horizontal range keeps its default, so when intercepting ViewDragHelper's touch-slop
         * check looks at vertical movement only.
         */
        override fun getViewVerticalDragRange(child: View): Int = 1

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            snakeHelper.applySecondLastOffset(left, top)
            // atEdge is cleared in tryCaptureView, so the latch below restarts with each new drag.
            if (!atEdge) {
                tempRect.run {
                    val view = lastAnimImageView
                    set(left, top, view.width + left, view.height + top)
                }
                // Latches: once the dragged view has left the avatar's rect, this stays true for the drag, so
                // moving back over the avatar keeps scaling and showing the overlays.
                atEdge = !tempRect.intersects(currentRect)
            }
            if (atEdge) {
                // The INVISIBLE check keeps fadeIn from restarting on every move event once the
                // overlay is showing.
                if (lottieView.visibility == View.INVISIBLE) {
                    lottieView.fadeIn()
                    if (enemy && !lottieView.isAnimating) {
                        lottieView.playAnimation()
                    }
                }
                if (animViews.any { it.visibility == View.INVISIBLE }) {
                    val exceptLast = animViews.filter { it != lastAnimImageView }
                    exceptLast.forEach { it.fadeIn(alpha = 0.3f) }
                    lastAnimImageView.fadeIn()
                }
                // Keeps the release listener inactive while the finger is still moving the copy.
                released = false
                val scaleTo = scaleForDistance(left, top).toFloat()
                animViews.forEach { it.updateAllScale(scaleTo) }
            }
        }

        /**
         * Leaves the copies at animMinScale, which is 1 for non-enemy users and so undoes any
         * scaling.
         */
        override fun onViewReleased(releasedChild: View, xVelocity: Float, yVelocity: Float) {
            snakeHelper.applyLastOffset()
            released = true
            animViews.forEach { it.animate().scaleX(animMinScale).scaleY(animMinScale).start() }
        }

        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            // Rejecting the other views keeps the semi-transparent copies from being grabbed.
            // Stopping springs and the animation lets a copy still returning from a release be
            // caught mid-flight.
            if (child !== lastAnimImageView) return false
            atEdge = false
            lastAnimImageView.stopSprings()
            lottieView.cancelAnimation()
            return true
        }

    }

    private val animImageSize: Int
        get() = context.dipToPx(if (enemy) 90 else 120)

    private val animMinScale: Float
        get() = if (enemy) 0.4f else 1f

    override fun getView() = avatarView

    /**
     * True only for a gesture whose ACTION_DOWN fell inside globalRect while dragging was allowed.
     * Cleared on up or cancel.
     */
    private var touchActive = false
    private var released = false
    private var enemy = false

    private var userId: String? = null

    override fun bindUser(user: User) {
        userId = user.id()
        // Any player type other than the exact string "ENEMY" gets the non-enemy animation, images
        // and scales.
        enemy = user.worldCupPlayerType == "ENEMY"
        lottieView.setAnimation(if (enemy) "lottie/worldcup_gatekeeper.zip" else "lottie/worldcup_clap_sparks.zip")
        lottieView.repeatCount = if (enemy) ValueAnimator.INFINITE else 0
        animViews.forEach {
            val resId = if (enemy) R.drawable.avatar_stack_red else R.drawable.avatar_stack_blue
            it.setImageResource(resId)
        }

        val options = AvatarOptions(false, false, false, null, true)
        AvatarLoader.bind(user, avatarView, options)
        // 世界杯动态头像装饰
        user.avatarDecorations
                ?.let { decorations ->
                    decorations.campaign?.themedPicUrl(context)?.let { url ->
                        ImageLoader
                                .factory
                                .forView(decorationView)
                                .load(url)
                                .into(decorationView)
                    }
                }
    }

    /**
     * The avatar, the decoration and the copies all take refRect's size and position; the Lottie
     * view is centred on it instead. Example: refRect (100,200,220,320) has centre (160,260). With
     * a 240 px animImageSize, extra is 120, so the margins are (40,140).
     */
    override fun setBounds(refRect: Rect, padding: Int) {
        val center = Point(refRect.centerX(), refRect.centerY())
        val imageSize = animImageSize
        val extra = imageSize / 2
        currentRect.set(refRect.left, refRect.top, refRect.right, refRect.bottom)
        avatarView.apply {
            updateSize(refRect.width(), refRect.height())
            updateMargin(refRect.left, refRect.top)
            updateAllPadding(padding)
        }
        decorationView.apply {
            updateSize(refRect.width(), refRect.height())
            updateMargin(refRect.left, refRect.top)
        }
        animViews.forEach {
            it.apply {
                updateSize(refRect.width(), refRect.height())
                updateMargin(refRect.left, refRect.top)
                updateAllPadding(padding)
            }
        }
        lottieView.apply {
            updateSize(imageSize, imageSize)
            updateMargin(center.x - extra, center.y - extra)
        }
    }

    private val lastAnimImageView: AnimateAvatarImageView
        get() = animViews.last()

    // Edges that touch count as overlapping
    private fun Rect.intersects(other: Rect): Boolean {
        // Example: (0,0,100,100) and (100,50,200,150) share only the edge x=100, and 100 <= 100
        // makes this true.
        return left <= other.right && top <= other.bottom && other.left <= right && other.top <= bottom
    }

    private val globalRect by lazy { Rect() }
    /**
     * Set in setBounds. It is the avatar's rect that drags and returns are tested against.
     */
    private val currentRect by lazy { Rect() }

    /**
     * Measures from the avatar's centre to the dragged copy's top-left corner and maps the
     * distance onto animMinScale..1. Example for an enemy: centre (100,100), copy at (400,500),
     * layout 1000x1000. Then d=500 and range=1131.4, so the ratio is 0.442 and the scale is
     * 0.4+0.6*0.442≈0.665. Non-enemy users always get 1.
     */
    private fun scaleForDistance(x: Int, y: Int): Double {
        val d = Math.hypot(Math.abs(currentRect.centerX() - x).toDouble(), Math.abs(currentRect.centerY() - y).toDouble())
        val range = Math.hypot(width.toDouble(), height.toDouble()) * 0.8
        return (d / range).coerceIn(0.0, 1.0).let { animMinScale.toDouble() + (1 - animMinScale.toDouble()) * it }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            // Aborting at each new down drops any leftover capture state before touchActive is
            // decided again.
            dragHelper.abort()
            touchActive = avatarDraggable && globalRect.contains(ev.x.toInt(), ev.y.toInt())
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Without touchActive, child views such as the clickable avatar keep the gesture.
        return touchActive && dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The top copy's laid-out corner becomes the AvatarStack's base offset, and globalRect is
        // refreshed for the next down test. Aborting drops a drag that the new layout would leave
        // out of place.
        val bottom = lastAnimImageView
        snakeHelper.setOffset(bottom.left, bottom.top)
        avatarView.getGlobalVisibleRect(globalRect)
        dragHelper.abort()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (touchActive) {
            dragHelper.processTouchEvent(ev)
        }
        if (ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL) {
            touchActive = false
        }
        // Returning false once inactive stops further events of the gesture from coming here.
        return touchActive
    }

    private var avatarDraggable = true

    override fun setAvatarDraggable(draggable: Boolean) {
        avatarDraggable = draggable
    }

    override fun setOnClickAvatar(onClick: () -> Unit) {
        // A click reaches the avatar only while the drag helper has not intercepted the gesture.
        avatarView.setOnClickListener { onClick() }
    }
}
