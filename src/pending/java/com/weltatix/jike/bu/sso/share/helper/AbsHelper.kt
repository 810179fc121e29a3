/*
 * Builds share links for messages, comments, hashtags, topics, users and live rooms, and records
 * share clicks and share counts. Each link builder takes a server link or a fallback URL, appends
 * a base64 user parameter "s" and then a utm_source derived from the share method. shareMessage
 * reports a share through CommentApi and passes the result on to refreshMessage and
 * onShareSuccess, which posts a MessageUpdateEvent. On the instance side, setupShare wires a
 * SharePresenter's entries into layContainer and the cancel button to one done callback: true
 * means cancel, false means an entry was clicked. layContainer, tvCancel and sharePresenter must
 * all be set before shareWithDialog runs.
 */
package com.weltatix.jike.bu.sso.share.helper

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import butterknife.BindView
import com.ralrero.jike.proto.ShareType
import com.weltatix.jike.R
import com.weltatix.jike.api.client.CommentApi
import com.weltatix.jike.bu.sso.ui.ShareCardActivity
import com.weltatix.jike.bu.video.ui.activity.videolist.VideoListActivity
import com.weltatix.jike.business.share.SharePresenter
import com.weltatix.jike.business.share.holder.ShareHolder
import com.weltatix.jike.business.share.holder.entry.ShareMethodEntry
import com.weltatix.jike.core.AppContextHolder
import com.weltatix.jike.core.dataparse.DataParser
import com.weltatix.jike.core.domain.ServerResponse
import com.weltatix.jike.core.util.ContextUtils
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.core.util.RxSchedulers
import com.weltatix.jike.library.data.server.meta.hashtag.HashTag
import com.weltatix.jike.library.data.server.meta.live.LiveRoom
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.error.report.InvalidUrlException
import com.weltatix.jike.event.MessageUpdateEvent
import com.weltatix.jike.global.AccountManager
import com.weltatix.jike.global.GlobalEventBus
import com.weltatix.jike.network.Path
import com.weltatix.jike.track.AnalyticsLogger
import com.weltatix.jike.track.ContentTypes
import com.weltatix.jike.track.ContentUtils
import com.weltatix.jike.util.CountFormatter
import com.weltatix.jike.widget.bitmap.BitmapUtil
import io.belvinor.android.log.LOG
import io.belvinor.android.sdk.ktx.res.DimenUtils
import io.belvinor.android.sdk.ktx.view.ViewUtils
import org.json.JSONObject

class AbsHelper {

    companion object {

        /**
         * Read once, when the companion object is first used; getShareTitle returns this same
         * string from then on.
         */
        private val shareTitle = ResourceUtils.getString(R.string.share_title)
        /**
         * Converted from dp to px once, using the application context; applyMaxSize caps views at
         * 250 by 200 dp.
         */
        private val maxWidth: Int = DimenUtils.dp2px(AppContextHolder.context, 250f)
        private val maxHeight: Int = DimenUtils.dp2px(AppContextHolder.context, 200f)
        /**
         * Bitmap factory handed to ViewUtils.drawToBitmap in captureBitmap.
         */
        private val createBitmap: (Int, Int) -> Bitmap = { w, h -> BitmapUtil.createBitmap(w, h) }
        /**
         * shareMessage matches these ignoring case, so "copy" or "CARD" also skip reporting.
         */
        private val cardShareMethods = listOf("card", "Copy", "Repost", "Browser")

        /**
         * Matching here is case-sensitive. trackShareClick uses it to pick SHARE_TYPE_UNSPECIFIED
         * over DIRECT.
         */
        private fun containsCardType(shareMethod: String): Boolean {
            return listOf("PostCard", "TopicCard", "CommentCard", "UserCard", "LiveCard").contains(shareMethod)
        }

        /**
         * Every card method collapses to "create_card". Unknown names are lowercased, so "Line"
         * becomes "line". An empty method stays empty, and appendUtmSource then adds no source.
         */
        private fun toUtmSource(shareMethod: String): String = when (shareMethod) {
            "TopicCard" -> "create_card"
            "WeChatTimeline" -> "wechat_timeline"
            "CommentCard" -> "create_card"
            "UserCard" -> "create_card"
            "QQ" -> "qq"
            "Copy" -> "copy_link"
            "More" -> "more"
            "QZone" -> "qzone"
            "Weibo" -> "weibo"
            "PostCard" -> "create_card"
            "LiveCard" -> "create_card"
            "WeChatSession" -> "wechat_session"
            "Browser" -> "browser"
            else -> shareMethod.toLowerCase()
        }

        /**
         * Encodes the JSON {"u": uid} as base64 without line breaks. putOpt leaves the key out
         * when uid is null. The parameter is appended rather than replaced, so calling this twice
         * yields two "s" values.
         */
        fun String.appendUserParam(): String {
            val uid = AccountManager.instance().me().userId()
            val base64 = Base64.encodeToString(JSONObject().putOpt("u", uid).toString().toByteArray(), Base64.NO_WRAP)
            return Uri.parse(this)
                    .buildUpon()
                    .appendQueryParameter("s", base64)
                    .build()
                    .toString()
        }


        /**
         * Returns the input unchanged when the URL or the mapped source is empty. For example, a
         * default shareMethod of "" adds nothing. An existing utm_source is replaced rather than
         * duplicated.
         */
        fun String.appendUtmSource(shareMethod: String): String {
            if (TextUtils.isEmpty(this)) return this
            val utmSource = toUtmSource(shareMethod)
            if (TextUtils.isEmpty(utmSource)) return this
            val uri = Uri.parse(this)
            return try {
                // queryParameterNames throws for opaque URIs such as "mailto:x", which lands in
                // the catch below.
                if (!uri.queryParameterNames.contains("utm_source")) {
                    Uri.parse(this).buildUpon().appendQueryParameter("utm_source", utmSource).build().toString()
                } else {
                    LOG.i("replace query %s for url %s", "utm_source", this)
                    CountFormatter.replaceQueryParam(
                            this,
                            "utm_source",
                            utmSource)
                }
            } catch (e: Exception) {
                // On failure, logs an InvalidUrlException and returns the original string, so
                // callers always get a usable link.
                val reUrl = String.format("url invalid %s", this)
                LOG.d(
                        throwable = InvalidUrlException(reUrl),
                )
                this
            }
        }


        /**
         * Always produces utm_source=weibo.
         */
        fun String.appendWeiboSource(): String {
            return appendUtmSource("Weibo")
        }

        /**
         * A server-provided shareLink wins over the fallback URL built from the type path and id.
         * The user parameter is added before utm_source.
         */
        fun messageShareLink(message: UgcMessage, shareMethod: String = ""): String {
            val url = message.shareLink ?: "https://m.share.example${Path.type2Path(message.type())}/${message.id}"
            return url.appendUserParam().appendUtmSource(shareMethod)
        }


        /**
         * The username goes into the path as given. The fixed ref and source parameters come
         * before s and utm_source.
         */
        fun userShareLink(username: String, shareEventMethod: String): String {
            val url = "https://m.share.example/users/$username?ref=PROFILE_CARD&source=user_card"
            return url.appendUserParam().appendUtmSource(shareEventMethod)
        }


        fun getcardShareMethods(): List<String> {
            return cardShareMethods
        }

        fun getShareTitle(): String {
            return shareTitle
        }


        /**
         * Nothing is reported for card, copy, repost or browser methods, or when the holder
         * carries no message.
         */
        fun shareMessage(shareMethod: String, shareHolder: ShareHolder) {
            // These methods are not reported as a share
            if (getcardShareMethods().any { shareMethod.equals(it, true) }) {
                return
            }
            val message = shareHolder.message ?: return
            val messageId = message.id()
            val messageType = message.type()
            CommentApi.share(messageId, messageType, shareMethod)
                    .n0 { refreshMessage(message, it) }
                    .n(RxSchedulers.ioToMain())
                    .c { onShareSuccess(it) }
        }


        /**
         * The JSON round trip yields a separate object for onShareSuccess to increment. The
         * holder's message is changed only when parsing returns null.
         */
        private fun refreshMessage(message: UgcMessage, resp: ServerResponse): UgcMessage {
            // Works on a copy of the message, falling back to the original
            return DataParser.parse(
                    DataParser.toJson(message),
                    UgcMessage::class.java
            )
                    ?: message
        }

        /**
         * Adds exactly one per reported share and posts the result for event bus subscribers.
         */
        private fun onShareSuccess(message: UgcMessage) {
            message.shareCount = message.shareCount + 1
            GlobalEventBus.post(MessageUpdateEvent(message))
        }


        /**
         * The fallback links to the commented target through targetType and targetId, not to the
         * comment itself.
         */
        fun commentShareLink(comment: Comment, shareMethod: String): String {
            val url = comment.shareLink ?: "https://m.share.example${Path.type2Path(comment.targetType)}/${comment.targetId}"
            return url.appendUserParam().appendUtmSource(shareMethod)
        }


        /**
         * With the default empty shareMethod, only the user parameter is appended.
         */
        fun hashTagShareLink(hashTag: HashTag, shareMethod: String = ""): String {
            return (hashTag.shareLink
                    ?: "https://m.share.example/hashtags/${hashTag.id}").appendUserParam().appendUtmSource(shareMethod)

        }

        fun topicShareLink(topic: Topic, shareMethod: String = ""): String {
            return (topic.shareLink
                    ?: "https://m.share.example/topics/${topic.id}").appendUserParam().appendUtmSource(shareMethod)
        }

        /**
         * Always built from the live room id on its own host; no server link is consulted.
         */
        fun liveShareLink(live: LiveRoom, shareMethod: String): String {
            val url = "https://oia.share.example/live/${live.id}"
            return url.appendUserParam().appendUtmSource(shareMethod)
        }

        /**
         * Unwrapping the context lets the VideoListActivity check see the real activity behind
         * wrapper contexts. Extras are merged after "method", so an extra with that key overrides
         * the mapped value.
         */
        fun trackShareClick(context: Context, shareMethod: String, shareHolder: ShareHolder) {
            val realContext = ContextUtils.unwrap(context)
            val infoMap = mutableMapOf<String, Any?>(
                    "method" to toUtmSource(shareMethod)
            )
            infoMap.putAll(shareHolder.extras)
            val message = shareHolder.message
            if (message != null && realContext is VideoListActivity) {
                infoMap["content_liked_count"] = message.likeCount
            }
            AnalyticsLogger
                    .with(realContext)
                    .applyContentInfo {
                        (infoMap["readTrackInfo"] as? String)?.let { readTrackInfo -> setReadTrackInfo(readTrackInfo) }
                        (infoMap["search_query"] as? String)?.let { searchQuery -> setSearchQuery(searchQuery) }
                        (infoMap["content_id"] as? String)?.let { contentId -> setContentId(contentId) }
                        (infoMap["content_type"] as? String)?.let { contentType -> setContentType(ContentTypes.fromString(contentType)) }
                        (infoMap["method"] as? String)?.let { method -> setMethod(method) }
                        // Passes the whole map, including keys already applied above, to
                        // ContentUtils.
                        ContentUtils.applyExtras(infoMap, this)
                    }
                    .applyContentAddInfo {
                        // An extra share_type of "CARD" wins. Otherwise "PostCard" gives
                        // SHARE_TYPE_UNSPECIFIED and "WeChatSession" gives DIRECT.
                        if ((infoMap["share_type"] as? String) == "CARD") setShareType(ShareType.CARD)
                        else setShareType(if (containsCardType(shareMethod)) ShareType.SHARE_TYPE_UNSPECIFIED else ShareType.DIRECT)
                    }
                    .createEvent("share_content_click")
                    .send()

        }


        /**
         * Fixes the view to the 250 by 200 dp computed at companion init.
         */
        fun View.applyMaxSize() {
            ViewUtils.fixSize(this, maxWidth, maxHeight)
        }

        /**
         * Draws the view into a bitmap supplied by BitmapUtil.createBitmap.
         */
        fun View.captureBitmap(): Bitmap {
            return ViewUtils.drawToBitmap(this, createBitmap)
        }

    }

    /**
     * Bound by ButterKnife; it must be bound before setupShare, or the lateinit access throws.
     */
    @BindView(R.id.layContainer)
    lateinit var layContainer: ViewGroup

    @BindView(R.id.tvCancel)
    lateinit var tvCancel: View

    /**
     * Assigned from outside; it must be set before shareWithDialog or access throws.
     */
    lateinit var sharePresenter: SharePresenter

    /**
     * Both entry handlers call doneCallback(false) first. The first tracks only enabled entries
     * and finishes a ShareCardActivity host; the second tracks every entry. duration is passed
     * through to bindEntries unchanged.
     */
    private fun setupShare(activity: Activity, doneCallback: (Boolean) -> Unit, duration: Int, shareHolder: ShareHolder) {
        sharePresenter.bindEntries(layContainer, {
            doneCallback(false)
            (it.value as? ShareMethodEntry)?.let { entry ->
                if (entry.isEnabled) {
                    Companion.trackShareClick(activity, entry.shareMethod(), shareHolder)
                }
            }
            ((activity as? ShareCardActivity)?.finish())
        }, {
            doneCallback(false)
            (it.value as? ShareMethodEntry)?.let { entry ->
                Companion.trackShareClick(activity, entry.shareMethod(), shareHolder)
            }
        }, duration)

        // Cancel is the only path that reports true.
        tvCancel.setOnClickListener {
            onCancelClick(doneCallback, it)
        }
    }

    private fun onCancelClick(doneCallback: (Boolean) -> Unit, view: View) {
        doneCallback(true)
    }


    fun shareWithDialog(activity: Activity, dialog: Dialog, shareHolder: ShareHolder) {
        // true triggers dialog.cancel, which also fires the dialog's cancel listener; false
        // triggers a plain dismiss. 300 is passed as the duration.
        setupShare(activity, { if (it) dialog.cancel() else dialog.dismiss() }, 300, shareHolder)
    }
}
