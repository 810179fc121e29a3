/*
 * Builds share links for topics, messages, comments, hashtags and profiles, reports share events,
 * and wires a share panel's click handlers. A panel is shown when showSharePanel passes a dismiss
 * callback into setupSharePanel, which hands entry-click handlers to sharePresenter. Each click
 * dismisses the dialog, then logs the chosen method through logShareContent. Each link builder
 * takes the server share link or a fallback URL, then appends source_username and then utm_source,
 * using mapShareMethod. The bound views and sharePresenter are lateinit and must be set before
 * showSharePanel runs.
 */
package com.weltatix.jike.business.sso.share.helper

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.analytics.event
import com.weltatix.jike.analytics.reportShow
import com.weltatix.jike.business.sso.SharePresenter
import com.weltatix.jike.business.sso.share.ShareHolder
import com.weltatix.jike.business.sso.share.option.ShareImageHelper
import com.weltatix.jike.business.sso.ui.ShareCardActivity
import com.weltatix.jike.business.video.ui.activity.videolist.VideoListActivity
import com.weltatix.jike.core.AppContext
import com.weltatix.jike.core.json.JsonUtils
import com.weltatix.jike.core.log.Logger
import com.weltatix.jike.core.util.ObservableUtils
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.library.data.server.meta.hashtag.HashTag
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.data.server.meta.type.message.Message
import com.weltatix.jike.event.CommentCountChangedEvent
import com.weltatix.jike.ex.base.RgException
import com.weltatix.jike.global.AccountManager
import com.weltatix.jike.global.bus.GlobalEventBus
import com.weltatix.jike.ktx.common.screenshot
import com.weltatix.jike.ktx.common.setSize
import com.weltatix.jike.model.api.MessageApi
import com.weltatix.jike.network.UrlHelper
import com.weltatix.jike.ui.activity.RgGenericActivity
import com.weltatix.jike.util.replaceQueryParam
import com.weltatix.jike.widget.image.BitmapUtils
import org.jetbrains.anko.dip

open class AbsHelper {

    /**
     * These two views are read only in setupSharePanel, so they must be bound before the panel is
     * set up.
     */
    @BindView(R.id.lay_container)
    internal lateinit var layContainer: ViewGroup
    @BindView(R.id.tv_cancel)
    internal lateinit var tvCancel: View
    /**
     * Assigned from outside the class. Reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharePresenter: SharePresenter


    /**
     * The panel entries get a fixed 300 ms start delay, passed through as animationDuration.
     */
    fun showSharePanel(activity: Activity, dialog: Dialog, shareHolder: ShareHolder) {

        // true comes from the cancel button and cancels the dialog; false comes from choosing an
        // entry and only dismisses it.
        setupSharePanel(activity, dismiss = {
            if (it) {
                dialog.cancel()
            } else {
                dialog.dismiss()
            }
        }, animationDuration = 300, shareHolder = shareHolder)
    }

    /**
     * animationDuration is not used for timing here; it only becomes the entries' startDelay.
     */
    private fun setupSharePanel(activity: Activity, dismiss: (Boolean) -> Unit, animationDuration: Int, shareHolder: ShareHolder) {

        // A normal click logs only an enabled ShareImageHelper and finishes a hosting
        // ShareCardActivity. A long click logs any ShareImageHelper, enabled or not, and never
        // finishes the activity.
        sharePresenter.setupEntries(layContainer, itemClick = {
            dismiss(false)
            val value = it.value
            if (value is ShareImageHelper && value.isEnabled) {
                logShareContent(activity, value.method, shareHolder = shareHolder)
            }
            if (activity is ShareCardActivity) {
                activity.finish()
            }
        }, itemLongClick = {
            dismiss(false)
            val value = it.value
            if (value is ShareImageHelper) {
                logShareContent(activity, value.method, shareHolder)
            }
        }, startDelay = animationDuration)
        // The cancel button is the only path that passes true, so it is the only one that cancels
        // instead of dismissing.
        tvCancel.setOnClickListener { dismiss(true) }
    }

    companion object {
        /**
         * Companion values are set on first access to the companion, so resources and AppContext
         * must be ready by then.
         */
        private val shareSlogan = ResourceUtils.getString(R.string.share_slogan)
        /**
         * Card size in pixels is computed once from the app context, for layout and screenshots.
         */
        private val shareCardWidth = AppContext.get().dip(250f)
        private val shareCardHeight = AppContext.get().dip(200f)
        /**
         * Takes a width and height and returns a new bitmap of that size, which screenshot draws
         * into.
         */
        private val screenshotFactory = { w: Int, h: Int -> BitmapUtils.createScreenshot(w, h) }
        /**
         * Matched in reportShare by case-insensitive substring. For example, "TopicCard" contains
         * "card", so it is skipped, and so is any method containing "copy".
         */
        val excludedShareMethods = listOf("card", "Copy", "Repost", "Browser")

        val slogan: String
            get() = shareSlogan

        /**
         * Sizes the view to the card dimensions above, so a screenshot of it has a fixed pixel
         * size.
         */
        fun View.wmpFakeLayout() {
            setSize(shareCardWidth to shareCardHeight)
        }

        fun View.wmpScreenshot(): Bitmap {
            return screenshot(screenshotFactory)
        }

        /**
         * "Weibo" maps to "weibo", so the link gets utm_source=weibo.
         */
        fun String.appendWeiboUtmSource(): String {
            return appendUtmSource("Weibo")
        }

        /**
         * Without a server share link, the topic id fallback URL is used.
         */
        fun buildTopicShareLink(topic: Topic, method: String = "") = (topic.shareLink
                ?: "https://m.share.example/topics/${topic.id}")
                .appendUsername()
                .appendUtmSource(method)

        /**
         * JvmStatic lets Java callers call it directly on AbsHelper.
         */
        @JvmStatic
        fun buildMessageShareLink(message: Message, method: String = "") = (message.shareLink
                ?: "https://m.share.example${UrlHelper.typeSegment(message.type)}/${message.id}")
                .appendUsername()
                .appendUtmSource(method)

        /**
         * Unlike the other builders, method has no default here, so callers must pass one; passing
         * "" still leaves out utm_source.
         */
        fun buildCommentShareLink(comment: Comment, method: String) =
                (comment.shareLink
                        ?: "https://m.share.example${UrlHelper.typeSegment(comment.targetType)}/${comment.targetId}")
                        .appendUsername()
                        .appendUtmSource(method)

        fun buildHashTagShareLink(hashTag: HashTag, method: String = "") = (hashTag.shareLink
                ?: "https://m.share.example/hashtags/${hashTag.id}")
                .appendUsername()
                .appendUtmSource(method)

        /**
         * Returns the input unchanged in three cases: the string is empty, the mapped source is
         * empty, or building the new URL throws.
         */
        fun String.appendUtmSource(method: String): String {
            if (TextUtils.isEmpty(this)) {
                return this
            }
            val utmSource = mapShareMethod(method)
            // An empty method maps to an empty source, so the builders' default method "" leaves
            // the link without utm_source.
            if (TextUtils.isEmpty(utmSource)) {
                return this
            }
            val uri = Uri.parse(this)
            try {
                // If the URL has no utm_source it is appended; an existing one is replaced, so a
                // link never carries two utm_source values.
                val newUrl = if (!uri.queryParameterNames.contains("utm_source")) {
                    Uri.parse(this@appendUtmSource).buildUpon()
                            .appendQueryParameter("utm_source", utmSource)
                            .build()
                            .toString()
                } else {
                    Logger.d("replace query %s for url %s", "utm_source", this)
                    this.replaceQueryParam("utm_source", utmSource)
                }
                return newUrl
            } catch (ignored: Exception) {
                // The failure is reported, and control falls through so the original string is
                // returned.
                Logger.reporter().report(RgException(String.format("url invalid %s", this)))
            }

            return this
        }

        /**
         * Unlisted methods are only lowercased, e.g. "Email" becomes "email", and "" stays "".
         */
        fun mapShareMethod(shareEventMethod: String) =
                when (shareEventMethod) {
                    "ProfileCard" -> "profile_card"
                    "QQ" -> "qq"
                    "QZone" -> "qzone"
                    "Weibo" -> "weibo"
                    "WeChatSession" -> "wechat_session"
                    "WeChatTimeline" -> "wechat_timeline"
                    "Copy" -> "copy_link"
                    "Browser" -> "browser"
                    "PersonalUpdateCard" -> "post_card"
                    "TopicCard" -> "topic_card"
                    "CommentCard" -> "comment_card"
                    "MessageCard" -> "message_card"
                    "ToChat" -> "to_chat"
                    "More" -> "more"
                    else -> shareEventMethod.toLowerCase()
                }

        /**
         * The username is appended on every call. The !! throws if AccountManager has no current
         * user, so every link builder needs a logged-in user.
         */
        fun String.appendUsername() = Uri.parse(this)
                .buildUpon()
                .appendQueryParameter("source_username", AccountManager.get().user!!.username)
                .build()
                .toString()

        /**
         * The ref parameter is part of the literal, source_username is appended next, and
         * utm_source comes last.
         */
        fun buildProfileShareLink(username: String, shareEventMethod: String) =
                "${"https://m.share.example/users/$username?ref=PROFILE_CARD".appendUsername()}"
                        .appendUtmSource(shareEventMethod)

        @JvmStatic
        fun reportShare(shareMethod: String, shareHolder: ShareHolder) {
            // methods containing any excluded entry are not recorded
            if (excludedShareMethods.any { shareMethod.contains(it, ignoreCase = true) }) {
                return
            }
            // A holder without a message records nothing.
            shareHolder.getMessage()?.let { message ->
                MessageApi.recordShare(message.id(), message.type(), shareMethod)
                        .g { JsonUtils.fromJson(JsonUtils.toJson(message), Message::class.java) ?: message }
                        .a(ObservableUtils.applySchedulers())
                        .e {
                            // The incremented copy is posted inside a CommentCountChangedEvent so
                            // listeners can pick up the new share count.
                            it.shareCount++
                            GlobalEventBus.post(CommentCountChangedEvent(it))
                        }
            }
        }

        @JvmStatic
        fun logShareContent(activity: Activity, shareMethod: String, shareHolder: ShareHolder) {
            // Activities that are not RgGenericActivity give an empty page name, which is not
            // stored in the holder params.
            val pageName = (activity as? RgGenericActivity)?.sourcePageName() ?: ""
            if (!TextUtils.isEmpty(pageName)) {
                shareHolder.putParam("page_name", pageName)
            }
            // Every card method is reported as "create_card" instead of its mapped name.
            val method = if (ShareImageHelper.isCardMethod(shareMethod)) {
                "create_card"
            } else {
                // Example: "QQ" becomes "qq", and an unlisted "Email" becomes "email".
                AbsHelper.mapShareMethod(shareMethod)
            }
            val p = mutableMapOf<String, Any?>("method" to method)
            // Holder params are added after "method", so a "method" key in them overrides the
            // mapped one.
            p.putAll(shareHolder.getParams())
            shareHolder.getMessage()?.let {
                // Liked count is added only on the video list and only when the holder has a
                // message.
                if (activity is VideoListActivity) {
                    // The value is the message's likeCount at logging time.
                    p["content_liked_count"] = it.likeCount
                }
            }
            // The event name is fixed, and the page name passed here may be empty.
            event("share_content", pageName).params(p).reportShow()
        }
    }
}
