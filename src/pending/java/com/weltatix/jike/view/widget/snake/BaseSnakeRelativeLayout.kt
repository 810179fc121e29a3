/*
 * A RelativeLayout base that sends touch gestures to dragHelper whenever the top avatar image is
 * visible. Subclasses must assign both lateinit fields, dragHelper and viewTrackController, before
 * any touch or layout pass, because dispatchTouchEvent and onLayout use them without checks. The
 * four open hooks do nothing here and are filled in by subclasses.
 */
package com.weltatix.jike.view.widget.snake

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import com.airbnb.lottie.LottieAnimationView
import com.weltatix.jike.library.data.server.meta.user.User
import l0.c_2
import or.LogTag
import or.Logger

/**
 * 可拖拽头像的布局基类
 */
open class BaseSnakeRelativeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Every avatar copy the subclass adds. The topmost copy is also kept in topImageView.
     */
    protected val imageViews = ArrayList<AnimateAvatarImageView>()
    protected val animImage = LottieAnimationView(context)
    protected lateinit var viewTrackController: ViewTrackController
    protected var topImageView: AnimateAvatarImageView? = null
    private val isTopImageVisible: Boolean
        get() = topImageView?.visibility == View.VISIBLE

    /**
     * Throws NullPointerException if called before a subclass sets topImageView.
     */
    fun requireTopImageView(): AnimateAvatarImageView = topImageView!!

    protected lateinit var dragHelper: c_2
    protected var username: String? = null
    /**
     * When false, onInterceptTouchEvent never takes gestures away from child views.
     */
    var avatarDraggable = true

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // On every ACTION_DOWN, dragHelper.a() is called before children see the event.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            dragHelper.a()
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Interception needs all three conditions. dragHelper.H is not consulted when the image is
        // hidden or dragging is off.
        return isTopImageVisible
                && avatarDraggable
                && dragHelper.H(ev)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        topImageView?.let {
            // Re-anchors the tracking controller to the top image's laid-out left and top after
            // every layout pass.
            viewTrackController.resetPosition(it.left, it.top)
        }
        dragHelper.a()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returns true even while hidden, so this layout still consumes the whole gesture.
        if (!isTopImageVisible) {
            return true
        }
        try {
            dragHelper.A(event)
        } catch (e: Exception) {
            // Exceptions from the helper are logged and swallowed, so the event is still reported
            // as handled.
            Logger.logError(LogTag.COMMON, throwable = e)
        }
        return true
    }

    open fun setImageViewsVisibility(visible: Boolean) {

    }

    open fun layoutAround(refView: View) {

    }

    open fun setTopIvClickAction(action: () -> Unit) {

    }

    open fun bindUser(user: User) {

    }
}
