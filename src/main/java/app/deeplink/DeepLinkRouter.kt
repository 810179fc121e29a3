package app.deeplink

import android.net.Uri
import app.account2.AccountHelper
import appicon.AppIconListFragment
import com.weltatix.jike.bu.main.ui.MainActivity
import com.weltatix.jike.business.setting.ui.SettingsFragment
import com.weltatix.jike.library.data.client.UserIds
import com.weltatix.jike.library.data.client.toUserIds
import app.notification.stats.NotificationStatsService
import route.Navigator
import app.router2.PathHandler
import app.init.ServiceRegistry
import app.core.JikeRouter
import app.letter.LetterActions
import app.router2.UriMatchHandler
import app.theme.toBundle
import com.weltatix.jike.bu.debug.ui.DiagnoseActivity
import com.weltatix.jike.bu.personal.ui.EditIndustryActivity
import com.weltatix.jike.bu.personal.ui.EditPersonalInfoFragment
import com.weltatix.jike.bu.personal.ui.EditSchoolActivity
import com.weltatix.jike.bu.scan.ScanActivity
import com.weltatix.jike.bu.search.ui.SearchActivity
import com.weltatix.jike.business.setting.ui.DisplaySettingsFragment
import com.weltatix.jike.business.setting.ui.SettingsPrivacyFragment
import picture2.AvatarPreviewFragment
import route.RouteResponseData
import deeplink.DeeplinkRoutes
import deeplink.DeepLinkRoutes
import routing.WebActivityPath
import routing.CommentDetailPath
import routing.MessageLoadPath
import routing.PersonalPath
import routing.MainTabPath
import routing.TopicIntentPath
import routing.LaunchPath
import routing.CoroutinePath
import routing.UserActionPath
import routing.LocationPermissionPath
import routing.IntentOpenPath
import routing.OpenPagePath
import routing.NotificationPath
import routing.CancelNotificationPath
import routing.ShowDialogPath
import routing.ShowContextPath


class DeepLinkRouter : UriMatchHandler(Uri.parse("jike://page.jk")) {
    /**
     * Returns true only when the base matcher accepts the request and teen mode does not intercept
     * it. A rejected base match returns false without any side effect.
     */
    override fun canHandle(uriRequest: RouteResponseData): Boolean {
        if (super.canHandle(uriRequest)) {
            // uri.path keeps its leading slash, so the cases below compare against "/feed" rather
            // than "feed".
            val path = uriRequest.uri.path
            // These paths are always handled, whatever the account state
            when(path){
                "/feed" -> return true
                "/recommend" -> return true
                "/web" -> return true
            }
            // This check has a side effect. With teen mode on, a request for /settings opens the
            // teen feed here and is then declined, so this router does not run the settings
            // action. A request for /web returned true above and is still accepted.
            if(AccountHelper.getInstance().isTeenModeEnabled){
                JikeRouter.openTeenFeed(uriRequest.context)
                return false
            }
            return true
        }
        return false
    }
    /**
     * Every path is registered once, when the router is built. AppInitializer creates a single
     * instance and hands it to Router.registerHandler.
     */
    init {
        addPath("me") {
            config.skipLoginCheck()
            // Skips the login check here and reopens as a user/me URL whose scheme is read from a
            // string resource. Any login requirement is left to whatever handles that URL.
            setAction { context, _ ->
                Navigator.openUrl(context, context.getString(2131886570) + "://page.jk/user/me")
            }
        }
        addPath("topic", DeepLinkRoutes.TopicDetailPath)
        addPath("followedtimeline", DeeplinkRoutes.PersonalUpdateRoute::configure)
        addPath("user", DeeplinkRoutes.SecondTabRoute::configure)
        // Search, network diagnostic and scan open their activities directly through
        // setActivityClass and skip the login check. editIndustry below uses setActivityClass
        // without that mark.
        addPath("search") {
            setActivityClass(SearchActivity::class.java)
            config.skipLoginCheck()
        }
        addPath("web", WebActivityPath)
        addPath("editpersonalinfo", PersonalPath)
        addPath("user/me", OpenMeTabPath)
        addPath("accountbindlist", ShowSettingsRoute::define)
        addPath("networkdiagnostic") {
            setActivityClass(DiagnoseActivity::class.java)
            config.skipLoginCheck()
        }
        addPath("system/notificationsettings") {
            // Uses an action instead of a fixed activity. The action receives the context and the
            // incoming intent, which is unused here.
            setAction { act, _ ->
                JikeRouter.openNotificationSettings(act)
            }
        }
        addPath("scan") {
            setActivityClass(ScanActivity::class.java)
            config.skipLoginCheck()
        }
        addPath("login", DeeplinkRoutes.LoginDialogRoute::configure)
        addPath("post", DeeplinkRoutes.ExtrasRoute::configure)
        addPath("recommend", DeeplinkRoutes.MainHomeRoute::configure)
        addPath("homemade", DeeplinkRoutes.CareTabRoute::configure)
        addPath("homemade/settings", ExploreRoute::define)
        addPath("mynotification", NotificationTabRoute::define)
        addPath("location", PostLocationDetailRoute::define)
        addPath("originalPost", OriginalPostMessageRoute::define)
        addPath("repost", RepostMessageRoute::define)
        addPath("originalPost/redirect", MessageRedirectRoute::define)
        addPath("comment", CommentDetailPath)
        addPath("nearby", MainTabPath)
        addPath("shareapp", CoroutinePath)
        addPath("topic/involvedUsers", IntentOpenPath)
        addPath("mergedMentions", CancelNotificationPath)
        addPath("newtopiclist", DeepLinkRoutes.NewTopicListPath)
        addPath("favorite", DeepLinkRoutes.MyCollectsPath)
        addPath("mytopics", DeepLinkRoutes.MyTopicsPath)
        addPath("addfriends", DeepLinkRoutes.FindUserPath)
        addPath("systemnotification", ClearCachePath)
        addPath("settings", OpenSettingsPath)
        addPath("about") {
            setAction { context, _ ->
                JikeRouter.openAboutPage(context)
            }
        }
        // Opens the same page as about; only this sub-path passes true as the second argument.
        addPath("about/autocheck") {
            setAction { context, _ ->
                JikeRouter.openAboutPage(context, true)
            }
        }
        // The settings sub-pages are fragments opened through Navigator.openFragment, not
        // activities.
        addPath("settings/display") {
            setAction { context, _ ->
                Navigator.openFragment(context, DisplaySettingsFragment::class.java)
            }
        }
        addPath("settings/privacy") {
            setAction { context, _ ->
                Navigator.openFragment(context, SettingsPrivacyFragment::class.java)
            }
        }
        addPath("settings/push", DeeplinkRoutes.ServiceInitRoute::configure)
        addPath("shareProfile", DeeplinkRoutes.PostDetailRoute::configure)
        addPath("modifyphone", ShowHintRoute::define)
        addPath("bindphone", ShowUserRoute::define)
        addPath("editLocation", LocationChooserRoute::define)
        addPath("discovertopic", MyTopicsRoute::define)
        addPath("debug", DebugRoute::define)
        addPath("hashtag", HashTagDetailRoute::define)
        addPath("videoflow", MessageLoadPath)
        addPath("subscribedTopics", TopicIntentPath)
        addPath("personalLogin", UserActionPath)
        addPath("personalMore", OpenPagePath)
        addPath("alert", ShowDialogPath)
        addPath("createstory", DeepLinkRoutes.LaunchWithExtrasPath)
        addPath("story", DeepLinkRoutes.StorySinglePath)
        addPath("userstory", DeepLinkRoutes.UserIdLaunchPath)
        addPath("footprint", DeepLinkRoutes.FootprintPath)
        addPath("user/medals", DeepLinkRoutes.CurrentUserPath)
        addPath("respect", OpenByIdPath)
        addPath("myrespect", OpenCurrentUserPath)
        // editSchool starts its activity from an action through Navigator.startActivity.
        // editIndustry below registers the class with setActivityClass instead.
        addPath("editSchool") {
            setAction { activity, _ ->
                Navigator.startActivity(activity, EditSchoolActivity::class.java)
            }
        }
        addPath("editIndustry") {
            setActivityClass(EditIndustryActivity::class.java)
        }
        // The birthday editor reuses EditPersonalInfoFragment and selects the birthday item
        // through the edit_personal_item bundle entry.
        addPath("editBirthday") {
            setAction { context, _ ->
                Navigator.openFragment(
                    context,
                    EditPersonalInfoFragment::class.java,
                    ("edit_personal_item" to "birthday").toBundle()
                )
            }
        }
        addPath("editSponsorIcon", DeeplinkRoutes.SponsorEditRoute::configure)
        addPath("editAvatar", DeeplinkRoutes.AvatarEditRoute::configure)
        addPath("editScreenName", DeeplinkRoutes.ScreenNameEditRoute::configure)
        addPath("editRelationshipState", DeeplinkRoutes.RelationshipStatusRoute::configure)
        addPath("following", FollowingListRoute::define)
        addPath("follower", FollowerListRoute::define)
        addPath("relatedUsers", IndirectFollowingRoute::define)
        addPath("subscribeTopic", TopicRoute::define)
        addPath("updateProfile", SetGenderRoute::define)
        addPath("authorize/notification", LaunchPath)
        addPath("authorize/location", LocationPermissionPath)
        addPath("avatarGreets", NotificationPath)
        addPath("teenager", ShowContextPath)
        addPath("setting/push", DeepLinkRoutes.SettingsPath)
        addPath("openRadio", DeepLinkRoutes.AudioRadioPath)
        addPath("openFromWidget", DeepLinkRoutes.ShareLinkPath)
        addPath("specialconcernlist", DeepLinkRoutes.SpecialWatchingPath)
        addPath("keywordfilterlist", DeepLinkRoutes.FeatureFragmentPath)
        addPath("changeappicon", OpenGatedPagePath)
        // Forwards the incoming intent's extras unchanged to the preview fragment. If the link
        // carried none, extras is null and is passed on as null.
        addPath("avatarPreview") {
            setAction { context, intent ->
                Navigator.openFragment(context, AvatarPreviewFragment::class.java, intent.extras)
            }
        }
        // LetterActions is looked up from ServiceRegistry each time the path runs, not when the
        // router is built.
        addPath("mail/thread") {
            setAction { ctx, _ ->
                ServiceRegistry.requireService(LetterActions::class).openInbox(ctx)
            }
        }
        addPath("mail/replies") {
            setAction { context, intent ->
                val letterActions = ServiceRegistry.requireService(LetterActions::class)
                // A missing threadId extra becomes an empty string, while a missing midId stays
                // null and is passed on as null.
                val threadId = intent.getStringExtra("threadId") ?: ""
                val midId = intent.getStringExtra("midId")
                letterActions.openLetter(context, threadId, midId)
            }
        }
        addPath("mail/writing", DeeplinkRoutes.UsernameRoute::configure)
        addPath("/mywallet", DeeplinkRoutes.SettingsRoute::configure)
        addPath("/mywallet/income", DeeplinkRoutes.IncomeBillRoute::configure)
        addPath("/mywallet/billing", DeeplinkRoutes.BillingListRoute::configure)
        addPath("/mywallet/withdraw", DeeplinkRoutes.WithdrawBillRoute::configure)
        addPath("/verifiedIconDialog", ShareProductRoute::define)
    }


  /**
   * Opens the main settings fragment. Like the other nested objects, it implements (PathHandler)
   * -> Unit so addPath can take the object itself; invoke only forwards to configure.
   */
  object OpenSettingsPath : (PathHandler) -> Unit {
        fun configure(path: PathHandler): Unit = with(path) {
      setAction { context, _ -> Navigator.openFragment(context, SettingsFragment::class.java) }
    }

        override fun invoke(pathHandler: PathHandler) {
            configure(pathHandler)
        }

    }

  /**
   * Requires login, then calls clearUnread on NotificationStatsService with the context when the
   * path runs.
   */
  object ClearCachePath : (PathHandler) -> Unit {
        fun configure(path: PathHandler): Unit = with(path) {
      config.requireLogin()
      setAction { context, _ ->
        ServiceRegistry.requireService(NotificationStatsService::class).clearUnread(context)
      }
    }

        override fun invoke(pathHandler: PathHandler) {
            configure(pathHandler)
        }

    }

  /**
   * Opens the app icon list only when AccountHelper reports a sponsor. For anyone else the action
   * returns without navigating or showing anything.
   */
  object OpenGatedPagePath : (PathHandler) -> Unit {
        fun configure(path: PathHandler): Unit = with(path) {
      setAction { context, _ ->
        if (AccountHelper.getInstance().isSponsor()) {
          Navigator.openFragment(context, AppIconListFragment::class.java)
        }
      }
    }

        override fun invoke(pathHandler: PathHandler) {
            configure(pathHandler);
        }

    }

  /**
   * Skips the login check and opens the personal pager for the id extra. A request with no id
   * extra still opens the pager, with UserIds(id = "").
   */
  object OpenByIdPath : (PathHandler) -> Unit {
        fun configure(path: PathHandler): Unit = with(path) {
      config.skipLoginCheck()
      setAction { context, intent ->
        val id = intent.getStringExtra("id") ?: ""
        JikeRouter.openPersonalViewPager(context, UserIds(id = id))
      }
    }

        override fun invoke(pathHandler: PathHandler) {
            configure(pathHandler);
        }

    }

  /**
   * Unlike OpenByIdPath, this reads no extras and sets no login mark of its own. The id comes from
   * the signed-in account through AccountHelper.me and toUserIds.
   */
  object OpenCurrentUserPath : (PathHandler) -> Unit {
        fun configure(path: PathHandler): Unit = with(path) {
      setAction { context, _ ->
        val myId = AccountHelper.getInstance().me
        JikeRouter.openPersonalViewPager(context, myId.toUserIds())
      }
    }

        override fun invoke(pathHandler: PathHandler) {
            configure(pathHandler);
        }

    }

  /**
   * Reuses the incoming intent and retargets it at MainActivity on the me tab. Any other extras
   * the link carried therefore reach MainActivity as well.
   */
  object OpenMeTabPath : (PathHandler) -> Unit {
        fun configure(path: PathHandler): Unit = with(path) {
      // has_unread_stories is true only when showHalo is exactly "true"; "True", "1" or a missing
      // extra all give false. A missing tab extra leaves secondTabName null.
      setAction { context, intent ->
        intent.setClass(context, MainActivity::class.java)
          .putExtra("tabName", "tab_me")
          .putExtra("secondTabName", intent.getStringExtra("tab"))
          .putExtra("has_unread_stories", intent.getStringExtra("showHalo") == "true")
        Navigator.startIntentSafely(context, intent)
      }
      config.requireLogin()
    }

        override fun invoke(pathHandler: PathHandler) {
            configure(pathHandler)
        }

    }

}
