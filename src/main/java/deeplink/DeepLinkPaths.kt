/*
 * Maps deep-link paths to the work done when each is opened. Each *Path object is a function run
 * against a PathHandler: it either names an Activity class for the handler to launch, or installs
 * a (Context, Intent) action object that runs on open. It may also mark the route as needing login
 * or clear-top. The action objects read string extras from the incoming Intent and navigate
 * through Navigator or JikeRouter. For the audio radio, the action first fetches posts and then
 * publishes a playlist on BusManager.
 */
package deeplink

import app.account2.AccountHelper
import android.content.Context
import android.content.Intent
import app.api.MiscRequests
import app.api.UserApi2
import com.ralrero.jike.proto.ActionType
import com.ralrero.jike.proto.ContentInfo
import com.ralrero.jike.proto.ContentInfoDsl
import com.ralrero.jike.proto.EventInfo
import com.ralrero.jike.proto.EventInfoDsl
import com.weltatix.jike.R
import com.weltatix.jike.bu.collection.MyCollectsFragment
import com.weltatix.jike.bu.finduser.ui.FindUserFragment
import com.weltatix.jike.bu.footprint.FootprintDetailActivity
import com.weltatix.jike.bu.main.ui.NewTopicListFragment
import com.weltatix.jike.bu.main.ui.mytopics.MyTopicsActivity
import com.weltatix.jike.bu.main.ui.topicdetail.TopicActivity
import com.weltatix.jike.bu.media.domain.MediaContext
import com.weltatix.jike.bu.media.domain.MediaParam
import com.weltatix.jike.business.setting.ui.PushSettingFragment
import com.weltatix.jike.business.setting.ui.SpecialWatchingFragment
import com.weltatix.jike.bu.story.ui.StorySingleActivity
import com.weltatix.jike.library.data.client.UserIds
import com.weltatix.jike.library.data.client.toUserIds
import com.weltatix.jike.library.data.server.response.message.MessageRadioListResponse
import app.common.BusManager
import app.core.JikeRouter
import setting.keywords.KeywordsFilterFragment
import app.media.state.MediaBundle
import route.Navigator
import app.router2.PathHandler
import app.page.sendEvent

/**
 * 深链路径配置。
 * 每个 *Path 对象配置 PathHandler，对应的动作对象负责打开目标页面。
 */
object DeepLinkRoutes {

    // === 话题相关 ===

    object NewTopicListPath : (PathHandler) -> Unit {
        /**
         * Installs the opener and marks the route login-only, so the opener runs only for routes
         * the handler lets through.
         */
        override fun invoke(path: PathHandler) {
            path.setAction(NewTopicListOpener)
            path.config.requireLogin()
        }
    }

    object NewTopicListOpener : (Context, Intent) -> Unit {
        /**
         * Ignores the Intent entirely; the fragment opens with no arguments from the link.
         */
        override fun invoke(context: Context, intent: Intent) {
            Navigator.openFragment(context, NewTopicListFragment::class.java)
        }
    }

    // === Story 相关 ===

    object LaunchWithExtrasPath : (PathHandler) -> Unit {
        override fun invoke(path: PathHandler) {
            path.setAction(LaunchWithExtrasAction)
        }
    }

    object LaunchWithExtrasAction : (Context, Intent) -> Unit {
        /**
         * Forwards the whole extras Bundle, which is null when the Intent carries no extras, so
         * openStoryTab decides which keys matter.
         */
        override fun invoke(activity: Context, intent: Intent) {
            JikeRouter.openStoryTab(activity, intent.extras)
        }
    }

    // === 设置 ===

    object SettingsPath : (PathHandler) -> Unit {
        override fun invoke(path: PathHandler) {
            path.config.requireLogin()
            path.setAction(SettingsOpener)
        }
    }

    object SettingsOpener : (Context, Intent) -> Unit {
        override fun invoke(context: Context, intent: Intent) {
            Navigator.openFragment(context, PushSettingFragment::class.java)
        }
    }

    // === 收藏 ===

    object MyCollectsPath : (PathHandler) -> Unit {
        override fun invoke(path: PathHandler) {
            path.setAction(MyCollectsOpener)
            path.config.requireLogin()
        }
    }

    object MyCollectsOpener : (Context, Intent) -> Unit {
        override fun invoke(context: Context, intent: Intent) {
            Navigator.openFragment(context, MyCollectsFragment::class.java)
        }
    }

    // === Story 详情 ===

    object StorySinglePath : (PathHandler) -> Unit {
        /**
         * Names an Activity class instead of an action, so the handler launches
         * StorySingleActivity itself with clear-top set.
         */
        override fun invoke(path: PathHandler) {
            path.setActivityClass(StorySingleActivity::class.java)
            path.config.clearTop()
        }
    }

    // === 音乐 ===

    object AudioRadioPath : (PathHandler) -> Unit {
        override fun invoke(path: PathHandler) {
            path.setAction(AudioRadioAction)
        }
    }

    object AudioRadioAction : (Context, Intent) -> Unit {
        override fun invoke(context: Context, intent: Intent) {
            // Without a "username" extra the action returns before any request is made, so nothing
            // opens.
            val username = intent.getStringExtra("username") ?: return
            // Playback is built only when the fetch emits; the callback keeps the Context and
            // username captured here.
            MiscRequests.fetchFmUserPosts(username).subscribe {
                sendAudioRadio(context, username, it)
            }
        }

        /**
         * Turns a radio response into a MediaBundle for whoever listens on the bus, then bumps the
         * user's play counter.
         */
        private fun sendAudioRadio(context: Context, username: String, resp: MessageRadioListResponse) {
            val scheme = context.getString(R.string.deeplink_scheme)
            val pageUrl = "$scheme://page.jk/user/$username"
            // The playlist title travels as a Pair of the response title and the user page URL
            // built above.
            val title = resp.title to pageUrl

            // 只保留带音频的动态
            val data = resp.data().orEmpty().filter { it.hasAudio() }.map {
                MediaContext(it.audio, MediaParam(it))
            }
            BusManager.post(MediaBundle(1, title, data))
            // Subscribed without handling the result, so the counter request runs independently of
            // playback.
            UserApi2.increaseMusicPlayCount(username).subscribe()
        }
    }

    // === 话题详情 ===

    object TopicDetailPath : (PathHandler) -> Unit {
        /**
         * Topic details launch TopicActivity directly, with clear-top applied by the handler.
         */
        override fun invoke(path: PathHandler) {
            path.config.clearTop()
            path.setActivityClass(TopicActivity::class.java)
        }
    }

    // === ID 打开（查看个人等） ===

    object UserIdLaunchPath : (PathHandler) -> Unit {
        override fun invoke(path: PathHandler) {
            // Installs the profile action and sets clear-top on the route.
            path.setAction(UserIdLaunchAction)
            path.config.clearTop()
        }
    }

    object UserIdLaunchAction : (Context, Intent) -> Unit {
        override fun invoke(activity: Context, intent: Intent) {
            // Missing "userId" or "id" extras become empty strings, so UserIds is always built,
            // even when both are empty.
            val userId = intent.getStringExtra("userId") ?: ""
            val id = intent.getStringExtra("id") ?: ""
            JikeRouter.openPersonalViewPager(activity, UserIds(userId, id))
        }
    }

    // === 小组件打开链接 ===

    object ShareLinkPath : (PathHandler) -> Unit {
        override fun invoke(path: PathHandler) {
            path.setAction(ShareLinkAction)
        }
    }

    object ShareLinkAction : (Context, Intent) -> Unit {
        override fun invoke(context: Context, intent: Intent) {
            // "content" is optional and only feeds the analytics event; "url" is required, and
            // without it nothing is opened or logged.
            val content = intent.getStringExtra("content")
            val url = intent.getStringExtra("url") ?: return
            // Navigation runs before the event is sent, so the event records an open already
            // requested.
            Navigator.jumpTo(context, url)
            sendEvent {
                // The event is titled "open_from_widget" with ActionType.CLICK stored in its
                // picture field.
                eventInfo = EventInfoDsl.create(EventInfo.newBuilder()).also {
                    it.title = "open_from_widget"
                    it.picture = ActionType.CLICK
                }.build()
                contentInfo = ContentInfoDsl.create(ContentInfo.newBuilder()).also {
                    // The widget's content text goes into the url field (empty when absent), and
                    // the target URL goes into summary.
                    it.url = content.orEmpty()
                    it.summary = url
                }.build()
            }
        }
    }

    // === 我的话题 ===

    object MyTopicsPath : (PathHandler) -> Unit {
        override fun invoke(path: PathHandler) {
            // Launches MyTopicsActivity directly, but only for logged-in users.
            path.setActivityClass(MyTopicsActivity::class.java)
            path.config.requireLogin()
        }
    }

    // === 足迹 ===

    object FootprintPath : (PathHandler) -> Unit {
        override fun invoke(path: PathHandler) {
            // Sets clear-top before installing the footprint action.
            path.config.clearTop()
            path.setAction(FootprintDetailAction)
        }
    }

    object FootprintDetailAction : (Context, Intent) -> Unit {
        override fun invoke(activity: Context, intent: Intent) {
            val id = intent.getStringExtra("id") ?: ""
            // The "id" extra is passed as the username of UserIds, defaulting to an empty string,
            // and the launch goes through startIntentSafely.
            Navigator.startIntentSafely(activity, Intent(activity, FootprintDetailActivity::class.java).putExtra("userIds", UserIds(username = id)))
        }
    }

    // === 特别关注 ===

    object SpecialWatchingPath : (PathHandler) -> Unit {
        /**
         * No login requirement is set here; access is gated inside the action instead.
         */
        override fun invoke(path: PathHandler) {
            path.setAction(SpecialWatchingAction)
        }
    }

    object SpecialWatchingAction : (Context, Intent) -> Unit {
        override fun invoke(context: Context, intent: Intent) {
            // Only sponsor accounts get the fragment; for anyone else the link silently does
            // nothing.
            if (AccountHelper.getInstance().isSponsor) {
                Navigator.openFragment(context, SpecialWatchingFragment::class.java)
            }
        }
    }

    // === 找人 ===

    object FindUserPath : (PathHandler) -> Unit {
        override fun invoke(path: PathHandler) {
            // Marks the route login-only before installing the find-user action.
            path.config.requireLogin()
            path.setAction(FindUserAction)
        }
    }

    object FindUserAction : (Context, Intent) -> Unit {
        override fun invoke(context: Context, intent: Intent) {
            Navigator.openFragment(context, FindUserFragment::class.java)
        }
    }

    // === 当前用户 ===

    object CurrentUserPath : (PathHandler) -> Unit {
        override fun invoke(path: PathHandler) {
            path.setAction(CurrentUserProfileAction)
        }
    }

    object CurrentUserProfileAction : (Context, Intent) -> Unit {
        override fun invoke(activity: Context, intent: Intent) {
            // Ignores the Intent and opens the badge list of the currently signed-in account,
            // taken from AccountHelper.
            JikeRouter.openProfileBadgeList(activity, AccountHelper.getInstance().me.toUserIds())
        }
    }

    // === 关键词 ===

    object FeatureFragmentPath : (PathHandler) -> Unit {
        /**
         * Like SpecialWatchingPath, the route sets no login flag and relies on the action's
         * sponsor check.
         */
        override fun invoke(path: PathHandler) {
            path.setAction(FeatureFragmentAction)
        }
    }

    object FeatureFragmentAction : (Context, Intent) -> Unit {
        override fun invoke(context: Context, intent: Intent) {
            // Non-sponsor accounts get no navigation and no feedback from this action.
            if (AccountHelper.getInstance().isSponsor) {
                Navigator.openFragment(context, KeywordsFilterFragment::class.java)
            }
        }
    }
}
