/*
 * Tracks the single post being published, keeping it in a persisted property so drafts and failed
 * posts survive restarts. It turns the post's state into listener callbacks, progress values and
 * system notifications. send stores the post, posts a START PostState on the bus and returns the
 * API call, whose success or error posts further PostStates. onEvent, registered by
 * restoreFromDisk, writes each state onto the stored post, shows notifications and refreshes the
 * UI. While the post is in START, updateProgress records compression and upload fractions, and
 * refreshUi merges them into a title, info text, two flags and one overall progress value.
 */
package app.post.compose

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.NotificationCompat
import app.api.OriginalPostApi
import app.util.AppContext
import app.common.BusManager
import com.weltatix.jike.R
import com.weltatix.jike.bu.personalupdate.create.ui.CreatePostActivity
import com.weltatix.jike.bu.personalupdate.create.ui.NewUserPostGuideActivity
import com.weltatix.jike.bu.personalupdate.domain.SendingOriginalPost
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.util.NotificationHelper
import org.greenrobot.eventbus.Subscribe
import feed.EmptyItemEvent
import app.logging.LogForest
import app.post.PostState
import app.createpost.UploadResultListener
import prefs.PersistedValue
import app.events.ListenerRegistry
import route.Navigator
import io.reactivex.Observable
import app.services.ServiceLocator
import app.toast.showStyledToast
import app.share10.ShareHost
import java.util.Random

object SendingPostManager {

    // 持久化保存的待发送动态
    var sendingPost: SendingOriginalPost? by PersistedValue("sending_original_post", SendingOriginalPost::class)
    /**
     * Latest upload stage and its 0..1 fraction; only updateProgress sets it and clearProgress
     * resets it.
     */
    private val progressState = ProgressState()

    // 设置后立即刷新一次界面
    var statusListener: UploadResultListener? = null
        set(value) {
            field = value
            refreshUi()
        }
    /**
     * Called only from refreshUi, and only while statusListener is set; receives -1 when no bar
     * value applies.
     */
    var progressListener: ((Float) -> Unit)? = null

    @JvmStatic
    fun updateProgress(progress: ShareHost.UploadKind, value: Float) {
        val post = sendingPost
        // Reports arriving after the post left START are dropped, so they cannot overwrite the
        // final display.
        if (post == null || post.state != SendingState.START) return

        progressState.kind = progress
        progressState.progress = value
        refreshUi()
    }

    @JvmStatic
    fun clearProgress(refresh: Boolean) {
        // With no post, later updateProgress calls do nothing and buildTitle and buildInfo return
        // null.
        sendingPost = null
        progressState.clear()

        // onEvent passes false on success and refreshes itself after a delay.
        if (refresh) {
            refreshUi()
        }
    }

    private class ProgressState(var kind: ShareHost.UploadKind? = null, var progress: Float = 0f) {
        fun clear() {
            kind = null
            progress = 0f
        }
    }

    /**
     * Titles come only from ERROR, DRAFT, and START during video compression or upload; for
     * example, VIDEO_UPLOAD at 0.25 gives "视频上传中...25%" in gold.
     */
    private fun buildTitle(sendingPost: SendingOriginalPost?): Pair<String, Int>? {
        return when (sendingPost?.state) {
            SendingState.ERROR -> Pair("发送失败", R.color.tint_red)
            SendingState.DRAFT -> Pair("草稿", R.color.tint_gold)
            SendingState.START -> {
                val kind = progressState.kind
                val content = when (kind) {
                    ShareHost.UploadKind.VIDEO_COMPRESS -> "正在处理视频..." + (progressState.progress * 100).toInt() + "%"
                    ShareHost.UploadKind.VIDEO_UPLOAD -> "视频上传中..." + (progressState.progress * 100).toInt() + "%"
                    else -> null
                }
                // Picture and post upload stages yield null, so no title shows during them.
                if (content != null) Pair(content, R.color.tint_gold) else null
            }
            else -> null
        }
    }

    private fun buildInfo(p: SendingOriginalPost?): String? {
        return p?.takeIf { it.state == SendingState.DRAFT || it.state == SendingState.ERROR }?.getInfo()
    }

    /**
     * Maps stages onto one bar. Compression fills 0 to 0.5 and video upload fills 0.5 to 0.8.
     * Picture and post upload have no fraction, so they pick random points in 0.5 to 0.8 and 0.8
     * to 0.95. For example, VIDEO_UPLOAD at 0.5 gives 0.5 + 0.15 = 0.65. START with no stage yet,
     * and every other state, gives -1.
     */
    private fun computeProgress(post: SendingOriginalPost?): Float {
        return when (post?.state) {
            SendingState.SUCCESS -> 1.0f
            SendingState.START -> when (progressState.kind) {
                ShareHost.UploadKind.VIDEO_COMPRESS -> progressState.progress * 0.5f
                ShareHost.UploadKind.VIDEO_UPLOAD -> 0.5f + progressState.progress * 0.3f
                ShareHost.UploadKind.PICTURE_UPLOAD -> 0.5f + Random().nextFloat() * 0.3f
                ShareHost.UploadKind.POST_UPLOAD -> 0.8f + Random().nextFloat() * 0.15f
                else -> -1f
            }
            else -> -1f
        }
    }

    /**
     * DRAFT and null leave iconId null, so no notification is shown for them.
     */
    private fun showNotification(state: SendingState?) {
        var iconId: Int? = null
        var title = ""
        var canBeCanceled = false
        when (state) {
            SendingState.START -> {
                iconId = R.drawable.ic_notification_about_me
                title = "正在发送..."
            }
            SendingState.SUCCESS -> {
                iconId = R.drawable.ic_notification_finish
                title = "已发布"
                canBeCanceled = true
            }
            SendingState.ERROR -> {
                iconId = R.drawable.ic_notification_fail
                title = "发送失败"
                canBeCanceled = true
            }
            else -> {}
        }

        iconId?.let {
            // The "upload" channel is created before the builder uses that channel id.
            NotificationHelper.createChannel(AppContext.app, "upload")
            val builder = NotificationCompat.Builder(AppContext.app, "upload").apply {
                setSmallIcon(it)
                setContentTitle(title)
                setVibrate(longArrayOf(0))
                setCategory(NotificationCompat.CATEGORY_SOCIAL)
                setPriority(NotificationCompat.PRIORITY_LOW)
                setVisibility(1)
                setChannelId("upload")
                setWhen(System.currentTimeMillis())
                setAutoCancel(true)
            }

            // Every state and the delayed cancel use this same id.
            NotificationHelper.notifyUser(AppContext.app, 3001, builder.build())

            if (canBeCanceled) {
                // Success and failure notices remove themselves after 3 seconds; the sending
                // notice stays until replaced.
                ServiceLocator.handler.postDelayed({ NotificationHelper.cancelNotification(3001) }, 3000L)
            }
        }
    }

    /**
     * An explicit value overrides computeProgress; after success the post is already cleared, so
     * computeProgress would give -1 and 1.0 is passed instead.
     */
    private fun refreshUi(progress: Float? = null) {
        statusListener?.let { listener ->
            val p = sendingPost

            // 视频处理中、动态发送失败、草稿状态显示
            listener.onDraftInfoChanged(buildTitle(p), buildInfo(p))

            // 动态发送失败、草稿状态显示
            val stateError = p?.state == SendingState.ERROR
            // The first flag is true for drafts and failures, the second only for failures.
            listener.onSendStateChanged(stateError || p?.state == SendingState.DRAFT, stateError)

            progressListener?.invoke(progress ?: computeProgress(p))
        }
    }

    fun isSending(): Boolean {
        return sendingPost?.state == SendingState.START
    }

    private fun onSendSuccess(sendingPost: SendingOriginalPost, message: OriginalPost) {
        BusManager.post(PostState(SendingState.SUCCESS, message, sendingPost.isEditMode))
        SendPostTracer.logSendSuccess(message)
    }

    private fun onSendError(sendingPost: SendingOriginalPost, error: Throwable) {
        val sendingState = SendingState.ERROR

        BusManager.post(PostState(sendingState))

        SendPostTracer.logSendFailure(error)
        // In edit mode the failure is also written onto the stored post and the UI is refreshed
        // directly.
        if (sendingPost.isEditMode) {
            updatePostState(sendingPost, sendingState)
        }
    }

    @JvmStatic
    fun retry() {
        sendingPost?.let {
            // Both callbacks are empty, so the outcome reaches the UI only through the PostState
            // events posted by onSendSuccess and onSendError.
            send(it).subscribe({}, {})
        }
    }

    @JvmStatic
    fun openEditor(context: Context, sendingPost: SendingOriginalPost? = null, bundle: Bundle? = null, createPost: Boolean = false) {
        // The editor cannot open while a post is in START.
        if (isSending()) {
            context.showStyledToast("动态发布中请稍候")
            return
        }

        // createPost false opens the guide activity instead of the editor.
        val clz = if (createPost) CreatePostActivity::class.java else NewUserPostGuideActivity::class.java
        val intent = Intent(context, clz)
        sendingPost?.let {
            intent.putExtra("sendingOriginalPost", sendingPost)
        }
        bundle?.let { intent.putExtras(it) }

        Navigator.startIntentSafely(context, intent)
    }

    fun restoreFromDisk() {
        sendingPost?.let {
            // A restored post cannot still be sending: errorWatchDog, set when START was reached,
            // marks it failed, otherwise it becomes a draft.
            it.state = if (it.errorWatchDog) SendingState.ERROR else SendingState.DRAFT

            // 从磁盘恢复
            it.onRestoreFromDisk()
        }

        // onEvent receives nothing until this registration has run.
        BusManager.register(this)
    }

    fun updatePostState(sendingPost: SendingOriginalPost, sendingState: SendingState? = SendingState.DRAFT) {
        sendingPost.state = sendingState
        this.sendingPost = sendingPost

        refreshUi()
    }

    @Subscribe
    fun onEvent(event: PostState) {
        // Events arriving with no stored post are ignored.
        val sendingPost = this.sendingPost ?: return
        sendingPost.state = event.state

        when (sendingPost.state) {
            SendingState.START -> {
                // Set and persisted when sending begins, so a restart mid-send restores the post
                // as ERROR.
                sendingPost.errorWatchDog = true
                persistSending()
                showNotification(sendingPost.state)
            }
            SendingState.ERROR -> showNotification(sendingPost.state)
            SendingState.SUCCESS -> {
                val postInfo = event.postInfo
                // When hidePersonalUpdates is unset, the new post (or an empty-item event if there
                // is no post info) is put on the bus, and listeners are notified 200 ms later.
                if (!sendingPost.hidePersonalUpdates) {
                    if (postInfo != null) {
                        BusManager.post(postInfo)
                        ServiceLocator.handler.postDelayed({ ListenerRegistry.notifyListeners(true) }, 200L)
                    } else {
                        BusManager.post(EmptyItemEvent())
                    }
                }

                // The local sendingPost stays set to SUCCESS, so the delayed block below still
                // shows the success notification after the stored post is cleared.
                clearProgress(false)

                ServiceLocator.handler.postDelayed({
                    refreshUi(1.0f)
                    showNotification(sendingPost.state)
                }, 1000L)

                // 发布到指定话题的动态
                val message = (postInfo?.item as? OriginalPost)?.takeIf { it.topic?.id == "5ab8c0cd245a550017e6a615" }
                if (message != null) {
                    LogForest.reset()
                }
            }
            else -> {}
        }

        // On SUCCESS the delayed block does the refresh instead.
        if (sendingPost.state != SendingState.SUCCESS) {
            refreshUi()
        }
    }

    fun persistSending() {
        // Only a post in START is reassigned; other states leave the property untouched.
        sendingPost?.takeIf { it.state == SendingState.START }?.let { post ->
            this.sendingPost = post
        }
    }

    @JvmStatic
    fun send(sendingPost: SendingOriginalPost): Observable<*> {
        SendPostTracer.logSendStart()
        this.sendingPost = sendingPost

        BusManager.post(PostState(SendingState.START, checked = sendingPost.isEditMode))

        return OriginalPostApi.sendOriginalPost(sendingPost)
            .doOnNext { onSendSuccess(sendingPost, it) }
            .doOnError { onSendError(sendingPost, it) }
    }
}
