/*
 * Hosts a heart animation and a stack of three avatars, where only the topmost avatar can be
 * dragged by touch through a `ViewDragHelper`. `setBounds` sizes and places every child around a
 * reference rect and defines a small hit square at its centre. Once a drag carries the avatar
 * clear of that square, the heart fades in. If the released avatar's spring motion then brings it
 * back onto the square, a greeting is sent for the bound user, the heart plays and the device
 * vibrates. Drag offsets go to the `AvatarStack`, and `onLayout` refreshes the touch bounds the
 * drag decision reads.
 */
package com.weltatix.jike.view.widget.snake

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import avatar.AvatarLoader
import avatar.AvatarOptions
import app.account2.AccountHelper
import app.api.UserApi2
import app.lifecycle2.AnimatorListener
import app.theme.dipToPx
import app.toast.EmojiToast
import app.util.VibrationHelper
import app.view.animation.ViewAnimations
import avatar.snake.AvatarHost
import avatar.snake.AvatarStack
import com.airbnb.lottie.LottieAnimationView
import com.weltatix.jike.library.data.server.meta.user.User
import androidx.customview.widget.ViewDragHelper
import view.updateAllPadding
import view.updateMargin
import view.updateSize

class SnakeLayout(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), AvatarHost {
    /**
     * Index 2 was added last, so it is drawn on top and is the only avatar left fully opaque.
     */
    private val avatars = ArrayList<AnimateAvatarImageView>()
    private val heartAnimation = LottieAnimationView(context)
    private val dragHelper = ViewDragHelper.create(this, 10f, DragHelperCallback())
    private val avatarStack: AvatarStack = AvatarStack.create()
    private var dragging: Boolean = false
    private var avatarDraggable = true
    /**
     * Set when a drag leaves the heart square and cleared once a greeting fires; it gates both the
     * fade-in and the release hit test.
     */
    private var heartShown = false
    /**
     * Filled in onLayout and checked on ACTION_DOWN to decide whether the gesture may drag.
     */
    private val topAvatarBounds = Rect()

    private val heartSize = context.dipToPx(150)
    private val avatarSize = context.dipToPx(36)
    private val targetRect = Rect()
    private val heartRect = Rect()

    private var userId: String? = null

    override fun getView(): View = topImageView

    init {
        heartAnimation.visibility = View.INVISIBLE
        heartAnimation.setAnimation("lottie/homepage_hearts.zip")
        heartAnimation.addAnimatorListener(HeartAnimationListener(heartAnimation, this))
        addView(heartAnimation, heartSize, heartSize)

        // The avatars are added after the heart view, so they draw above it.
        for (i in 0..2) {
            val avatarImageView = AnimateAvatarImageView(context)
            avatars.add(avatarImageView)
            addView(avatarImageView)
            if (i != 2) avatarImageView.alpha = 0.3f
        }
        avatarStack.bindAvatars(avatars)

        // Rects only arrive while the top avatar is in its release motion, and clearing heartShown
        // stops the first hit from firing again.
        topImageView.setOnReleaseRectChangeListener { rect ->
            if (heartShown) {
                if (heartRect.intersects(rect)) {
                    userId?.let {
                        UserApi2.createAvatarGreet(it).subscribe()
                        if (AccountHelper.instance.isMyId(it)) {
                            EmojiToast.showSmile(context)
                        }
                    }
                    heartAnimation.playAnimation()
                    VibrationHelper.vibrate(context, 20L)
                    heartShown = false
                }
            }
        }
    }

    /**
     * The last list entry is the view added last, so it is the topmost one.
     */
    private val topImageView: AnimateAvatarImageView
        get() = avatars.last()

    // Edges that only touch count as intersecting
    private fun Rect.intersects(anotherRect: Rect): Boolean {
        // For example, (0,0,10,10) and (10,0,20,10) share only x = 10, and all four checks pass.
        var result = left <= anotherRect.right
        result = result && top <= anotherRect.bottom
        result = result && anotherRect.left <= right
        return result && anotherRect.top <= bottom
    }

    override fun setBounds(refRect: Rect, padding: Int) {
        val refCenter = Point(refRect.centerX(), refRect.centerY())
        val heartRadius = heartSize / 2
        // This only seeds targetRect, because every drag move overwrites it.
        targetRect.set(refRect.left, refRect.top, refRect.right, refRect.bottom)
        avatars.forEach { avatar ->
            avatar.updateSize(refRect.width(), refRect.height())
            avatar.updateMargin(refRect.left, refRect.top)
            avatar.updateAllPadding(padding)
        }
        heartAnimation.updateMargin(refCenter.x - heartRadius, refCenter.y - heartRadius)
        val avatarRadius = avatarSize / 2
        // With a refCenter of (100,200) and an avatarSize of 36 px, heartRect becomes
        // (82,182,118,218), so the hit area is avatar-sized and not heart-sized.
        heartRect.set(refCenter.x - avatarRadius, refCenter.y - avatarRadius, refCenter.x + avatarRadius, refCenter.y + avatarRadius)
    }

    override fun bindUser(user: User) {
        userId = user.id()

        val loadOption = AvatarOptions(placeholder = true, thumbnail = false, showDecoration = true)
        avatars.forEach {
            AvatarLoader.load(user, it, loadOption)
        }
    }


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The choice is made on DOWN, before interception runs, and any earlier helper state is
        // cleared first.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            dragHelper.cancel()
            dragging = avatarDraggable && topAvatarBounds.contains(ev.x.toInt(), ev.y.toInt())
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = dragging && dragHelper.shouldInterceptTouchEvent(ev)
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val topImageView = topImageView
        // The stack offset follows the top avatar's laid-out position, and any drag in progress is
        // cancelled on every layout pass.
        avatarStack.setOffset(topImageView.left, topImageView.top)
        topImageView.getGlobalVisibleRect(topAvatarBounds)
        dragHelper.cancel()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning dragging keeps this layout on the gesture only while a drag is active, and UP
        // or CANCEL end it.
        if (dragging) dragHelper.processTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_CANCEL) {
            dragging = false
        }
        return dragging
    }

    override fun setAvatarDraggable(draggable: Boolean) {
        avatarDraggable = draggable
    }

    override fun setOnClickAvatar(onClick: () -> Unit) {
        topImageView.setOnClickListener { onClick.invoke() }
    }

    private inner class DragHelperCallback : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            // Only the top avatar can be captured, and its springs are stopped so they do not pull
            // against the finger.
            if (child === topImageView) {
                topImageView.stopSprings()
                return true
            }
            return false
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            // The second-last avatar is handed each new drag position.
            avatarStack.applySecondLastOffset(left, top)

            // The heart becomes a drop target once the avatar has left its area
            if (!heartShown) {
                val topImageView = topImageView
                targetRect.set(
                    left,
                    top,
                    left + topImageView.width,
                    top + topImageView.height
                )

                // This is evaluated only while false, so once the avatar leaves the square the
                // heart stays shown even if it is dragged back.
                heartShown = !targetRect.intersects(heartRect)
            }

            // The visibility check keeps the fade from restarting on every move.
            if (heartShown && heartAnimation.visibility == View.INVISIBLE) {
                ViewAnimations.fadeIn(heartAnimation, 150)
            }
        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            // No clamping is applied, so the avatar can be dragged anywhere, including beyond the
            // layout's edges.
            return left
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            return top
        }

        override fun getViewHorizontalDragRange(child: View): Int {
            // A non-zero range makes ViewDragHelper apply its horizontal touch-slop test when
            // deciding to intercept.
            return 1
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // Velocity is ignored here.
            avatarStack.applyLastOffset()
        }
    }

    private class HeartAnimationListener(
        private val view: LottieAnimationView,
        private val layout: SnakeLayout
    ) : AnimatorListener {
        override fun onAnimationEnd(animator: Animator) {
            // Rewinding makes the next play start from the beginning, and the heart is hidden only
            // if no new drag has shown it meanwhile.
            view.progress = 0f
            if (!layout.heartShown) {
                layout.heartAnimation.visibility = View.INVISIBLE
            }
        }
    }
}
