/*
 * Builds intents or fragment argument bundles for the app's pages and hands them to Navigator,
 * which starts activities, opens fragments, resolves URLs or waits for a result. The card-sharing
 * entry points first request storage permission through PermissionRequester and start the share
 * page inside the subscription callback, so the launch follows the permission prompt. Video entry
 * points call CloseListenerRegistry.notifyClose before opening a player page, and may pass the
 * inline FullVideoView's rect and ratio to the list page. Several getters read back the extra keys
 * the open methods write ("id", "ref", "refRemark", "message", "searchOption"), so writer and
 * reader keys must stay in step. The object holds no fields; shared state lives in singletons such
 * as ServiceLocator, AccountHelper and FullVideoFocusManager.
 */
package app.core

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import app.account2.AccountHelper
import org.joor.Reflect
import app.camera3.CameraContainerFragment
import com.weltatix.jike.R
import com.weltatix.jike.bu.collection.MyCollectsFragment
import com.weltatix.jike.bu.comment.ui.CommentDetailActivity
import com.weltatix.jike.bu.comment.ui.CommentsChatDetailActivity
import com.weltatix.jike.bu.comment.ui.MessageActivity
import com.weltatix.jike.bu.debug.ui.DiagnoseActivity
import com.weltatix.jike.bu.finduser.ui.FindUserFragment
import com.weltatix.jike.bu.hashtag.HashTagDetailActivity
import com.weltatix.jike.bu.jcoin.gift.GiftRecordListFragment
import com.weltatix.jike.bu.launch.ui.SplashActivity
import com.weltatix.jike.bu.lbs.ui.PostLocationDetailActivity
import com.weltatix.jike.bu.main.ui.MainActivity
import com.weltatix.jike.bu.main.ui.SimpleTopicListFragment
import com.weltatix.jike.bu.main.ui.mytopics.MyTopicsActivity
import com.weltatix.jike.bu.main.ui.topicdetail.TopicActivity
import com.weltatix.jike.bu.main.ui.topicdetail.involved.TopicDetailFragment
import com.weltatix.jike.bu.personal.ui.EditPersonalInfoFragment
import com.weltatix.jike.bu.personal.ui.PersonalViewPagerActivity
import com.weltatix.jike.bu.personal.ui.ProfileBadgeListActivity
import com.weltatix.jike.bu.personal.ui.SchoolSelectActivity
import com.weltatix.jike.bu.personalupdate.create.ui.RepostMessageActivity
import com.weltatix.jike.bu.personalupdate.edit.EditPostHistoryFragment
import com.weltatix.jike.bu.search.ui.SearchActivity
import com.weltatix.jike.bu.search.ui.SearchSingleModeActivity
import com.weltatix.jike.business.setting.ui.AboutFragment
import com.weltatix.jike.business.setting.ui.DisplaySettingsFragment
import com.weltatix.jike.business.setting.ui.PushSettingFragment
import com.weltatix.jike.business.setting.ui.SettingsFragment
import com.weltatix.jike.business.setting.ui.SettingsPrivacyFragment
import com.weltatix.jike.bu.sso.ui.ShareCommentCardActivity
import com.weltatix.jike.bu.sso.ui.ShareTopicCardActivity
import com.weltatix.jike.bu.sso.ui.ShareUserCardActivity
import com.weltatix.jike.bu.sso.ui.ugc.SharePostCardActivity
import com.weltatix.jike.bu.story.ui.StoryPagerActivity
import com.weltatix.jike.bu.story.ui.StorySingleActivity
import com.weltatix.jike.bu.teen.TeenFeedActivity
import com.weltatix.jike.bu.user.ui.UserListActivity
import com.weltatix.jike.bu.user.ui.UserTopicListFragment
import com.weltatix.jike.bu.video.ui.activity.VideoMessageActivity
import com.weltatix.jike.bu.video.ui.activity.VideoPickPreviewActivity
import com.weltatix.jike.bu.video.ui.activity.videolist.VideoListActivity
import com.weltatix.jike.library.data.client.UserIds
import com.weltatix.jike.library.data.client.toUserIds
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.meta.user.User
import comment.ui.MessageRouteArgs
import app.limit.AppConfig
import entry.EntryNavigator
import errors.WrappedException
import app.fullvideo.CloseListenerRegistry
import app.fullvideo.FullVideoFocusManager
import app.fullvideo.FullVideoView
import ui.guide.UserGuideManager
import io.reactivex.Observable
import highlight.UrlBuilder
import app.share10.ShareHost
import app.logging.LogForest
import org.json.JSONObject
import app.page.PageNames
import app.page.TrackBuilder
import app.page.trackContentUrlClick
import app.page.trackVideoPlay
import app.permission3.Permission
import app.permission3.PermissionRequester
import app.video.preview.VideoPreviewFragment
import app.story.publish.StoryPublisher
import app.init.ServiceRegistry
import route.Navigator
import app.sdk.CrashReporter
import app.services.ServiceLocator
import app.share3.ShareOptionsProvider
import app.toast.ToastAlert
import app.util.AndroidUtil
import app.util.ContextUtils.getAppCompatActivity
import app.util.ContextUtils.getActivity
import app.util.ContextUtils.unwrapContext
import app.util.UrlUtils
import video.preview.MediaPreviewParam
import androidx.core.os.bundleOf
import java.io.File
import java.net.URISyntaxException

/**
 * Jike路由管理器
 *
 * 统一管理应用内所有页面跳转，提供：
 * - Activity启动（用户个人页、圈子详情、搜索等）
 * - Fragment打开（设置、相机等）
 * - URL Scheme跳转（WebView、外部链接）
 * - Intent参数提取工具
 *
 * @see Navigator 底层路由实现
 */
object JikeRouter {

    /**
     * Reads the "topic" parcelable that the topic share path puts on its intent; returns null when
     * the extra is absent.
     */
    fun getTopicExtra(intent: Intent): Topic? = intent.getParcelableExtra("topic")

    fun shareTopicCard(context: Context, topic: Topic, eventBundle: Bundle) {
        // The share page is started from the subscription callback, after the storage request has
        // emitted its Boolean result; the callback passes that result through unchanged.
        PermissionRequester.forActivity(getAppCompatActivity(context))
            .requestAllGranted(arrayOf(Permission.STORAGE), "分享圈子卡片")
            .subscribe { granted -> shareTopicCardAfterPermission(context, topic, eventBundle, granted) }
    }

    private fun shareTopicCardAfterPermission(
            context: Context,
            topic: Topic,
            eventBundle: Bundle,
            granted: Boolean
    ) {
        // "share_event_bundle" carries the caller's tracking bundle to the card page next to the
        // topic itself.
        val intent = Intent(context, ShareTopicCardActivity::class.java)
                .putExtra("topic", topic)
                .putExtra("share_event_bundle", eventBundle)
        Navigator.startIntentSafely(context, intent)
    }

    @JvmStatic
    fun shareUserCard(context: Context, userIds: UserIds, eventBundle: Bundle) {
        // Same permission-then-launch sequence as shareTopicCard, with UserIds in place of the
        // topic.
        PermissionRequester.forActivity(getAppCompatActivity(context))
            .requestAllGranted(arrayOf(Permission.STORAGE), "分享个人卡片")
            .subscribe { granted -> shareUserCardAfterPermission(context, userIds, eventBundle, granted) }
    }

    private fun shareUserCardAfterPermission(
            context: Context,
            userIds: UserIds,
            eventBundle: Bundle,
            granted: Boolean
    ) {
        val intent = Intent(context, ShareUserCardActivity::class.java)
                .putExtra("userIds", userIds)
                .putExtra("share_event_bundle", eventBundle)
        Navigator.startIntentSafely(context, intent)
    }

    @JvmStatic
    fun openEntryPage(context: Context) {
        EntryNavigator.open(context)
    }

    @JvmStatic
    fun openTopic(context: Context, topic: Topic, intentConfig: Intent.() -> Unit = {}) {
        // Forwards the topic's own ref so tracking follows the topic; refRemark stays null, so no
        // "refRemark" extra is written.
        openTopicById(context, topic.id, topic.ref, intentConfig = intentConfig)
    }

    @JvmStatic
    fun openTopicById(context: Context, topicId: String, ref: String? = null, refRemark: Any? = null, intentConfig: Intent.() -> Unit = {}) {
        // intentConfig runs after "id" and "ref" are put, so a caller's block can overwrite either
        // key or add flags.
        val intent = Intent(context, TopicActivity::class.java)
                .putExtra("id", topicId)
                .putExtra("ref", ref)
                .apply(intentConfig)
        // refRemark is stored as a JSON string, since an arbitrary object can't be put on an
        // Intent; getRefRemarkFromIntent parses it back as Any.
        if (refRemark != null) {
            intent.putExtra("refRemark", ServiceLocator.json.toJson(refRemark))
        }
        Navigator.startIntentSafely(context, intent)
    }

    fun openSettings(context: Context) {
        Navigator.openFragment(context, SettingsFragment::class.java)
    }

    /** The general menu page (the same page as the open-page deep link). */
    fun openMoreMenu(context: Context) {
        Navigator.openFragment(context, app.agreement.MenuFragment::class.java)
    }

    fun openDisplaySettings(context: Context) {
        Navigator.openFragment(context, DisplaySettingsFragment::class.java)
    }

    fun openPushSettings(context: Context) {
        Navigator.openFragment(context, PushSettingFragment::class.java)
    }

    /**
     * The system's notification settings page of this app.
     */
    fun openNotificationSettings(context: Context) {
        // Targets the system notification settings screen, scoped to this app by passing its
        // package name.
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        Navigator.startIntentSafely(context, intent)
    }

    @JvmStatic
    fun openPrivacySettings(context: Context) {
        Navigator.openFragment(context, SettingsPrivacyFragment::class.java)
    }

    fun openDiagnose(context: Context) {
        Navigator.startIntentSafely(context, Intent(context, DiagnoseActivity::class.java))
    }

    fun openTopicDetail(context: Context, topic: Topic? = null, topicId: String? = null) {
        // bundleOf accepts null values, so the fragment always receives both keys, and either may
        // be null depending on what the caller has.
        Navigator.openFragment(
            context,
            TopicDetailFragment::class.java,
            bundleOf("topic" to topic, "topicId" to topicId)
        )
    }

    fun openNotifications(context: Context, needRefresh: Boolean) {
        // Example: needRefresh true gives the path "mynotification?needRefresh=true", false gives
        // "mynotification"; openPagePath then adds the scheme and host.
        openPagePath(context, "mynotification" + if (needRefresh) "?needRefresh=true" else "")
    }

    fun openGiftRecords(context: Context, endowTarget: UgcMessage) {
        // Passes the target's id, type and author under "id", "type" and "data".
        Navigator.openFragment(
            context,
            GiftRecordListFragment::class.java,
            bundleOf(
                "id" to endowTarget.id(),
                "type" to endowTarget.type(),
                "data" to endowTarget.user
            )
        )
    }

    fun openEditHistory(context: Context, message: UgcMessage, type: UgcStyleType?) {
        Navigator.openFragment(
            context,
            EditPostHistoryFragment::class.java,
            bundleOf("message" to message, "SOURCE_UGC_STYLE_TYPE" to type)
        )
    }

    fun openVideoMessage(context: Context, message: UgcMessage) {
        val intent = Intent(context, VideoMessageActivity::class.java)
                .putExtra("message", message)
        Navigator.startIntentSafely(context, intent)
        // The transition override is called right after the start so it applies to this launch and
        // removes its animation.
        disableActivityTransition(context)
    }

    fun openUgcMessageFragment(context: Context, message: UgcMessage) {
        // Tells the registered full-video listeners to close before the preview fragment takes the
        // screen.
        CloseListenerRegistry.notifyClose()
        Navigator.openFullScreenFragment(context, VideoPreviewFragment::class.java, bundleOf("message" to message))
    }

    fun openVideoPreview(context: Context, url: String?, needResponse: Boolean) {
        CloseListenerRegistry.notifyClose()
        val intent = Intent(context, VideoPickPreviewActivity::class.java)
                .putExtra("url", url)
                .putExtra("need_response", needResponse)
        Navigator.startIntentSafely(context, intent)
    }

    fun sharePostCardForResult(context: Context, message: UgcMessage): Observable<File> {
        // "forResult" marks this launch as one that waits for a result rather than a plain share.
        val intent = Intent(context, SharePostCardActivity::class.java)
                .putExtra("message", message)
                .putExtra("forResult", true)
        // Waits for the activity's result Bundle, reads its "data" string as a file path and wraps
        // that path in a File.
        return Navigator.startActivityAwait(context, intent)
                .map { bundle: Bundle -> bundle.getString("data") }
                .map { path: String -> File(path) }
                .toObservable()
    }

    fun sharePostCard(context: Context, message: UgcMessage) {
        // Permission-gated like the other card shares; the plain launch in
        // sharePostCardAfterPermission carries no "forResult" flag.
        PermissionRequester.forActivity(getAppCompatActivity(context))
                .requestAllGranted(arrayOf(Permission.STORAGE), "分享动态卡片")
                .subscribe { granted -> sharePostCardAfterPermission(context, message, granted) }
    }

    private fun sharePostCardAfterPermission(context: Context, message: UgcMessage, granted: Boolean) {
        val intent = Intent(context, SharePostCardActivity::class.java)
                .putExtra("message", message)
        Navigator.startIntentSafely(context, intent)
    }

    fun shareCommentCard(context: Context, comment: Comment) {
        PermissionRequester.forActivity(getAppCompatActivity(context))
                .requestAllGranted(arrayOf(Permission.STORAGE), "分享评论卡片")
                .subscribe { granted -> shareCommentCardAfterPermission(context, comment, granted) }
    }

    private fun shareCommentCardAfterPermission(context: Context, comment: Comment, granted: Boolean) {
        val intent = Intent(context, ShareCommentCardActivity::class.java)
                .putExtra("comment", comment)
        Navigator.startIntentSafely(context, intent)
    }

    fun openCreatedTopics(context: Context, userIds: UserIds) {
        // The type strings select which list UserTopicListFragment shows; the title is fixed for
        // each entry point.
        openUserTopicList(context, "我创建的圈子", userIds, "created_all")
    }

    fun openJoinedTopics(context: Context, userIds: UserIds) {
        // Example: when userIds.username is the signed-in account's id the type is "my_topic_all",
        // otherwise "others_topic_call".
        openUserTopicList(context, "加入的圈子", userIds, if (AccountHelper.getInstance().isMyId(userIds.username)) "my_topic_all" else "others_topic_call")
    }

    fun openCommonTopics(context: Context, userIds: UserIds) {
        openUserTopicList(context, "你们共同的圈子", userIds, "common_topic_call")
    }

    private fun openUserTopicList(context: Context, title: String, userIds: UserIds, type: String) {
        Navigator.openFragment(context, UserTopicListFragment::class.java, bundleOf("title" to title, "userIds" to userIds, "type" to type))
    }

    @JvmStatic
    fun openUserPersonal(context: Context, user: User, bundle: Bundle? = null) {
        val intent = Intent(context, PersonalViewPagerActivity::class.java)
        // Default extras built from the user; "single_in_activity" is always true here.
        val b = bundleOf("userIds" to user.toUserIds(), "ref" to user.ref, "has_unread_stories" to user.hasUnreadStories(), "single_in_activity" to true)
        // The caller's bundle is merged after the defaults, so any key it shares with them, such
        // as "ref", overrides the default.
        if (bundle != null) {
            b.putAll(bundle)
        }

        // refRemark is written only when the user carries one, serialized to JSON like in
        // openTopicById.
        user.refRemark?.let {
            b.putString("refRemark", ServiceLocator.json.toJson(it))
        }
        intent.putExtras(b)
        Navigator.startIntentSafely(context, intent)
    }

    @JvmStatic
    fun openPersonalViewPager(context: Context, userIds: UserIds, bundle: Bundle? = null) {
        val intent = Intent(context, PersonalViewPagerActivity::class.java)
        // Same merge order as openUserPersonal, but without ref, story or refRemark extras.
        val b = bundleOf("userIds" to userIds, "single_in_activity" to true)
        if (bundle != null) {
            b.putAll(bundle)
        }
        intent.putExtras(b)
        Navigator.startIntentSafely(context, intent)
    }

    @JvmStatic
    fun openRepostMessage(context: Context, message: UgcMessage, editMode: Boolean = false) {
        // "autoPlay" records whether FullVideoFocusManager reports this message's host as playing
        // at launch time.
        val intent = Intent(context, RepostMessageActivity::class.java)
                .putExtra("message", message)
                .putExtra("autoPlay", FullVideoFocusManager.getInstance().isHostPlaying(message))
                .putExtra("edit_mode", editMode)
        Navigator.startIntentSafely(context, intent)
    }

    @JvmStatic
    fun openMessage(context: Context, message: UgcMessage) {
        openMessageWithParam(context, MessageRouteArgs(message))
    }

    @JvmStatic
    fun openMessageWithParam(context: Context, param: MessageRouteArgs, bundle: Bundle? = null) {
        // unwrapContext is checked, so a wrapper around TopicActivity still counts. param is
        // changed in place, so the caller's MessageRouteArgs also loses its topicId.
        if (unwrapContext(context) !is TopicActivity) {
            // 不在圈子页内打开时不带圈子信息
            param.topicId = null
        }
        val intent = Intent(context, MessageActivity::class.java).putExtra("messageParam", param)
        // Extra keys are added after "messageParam" and can therefore replace it.
        bundle?.let {
            intent.putExtras(it)
        }
        Navigator.startIntentSafely(context, intent)
    }

    /**
     * 打开动态的视频列表页
     */
    @JvmStatic
    fun shareUgcMessage(
            context: Context,
            view: FullVideoView? = null,
            message: UgcMessage,
            fromTopic: Boolean = false,
            eventAction: () -> Unit = { message.trackVideoPlay() },
            configIntent: Intent.() -> Unit = {},
            sourceTag: String? = null
    ) {
        // Sequence: close other full-video players, focus the inline view, copy its geometry, add
        // topic info when fitting, open the list, then run eventAction.
        CloseListenerRegistry.notifyClose()
        val param = MediaPreviewParam(message)
        view?.apply {
            // The view is made the focused player before its rect and width-to-height ratio are
            // copied into the param.
            FullVideoFocusManager.getInstance().activate(this, message)
            param.sourceRect = this.curRect
            param.aspectRatio = this.w2hRatio
        }
        // All three must hold: the caller asks for topic context, the message has a topic, and the
        // hosting activity is TopicActivity.
        if (fromTopic && message.hasTopic() && getActivity(context) is TopicActivity) {
            param.topicBundle = bundleOf("isFromTopicDetail" to true, "topicId" to message.topic.id)
        }
        param.sourceTag = sourceTag
        openVideoList(context, param, configIntent)

        // Runs after the launch; the default tracks a video play for this message, and a caller
        // can replace it.
        eventAction()
    }

    /**
     * Opens the video list of [message] from its inline player. [startPageDuration] is the key of
     * the page-duration observer the caller started; the list page reads it as the param's sourceTag.
     */
    @JvmStatic
    fun openVideoPlayer(context: Context, videoView: FullVideoView?, message: UgcMessage, startPageDuration: String? = null) {
        // fromTopic stays false here, so the list never gets topic info from this entry point.
        shareUgcMessage(context, videoView, message, sourceTag = startPageDuration)
    }

    @JvmStatic
    fun openVideoList(context: Context, param: MediaPreviewParam, configIntent: Intent.() -> Unit = {}) {
        val intent = Intent(context, VideoListActivity::class.java).putExtra("video_list_param", param)
        // Without an activity there is no pending transition to override, so the no-animation flag
        // is set; with one, applyEnterAnimation slides the page in instead.
        if (unwrapContext(context) !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        }
        // configIntent runs after the flag is set, so it can add flags or extras but sees the
        // param already in place.
        configIntent(intent)
        Navigator.startIntentSafely(context, intent)
        context.applyEnterAnimation(R.anim.slide_in_left_short)
    }

    @JvmStatic
    fun parseIntentUrl(url: String): Intent? {
        return try {
            Intent.parseUri(url, if (url.contains("intent")) Intent.URI_INTENT_SCHEME else 0)
        } catch (e: URISyntaxException) {
            LogForest.logError(throwable = e)
            null
        }
    }

    @JvmStatic
    fun openUrl(context: Context, url: String) {
        Navigator.openUrl(context, url, true)
    }

    @JvmStatic
    fun onMessageLinkClick(v: View, message: UgcMessage) {
        val context = v.context
        // Without a link the method returns before any tracking.
        if (!message.hasLinkUrl()) {
            return
        }
        // The link's own scheme is tried first; only when that doesn't start anything is the web
        // URL opened.
        if (!tryOpenUrlScheme(context, message.linkInfo.jumpUrlScheme)) {
            Navigator.openUrl(context, message.getLinkUrlWithPageName())
        }
        // The click is tracked on both the scheme and the web path.
        message.trackContentUrlClick(message.linkInfo.abstractInfo)
    }

    private fun tryOpenUrlScheme(context: Context, schemeUrl: String?): Boolean {
        return !schemeUrl.isNullOrEmpty() && !UrlUtils.isHttpUrl(schemeUrl) && runCatching {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(schemeUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }.isSuccess
    }

    /** 播放动画 */
    private fun Context.applyEnterAnimation(enterResId: Int) {
        // Only a real Activity behind the context can override its transition; for other contexts
        // nothing happens.
        val activity = unwrapContext(this)
        if (activity is Activity) {
            // The exit animation 0 means the current page doesn't animate out.
            activity.overridePendingTransition(enterResId, 0)
        }
    }

    @JvmStatic
    fun bindHomeLongClick(target: View) {
        var v = target
        if (target is Toolbar) {
            // On a Toolbar the listener goes on its navigation button, reached by reflection
            // through the private field "mNavButtonView".
            v = Reflect.on(target).field("mNavButtonView").get()
        }
        v.setOnLongClickListener {
            // Returning true consumes the long click, so no other long-click handling runs.
            Navigator.startActivity(v.context, MainActivity::class.java)
            true
        }
    }

    @JvmStatic
    fun getIntentId(intent: Intent): String? = intent.getStringExtra("id")

    @JvmStatic
    fun getRefFromIntent(intent: Intent): String? = intent.getStringExtra("ref")

    @JvmStatic
    fun getRefRemarkFromIntent(intent: Intent): Any? {
        // The elvis return gives null when "refRemark" is absent; otherwise the JSON written by
        // the open methods is parsed as Any.
        return ServiceLocator.json.fromJson(intent.getStringExtra("refRemark") ?: return null, Any::class.java)
    }

    fun requestCameraPermission(context: Activity) {
        // Asks for camera and storage together; the Boolean result goes to
        // onCameraPermissionResult.
        PermissionRequester.forActivity(getAppCompatActivity(context))
                .requestPermissions(arrayOf(Permission.CAMERA, Permission.STORAGE), "拍摄照片")
                .subscribe { result -> onCameraPermissionResult(context, result) }
    }

    private fun onCameraPermissionResult(context: Activity, result: Boolean) {
        //是否获得摄像头权限
        if (result) {
            try {
                // Runs only when permission was granted; any exception from finishHost is turned
                // into a toast and reported as a WrappedException, so it never reaches the caller.
                ServiceRegistry.get(ShareOptionsProvider::class).shareLauncher.finishHost(context)
            } catch (e: Exception) {
                ToastAlert.showStyled(context, "启用系统相机失败")
                CrashReporter.captureException(WrappedException(e))
            }
        }
    }

    fun openSilentMentionUsers(context: Context, data: TypeNeo) {
        // Fixed title and list API path; the target's id and type go in a nested bundle as extra
        // list parameters.
        val intent = Intent(context, UserListActivity::class.java)
                .putExtra("title", "提醒的即友")
                .putExtra("url", "/mentions/listSilentMentionUsers")
                .putExtra("urlListApiExtraParams", bundleOf("targetId" to data.id(), "targetType" to data.type()))
        Navigator.startIntentSafely(context, intent)
    }

    fun openMyTopics(context: Context) {
        Navigator.startActivity(context, MyTopicsActivity::class.java)
    }

    @JvmStatic
    fun getUgcMessageFromIntent(intent: Intent): UgcMessage? = intent.getParcelableExtra<UgcMessage>("message")

    /**
     * Reads the same "message" extra as getUgcMessageFromIntent.
     */
    @JvmStatic
    fun getUgcMessageExtra(intent: Intent): UgcMessage? = intent.getParcelableExtra<UgcMessage>("message")

    /**
     * Only the exact string "true" counts; a boolean extra reads as null from getStringExtra and
     * so gives false.
     */
    @JvmStatic
    fun isShareIntent(intent: Intent) = "true" == intent.getStringExtra("share")

    /**
     * Whether the message page was asked to open with the comment input ready; like "share", the
     * flag comes as the string extra "true".
     */
    @JvmStatic
    fun isStartWithCommentInput(intent: Intent) = "true" == intent.getStringExtra("startWithCommentInput")

    fun openHashTag(context: Context, tagId: String, topicId: String? = null) {
        val intent = Intent(context, HashTagDetailActivity::class.java)
                .putExtra("id", tagId)
                .putExtra("topicId", topicId)
        Navigator.startIntentSafely(context, intent)
    }

    @JvmStatic
    fun openSearch(context: Context, option: UrlBuilder, requestCode: Int = -1) {
        // option.single picks the single-mode search page; the option itself travels as
        // "searchOption".
        val intent = Intent(context, if (option.single) SearchSingleModeActivity::class.java else SearchActivity::class.java)
                .putExtras(bundleOf("searchOption" to option))
        Navigator.launchForResult(context, intent, requestCode)
    }

    @JvmStatic
    fun getSearchOption(intent: Intent): UrlBuilder {
        // The parcelable option written by openSearch or openWatchingSearch wins; otherwise one is
        // built from the "type" and "keywords" string extras.
        intent.getParcelableExtra<UrlBuilder>("searchOption")?.let {
            return it
        }
        return try {
            UrlBuilder
                    .createBuilder(UrlBuilder.parseType(intent.getStringExtra("type") ?: ""))
                    .keywords(intent.getStringExtra("keywords") ?: "")
                    .build()
        } catch (e: Exception) {
            // If the type can't be parsed, or building throws, a default option is returned, so
            // callers never get null.
            UrlBuilder.createBuilder().build()
        }
    }

    fun openUserList(context: Context, title: String, apiUrl: String, userIds: UserIds, pageNameValue: Int) {
        // "pageNameValue" is passed as an Int next to the list API url and the UserIds.
        val intent = Intent(context, UserListActivity::class.java).putExtra("title", title)
                .putExtra("url", apiUrl)
                .putExtra("userIds", userIds)
                .putExtra("pageNameValue", pageNameValue)
        Navigator.startIntentSafely(context, intent)
    }

    fun openUsernameList(context: Context, title: String, usernames: List<String>) {
        val intent = Intent(context, UserListActivity::class.java)
                .putExtra("title", title)
                .putStringArrayListExtra("usernameList", ArrayList(usernames))
        Navigator.startIntentSafely(context, intent)
    }

    fun openCommentDetail(context: Context, comment: Comment) {
        // The comment is located by its own id plus its target id and type; "fromMessageDetail" is
        // always true here.
        val intent = Intent(context, CommentDetailActivity::class.java)
                .putExtra("id", comment.id)
                .putExtra("targetId", comment.targetId)
                .putExtra("targetType", comment.targetType)
                .putExtra("fromMessageDetail", true)
        Navigator.startIntentSafely(context, intent)
    }

    fun openCommentsChat(context: Context, lastComment: Comment, pageNames: PageNames) {
        val intent = Intent(context, CommentsChatDetailActivity::class.java)
                .putExtra("conversationLastComment", lastComment)
                .putExtra("pageNames", pageNames)
        Navigator.startIntentSafely(context, intent)
    }

    fun openInfringementHelp(context: Context, extras: Map<String, String>) {
        openHelpFaq(context, "侵权举证", extras)
    }

    fun openSplash(context: Context) {
        // Checks in the package manager whether the splash component is enabled; if not, only a
        // toast is shown.
        val enable = AndroidUtil.isComponentEnabled(context, ComponentName(context, SplashActivity::class.java))
        if (enable) {
            // NEW_TASK lets this start from a non-activity context such as the application.
            val intent = Intent(context, SplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            Navigator.startIntentSafely(context, intent)
        } else {
            ToastAlert.showStyled(context, "即刻已被禁用")
        }
    }

    fun openShoot(context: Context, bundle: Bundle? = null) {
        // The click is tracked before the camera page opens, including when the upload toast is
        // shown instead.
        TrackBuilder.createFromContext(context).clickEvent("shoot_entry_click").track()
        openStoryTab(context, bundle)
    }

    fun openStoryTab(context: Context, bundle: Bundle?) {
        // While a story upload is running, only a toast is shown and no camera page opens.
        if (StoryPublisher.isUploading()) {
            StoryPublisher.showUploadingToast(context)
        } else {
            // A caller's bundle is reused and changed in place; "tabName" is always overwritten
            // with "story".
            val args = bundle ?: Bundle()
            args.putString("tabName", "story")
            Navigator.openFullScreenFragment(context, CameraContainerFragment::class.java, args)
        }
    }

    fun openStorySingle(context: Context, userIds: UserIds? = null, id: String? = null, bundle: Bundle? = null) {
        val intent = Intent(context, StorySingleActivity::class.java)
        // Null userIds or id are put as null extras; bundle keys merged next can override both.
        intent.putExtra("userIds", userIds)
        intent.putExtra("id", id)
        bundle?.let {
            intent.putExtras(it)
        }
        Navigator.startIntentSafely(context, intent)
    }

    /** The stories of one user; [extras] may carry an already loaded list ("data") and a start "index". */
    fun openUserStories(context: Context, userIds: UserIds?, extras: Bundle? = null) {
        // id stays null, so the single page is keyed only by userIds and whatever the extras
        // carry.
        openStorySingle(context, userIds, bundle = extras)
    }

    fun openStoryPager(context: Context, users: List<User>, index: Int) {
        // users[index] throws IndexOutOfBoundsException for an out-of-range index, before the
        // pager starts.
        val user = users[index]
        StoryPagerActivity.start(context, users, index)
    }

    @JvmStatic
    fun disableActivityTransition(context: Context) {
        val activity = unwrapContext(context)
        if (activity is Activity) {
            // Overriding with (0, 0) removes both enter and exit animations; a non-activity
            // context is ignored.
            activity.overridePendingTransition(0, 0)
        }
    }


    /**
     * 跳转到主页，也可填充URL跳转至其他页面
     *
     * @param activity 需要跳转的Activity
     * @param url      需要跳转的页面路径，在解析为intent时能直接跳转至对应页面
     */
    fun navigateToMain(activity: Activity, url: String? = null) {
        // Before entering the main page the "need_guide" flag is stored as false and the current
        // account's guide record is removed.
        ServiceLocator.store.put("need_guide", false)
        UserGuideManager.removeCurrentAccount()
        // CLEAR_TASK with NEW_TASK clears the existing task, so MainActivity becomes its root.
        val intent = Intent(activity, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // In teen mode the teenager page path replaces any url the caller passed.
        intent.putExtra("url",
                if (AccountHelper.getInstance().isTeenModeEnabled()) "jike://page.jk/teenager" else url)
        Navigator.startIntentSafely(activity, intent)
        // The calling activity finishes right after the start, so back can't return to it.
        activity.finish()
        // The splash screen hands over with no animation; any other caller slides the main page in
        // while it fades and zooms out.
        if (activity is SplashActivity) {
            activity.overridePendingTransition(0, 0)
        } else {
            activity.overridePendingTransition(R.anim.slide_in_left_short, R.anim.fade_zoom_out)
        }
    }

    @JvmStatic
    fun openSearchFeedback(context: Context) {
        // The feedback page address comes from the remote app config, not from a constant.
        Navigator.openUrl(context, AppConfig.get().base.pageUrls.searchResultFeedBack)
    }

    @JvmStatic
    fun openFindUser(context: Context) {
        Navigator.openFragment(context, FindUserFragment::class.java)
    }

    @JvmStatic
    fun openTopicList(context: Context, title: String, topicIds: List<String>) {
        // The ids are copied into an ArrayList so the bundle stores a Serializable list.
        Navigator.openFragment(context, SimpleTopicListFragment::class.java, bundleOf("title" to title, "ids" to ArrayList(topicIds)))
    }

    fun openWatchingSearch(context: Context) {
        // Search limited to the watching type: follow results shown, topic results hidden, with
        // its own placeholder hint.
        val option = UrlBuilder.createBuilder(UrlBuilder.SearchType.WATCHING)
                .showFollow(true)
                .showTopic(false)
                .hint(context.getString(R.string.search_placeholder_watching))
                .build()
        val intent = Intent(context, SearchSingleModeActivity::class.java)
                .putExtra("searchOption", option)
        Navigator.startIntentSafely(context, intent)
    }

    @JvmStatic
    fun getTypeFromIntent(intent: Intent): String? = intent.getStringExtra("type")

    fun openPagePath(context: Context, path: String) {
        // Example: path "mynotification" becomes "<scheme>://page.jk/mynotification", with the
        // scheme read from a string resource.
        Navigator.openUrl(context, context.getString(R.string.scheme) + "://page.jk/" + path)
    }

    fun openEditPersonal(context: Context) {
        Navigator.openFragment(context, EditPersonalInfoFragment::class.java)
    }

    @JvmStatic
    fun openSchoolSelect(context: Context, onlySearch: Boolean, requestCode: Int) {
        // "is_only_search" is set from onlySearch; the result comes back under the caller's
        // requestCode.
        val intent = Intent(context, SchoolSelectActivity::class.java).putExtra("is_only_search", onlySearch)
        Navigator.launchForResult(context, intent, requestCode)
    }

    @JvmStatic
    fun openProfileBadgeList(context: Context, userIds: UserIds) {
        val intent = Intent(context, ProfileBadgeListActivity::class.java)
                .putExtra("userIds", userIds)
        Navigator.startIntentSafely(context, intent)
    }

    @JvmStatic
    fun openMarketPage(context: Context) {
        // Flags 0 parse the market URI as a plain ACTION_VIEW intent for the app store details
        // page.
        val uri = Intent.parseUri("market://details?id=com.weltatix.jike", 0)
        Navigator.startIntentSafely(context, uri)
    }

    fun openTeenFeed(context: Context) {
        Navigator.startActivity(context, TeenFeedActivity::class.java)
    }

    fun openPostLocationDetail(context: Context, poiId: String) {
        val intent = Intent(context, PostLocationDetailActivity::class.java)
                .putExtra("id", poiId)
        Navigator.startIntentSafely(context, intent)
    }

    fun openMyCollects(context: Context) {
        Navigator.openFragment(context, MyCollectsFragment::class.java)
    }

    fun openAboutPage(context: Context, showVersionUpdate: Boolean = false) {
        // "aboutAutoCheck" is the showVersionUpdate flag the caller passes, false by default.
        Navigator.openFragment(context, AboutFragment::class.java, bundleOf("aboutAutoCheck" to showVersionUpdate))
    }

    /**
     * 打开帮助FAQ页面，分类与附加属性拼接在url参数中
     */
    fun openHelpFaq(context: Context, category: String? = null, extras: Map<String, String>? = null) {

        // Example: extras {"a":"b"} are added as attachedAttributes={"a":"b"} in URL-encoded form;
        // displayHeader is always "false" and category is added as given.
        val url = Uri.parse(ServiceRegistry.get(ShareHost::class).getPageUrls().helpFaqMain)
                .buildUpon()
                .appendQueryParameter("category", category)
                .appendQueryParameter("displayHeader", "false")
                .appendQueryParameter("attachedAttributes", extras?.let { JSONObject(it).toString() })
                .build()
                .toString()
        Navigator.openUrl(context, url)
    }
}
