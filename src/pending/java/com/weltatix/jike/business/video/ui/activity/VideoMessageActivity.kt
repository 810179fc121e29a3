/*
 * Plays a video message with a comments panel over it. The Message from parseIntent, cast to
 * VideoMessage, feeds a VideoPresenter, and also goes to a CommentsPanel. The panel's callback
 * hides the comments, or sets pendingFinish so that the next onResume hides them. Pausing is
 * delayed: onPause posts pauseVideoTask unless the activity is finishing, and both onResume and a
 * newly created activity cancel it. Application-wide lifecycle callbacks are registered in
 * setupViews and unregistered in onDestroy. finish lets the panel dismiss before realFinish runs.
 */
package com.weltatix.jike.business.video.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.business.picture.ui.PictureActivity
import com.weltatix.jike.core.AppContext
import com.weltatix.jike.core.lifecycle.ActivityCallbacks
import com.weltatix.jike.data.client.ability.VideoMessage
import com.weltatix.jike.library.data.server.meta.type.message.Message
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.ui.activity.RgGenericActivity
import com.weltatix.jike.video.ui.player.presenter.VideoPresenter

class VideoMessageActivity : RgGenericActivity<Message>() {
    private var message: Message? = null
    private var commentsPanel: CommentsPanel? = null
    private lateinit var videoPresenter: VideoPresenter
    /**
     * Set only while the activity is in the background, and cleared by onResume when it hides the
     * comments.
     */
    private var pendingFinish = false

    @BindView(R.id.lay_comments_container)
    lateinit var layCommentsContainer: FrameLayout
    @BindView(R.id.lay_video_container)
    lateinit var layVideoContainer: ViewGroup

    override fun parseIntent(intent: Intent): Boolean {
        message = Navigator.getMessage(intent)
        return message != null
    }

    override fun setupViews() {
        super.setupViews()
        // The cast requires the passed Message to be a VideoMessage; any other subtype throws
        // ClassCastException here.
        videoPresenter = VideoPresenter(layVideoContainer, message!! as VideoMessage)
        commentsPanel = CommentsPanel(layCommentsContainer, message!!, { finishOrDefer() })
        runDelayed({ commentsPanel!!.show() }, 0)

        // Registering on the application lets the callbacks see activities created or paused
        // anywhere in the app while this one is alive.
        AppContext.getApp().registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_video_message
    }

    override fun isTransparentStatusBar(): Boolean {
        return false
    }

    override fun shouldShowStatusBarPlaceholder(): Boolean {
        return false
    }

    override fun shouldShowToolbar(): Boolean {
        return false
    }

    /**
     * Kept in one field so that onResume and onActivityCreated can remove the same task that
     * onPause posted.
     */
    private val pauseVideoTask = Runnable { videoPresenter.pause() }

    // Hide the comments now if in the foreground, otherwise once resumed
    private fun finishOrDefer() {
        if (isForeground()) {
            hideComments()
        } else {
            pendingFinish = true
        }
    }

    override fun hideComments() {
        commentsPanel!!.hide()
    }

    override fun onResume() {
        super.onResume()
        if (pendingFinish) {
            pendingFinish = false
            hideComments()
        }

        // Cancels a pause still pending from onPause. For example, a return 200 ms after pausing
        // means the video never stopped before resume() is called.
        removeCallback(pauseVideoTask)
        videoPresenter.resume()
        commentsPanel!!.onResume()
    }

    override fun onPause() {
        super.onPause()
        commentsPanel!!.onPause()

        // When finishing, playback pauses at once. Otherwise the pause waits 500 ms, so a quick
        // pause and resume pair skips it.
        if (isFinishing) {
            videoPresenter.pause()
        } else {
            postDelayed(pauseVideoTask, 500)
        }
    }

    override fun finish() {
        // Once the activity is finishing, realFinish runs directly. Otherwise the panel is
        // dismissed first, and realFinish runs from its callback.
        if (isFinishing) {
            realFinish()
        } else {
            commentsPanel!!.dismiss { realFinish() }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that come back without data are not forwarded to the panel.
        if (data != null) {
            commentsPanel?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onSoftInputShownChanged(shown: Boolean, softInputHeight: Int) {
        super.onSoftInputShownChanged(shown, softInputHeight)
        commentsPanel?.onSoftInputShownChanged(shown)
    }

    override fun onDestroy() {
        super.onDestroy()
        commentsPanel?.destroy()
        AppContext.getApp().unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    override fun allowsSwipeBack(): Boolean {
        return true
    }

    override fun isFullScreen(): Boolean {
        return true
    }

    // Keeps playback paused while another activity covers this one, except a picture viewer
    private val lifecycleCallbacks = object : ActivityCallbacks {
        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
            // Any new activity cancels the delayed pause. Playback is then paused immediately
            // unless the new activity is a PictureActivity.
            removeCallback(pauseVideoTask)
            if (videoPresenter.isPlaying() && activity !is PictureActivity) {
                videoPresenter.pause()
            }
        }

        override fun onActivityPaused(activity: Activity) {
            // A PictureActivity opens without pausing the video. Once it is paused without
            // finishing, playback is paused too.
            if (videoPresenter.isPlaying() && activity is PictureActivity && !activity.isFinishing) {
                videoPresenter.pause()
            }
        }
    }

    override fun getPageName(): String {
        return "VIDEO_MESSAGE_DETAIL"
    }

    companion object
}
