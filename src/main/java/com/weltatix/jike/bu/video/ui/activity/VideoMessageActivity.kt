/*
 * Plays a message's video in the right frame and shows its comments, with replies hidden, in the
 * left frame. initViews builds the VideoOverlayView and the CommentPresenter, defers the first
 * comment load, and registers application-wide lifecycle callbacks that onDestroy removes. The
 * video is released at once when pausing while finishing, or 500 ms after a plain pause unless
 * onResume cancels that. The callbacks also release it when a non-ActivityMarker activity is
 * created, or when an ActivityMarker activity pauses without finishing. finish lets the comment
 * panel dismiss before the activity actually closes.
 */
package com.weltatix.jike.bu.video.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.weltatix.jike.R
import com.weltatix.jike.bu.comment.ui.embedded.CommentPresenter
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.mod_scaffold.ui.activity.ActivityMarker
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import comments.UgcCommentConfig
import app.util.AppContext
import app.util.ViewBinder
import ui.binding.FrameContainerBinding
import app.delegate.unsafeLazy
import app.lifecycle2.ActivityLifecycleListener
import app.video.overlay.VideoOverlayView
import app.core.JikeRouter

class VideoMessageActivity : RgGenericActivity<UgcMessage>() {
    private val commentsContainer: FrameLayout
        get() = binding.leftFrame

    private val videoContainer: ViewGroup
        get() = binding.rightFrame

    // 绑定 content 根布局下的第一个子 View
    private val binding: FrameContainerBinding by unsafeLazy {
        val vg = findViewById<View>(android.R.id.content) as? ViewGroup
        ViewBinder.bind(FrameContainerBinding::class.java, vg?.getChildAt(0)!!)
    }

    private lateinit var mVideoPresenter: VideoOverlayView

    private var commentPresenter: CommentPresenter? = null

    private var message: UgcMessage? = null

    /**
     * A single shared Runnable instance, so removeCallbacks in onResume and onActivityCreated can
     * cancel the pending release.
     */
    private val pauseVideoTask = Runnable { pauseVideo() }

    override fun isEnabledByDefault(): Boolean = translucent

    private var translucent = false

    override fun isValidIntent(intent: Intent): Boolean {
        message = JikeRouter.getUgcMessageFromIntent(intent)
        return message != null
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_video_message
    }

    override fun initViews() {
        super.initViews()

        // message is non-null here because isValidIntent rejected a null message.
        mVideoPresenter = VideoOverlayView(videoContainer, message!!)
        commentPresenter = object : CommentPresenter(commentsContainer, MessageDelegate(message!!)) {
            override fun getLimit(): Int? {
                return R.color.black
            }
        }

        // A zero delay still posts, so the first comment load runs after initViews has returned.
        postDelayed({ reloadComments() }, 0)

        // Registered on the application, so the listener sees every activity's events until
        // onDestroy unregisters it.
        AppContext.get().registerActivityLifecycleCallbacks(activityCallbacks)
    }

    private fun pauseVideo() {
        mVideoPresenter.release()
    }

    private fun reloadComments() {
        commentPresenter!!.push()
    }

    override fun finish() {
        // A second call made while already finishing skips the dismiss and closes right away.
        if (isFinishing) {
            finishWithoutAnimation()
            return
        }
        // The first call animates the comment panel away and only then closes, from the dismiss
        // callback.
        commentPresenter!!.dismiss { finishWithoutAnimation() }
    }

    override fun hasCustomPageName(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        AppContext.get().unregisterActivityLifecycleCallbacks(activityCallbacks)
    }

    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            mVideoPresenter.release()
        } else {
            // If the activity is resumed within 500 ms, for example after a brief system dialog,
            // the task is removed and the video keeps playing.
            postDelayed(pauseVideoTask, 500)
        }
    }

    override fun onResume() {
        super.onResume()
        removeCallbacks(pauseVideoTask)
        mVideoPresenter.attach()
    }

    override fun shouldObserveKeyboard(): Boolean {
        return true
    }

    private val activityCallbacks = object : ActivityLifecycleListener {
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            // A newly created activity cancels any pending delayed release before deciding whether
            // to release right away.
            removeCallbacks(pauseVideoTask)
            if (mVideoPresenter.isAttached() && activity !is ActivityMarker) {
                mVideoPresenter.release()
            }
        }

        override fun onActivityPaused(activity: Activity) {
            if (mVideoPresenter.isAttached() && activity is ActivityMarker && !activity.isFinishing) {
                mVideoPresenter.release()
            }
        }
    }

    override fun shouldUseLightStatusBar(): Boolean {
        return false
    }

    /**
     * Uses the message's comment config with replies hidden.
     */
    internal class MessageDelegate(message: UgcMessage) : UgcCommentConfig(message) {
        override fun isReplyShown(): Boolean {
            return false
        }
    }

    companion object
}
