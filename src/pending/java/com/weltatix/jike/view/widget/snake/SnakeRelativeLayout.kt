/*
 * Lays three copies of a user's avatar exactly over a reference view. Only the topmost copy can be
 * dragged; the two fainter copies are handed to viewTrackController, which receives every drag
 * position and the release. Dragging the top copy until it no longer overlaps a 36dp target square
 * centred on the reference view sets draggedAway and fades in a 150dp Lottie hearts animation. If
 * the image is then released overlapping the target, the bound user gets an interaction request,
 * the phone vibrates and draggedAway resets. onFinishInflate builds the views, and layoutAround
 * must run before the target square has real bounds.
 */
package com.weltatix.jike.view.widget.snake

import android.animation.Animator
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import bt.DensityUtils
import ci.SubscriptionManager
import com.weltatix.jike.library.data.server.meta.user.User
import gt.layoutNormal
import gt.moveTo
import hm.VibrateHelper
import l0.c_2
import pn.UserInteractionApi
import rm.SimpleAnimatorListener
import xm.SelfAvatarAction
import yl.ViewFadeUtils
import ym.AvatarDisplayOptions
import ym.AvatarLoader
import ym.AvatarShapeOptions

class SnakeRelativeLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, i: Int = 0) : BaseSnakeRelativeLayout(context, attributeSet, i) {
    /**
     * Becomes true on the first drag move whose rect misses targetRect. It returns to false only
     * after a release that overlaps the target.
     */
    private var draggedAway = false
    private val animSize = DensityUtils.dpToPx(context, 150)
    private val avatarSize = DensityUtils.dpToPx(context, 36)
    /**
     * Follows the top image only until draggedAway becomes true. After that it keeps its last
     * position.
     */
    private val topImageRect = Rect()
    private val targetRect = Rect()

    init {
        dragHelper = c_2.m(this, 10f, DragCallback())
        viewTrackController = ViewTrackController.create()
    }

    /**
     * For example, if refView spans (100,200)-(172,272), its centre is (136,236). At density 2,
     * avatarSize is 72, so targetRect is (100,200,172,272). animSize is 300, so the animation's
     * top-left is (-14,86).
     */
    override fun layoutAround(refView: View) {
        val viewCenter = Point((refView.left + refView.right) / 2, (refView.top + refView.bottom) / 2)
        val animSizeHalf = animSize / 2

        topImageRect.set(refView.left, refView.top, refView.right, refView.bottom)

        imageViews.forEach {
            // Each copy gets refView's size, position and padding, so the stacked copies cover it
            // exactly.
            it.layoutNormal(refView.width, refView.height)
            it.moveTo(refView.left, refView.top)
            it.setPadding(refView.paddingLeft, refView.paddingTop, refView.paddingRight, refView.paddingBottom)
        }

        animImage.moveTo(viewCenter.x - animSizeHalf, viewCenter.y - animSizeHalf)

        targetRect.set(viewCenter.x - avatarSize / 2, viewCenter.y - avatarSize / 2, viewCenter.x + avatarSize / 2, viewCenter.y + avatarSize / 2)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        //animImage
        animImage.run {
            visibility = View.INVISIBLE
            setAnimation("lottie/homepage_hearts.zip")
            i(object : SimpleAnimatorListener {
                // After each play, the animation rewinds to frame 0. It stays visible only while
                // the avatar is still dragged away.
                override fun onAnimationEnd(animation: Animator) {
                    progress = 0f
                    if (!draggedAway) {
                        visibility = View.INVISIBLE
                    }
                }
            })
            // Added before the avatars, so the avatars, as later children, draw above the
            // animation.
            addView(this, animSize, animSize)
        }

        //images
        for (i in 0..2) {
            AnimateAvatarImageView(context).apply {
                imageViews.add(this)
                addView(this)
                // The last child added draws on top and is the only one made draggable. The other
                // two stay at 30% alpha.
                if (i == 2) {
                    topImageView = this
                } else {
                    alpha = 0.3f
                }
            }
        }

        // Attached only after all three copies are in the list.
        viewTrackController.attach(imageViews)

        topImageView?.onReleaseRectChangeListener = { rect ->
            if (draggedAway) {
                // A release outside the target does nothing, and draggedAway stays true.
                if (targetRect.rectsIntersect(rect)) {
                    // Without bindUser, username is null. The request and self action are then
                    // skipped, but the animation, vibration and reset still run.
                    username?.let {
                        UserInteractionApi.sendInteraction(it).a()
                        if (SubscriptionManager.instance().isMe(it)) {
                            SelfAvatarAction.perform(context)
                        }
                    }
                    animImage.x()
                    VibrateHelper.vibrate(context, 20L)
                    draggedAway = false
                }
            }
        }
    }

    /**
     * The comparisons are inclusive, so rects that only share an edge count as overlapping. For
     * example, (0,0,10,10) and (10,10,20,20) overlap here, but Rect.intersects rejects them.
     */
    private fun Rect.rectsIntersect(other: Rect) = left <= other.right && top <= other.bottom && other.left <= this.right && other.top <= this.bottom

    override fun setImageViewsVisibility(visible: Boolean) {
        imageViews.forEach { it.visibility = if (visible) View.VISIBLE else View.GONE }
    }

    override fun setTopIvClickAction(action: () -> Unit) {
        // Does nothing when there is no top image yet.
        topImageView?.setOnClickListener { action() }
    }

    override fun bindUser(user: User) {
        username = user.id()
        //load avatar
        imageViews.forEach { AvatarLoader.loadAvatar(user, it, AvatarDisplayOptions(true, false, false, AvatarShapeOptions())) }
    }

    private inner class DragCallback : c_2.c_3() {

        override fun m(child: View, pointerId: Int): Boolean {
            // Only the top copy can be captured, and it is told so through onDragCaptured.
            if (child == topImageView) {
                topImageView!!.onDragCaptured()
                return true
            }
            return false
        }

        override fun e(child: View) = 1

        override fun b(child: View, top: Int, dy: Int) = top

        override fun a(child: View, left: Int, dx: Int) = left

        override fun k(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {

            // Every move is forwarded so the faint copies can follow, whether or not the image has
            // been dragged away.
            viewTrackController.onPositionChanged(left, top)

            if (!draggedAway) {
                topImageView?.let { it ->
                    topImageRect.set(left, top, left + it.width, top + it.height)
                }
                if (!topImageRect.rectsIntersect(targetRect)) {
                    draggedAway = true
                }
            }

            // The fade starts only from INVISIBLE, so later moves do not restart it while it is
            // showing.
            if (draggedAway && animImage.visibility == View.INVISIBLE) {
                ViewFadeUtils.fadeIn(animImage, 150, 0f)
            }
        }

        override fun l(releasedChild: View, xvel: Float, yvel: Float) {
            // Release handling here only tells the controller. The target check happens in the top
            // image's onReleaseRectChangeListener.
            viewTrackController.onReleased()
        }
    }
}
