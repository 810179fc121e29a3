package app.deeplink

import android.net.Uri
import app.account2.AccountHelper
import app.core.JikeRouter
import app.init.ServiceRegistry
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
import route.Navigator
import routing.RouteResponseData

class DeepLinkRouter : UriMatchHandler(Uri.parse("jike://page.jk")) {
    override fun canHandle(uriRequest: RouteResponseData): Boolean {
        if (super.canHandle(uriRequest)) {
            val path = uriRequest.uri.path
            // These paths are always handled, whatever the account state
            when(path){
                "/feed" -> return true
                "/recommend" -> return true
                "/web" -> return true
            }
            // In teen mode every other path is diverted: the teen feed is opened here as a side
            // effect, and false stops this handler from dispatching the original request.
            if(AccountHelper.getInstance().isTeenModeEnabled){
                JikeRouter.openTeenFeed(uriRequest.context)
                return false
            }
            return true
        }
        return false
    }
    init {
        addPath("me") {
            // Only "me", "search", "networkdiagnostic" and "scan" call skipLoginCheck. Every other
            // entry keeps the config's default.
            config.skipLoginCheck()
            // Rebuilds the URI with a scheme read from a string resource plus
            // "://page.jk/user/me". It is handed to Navigator.openUrl rather than opening a screen
            // directly.
            action { context, _ ->
                Navigator.openUrl(context, context.getString(2131886570) + "://page.jk/user/me")
            }
        }
        addPath("topic", TopicDetailPath)
        addPath("followedtimeline", PersonalUpdateRoute)
        addPath("user", SecondTabRoute)
        addPath("search") {
            activity(SearchActivity::class.java)
            config.skipLoginCheck()
        }
        addPath("web", WebActivityPath)
        addPath("editpersonalinfo", PersonalPath)
        addPath("user/me", OpenMeTabPath)
        addPath("accountbindlist", ShowSettingsRoute)
        addPath("networkdiagnostic") {
            activity(DiagnoseActivity::class.java)
            config.skipLoginCheck()
        }
        addPath("system/notificationsettings") {
            action { act, _ ->
                JikeRouter.openNotificationSettings(act)
            }
        }
        addPath("scan") {
            activity(ScanActivity::class.java)
            config.skipLoginCheck()
        }
        addPath("login", LoginDialogRoute)
        addPath("post", ExtrasRoute)
        addPath("recommend", MainHomeRoute)
        addPath("homemade", CareTabRoute)
        addPath("homemade/settings", ExploreRoute)
        addPath("mynotification", NotificationTabRoute)
        addPath("location", PostLocationDetailRoute)
        addPath("originalPost", OriginalPostMessageRoute)
        addPath("repost", RepostMessageRoute)
        addPath("originalPost/redirect", MessageRedirectRoute)
        addPath("comment", CommentDetailPath)
        addPath("nearby", MainTabPath)
        addPath("shareapp", CoroutinePath)
        addPath("topic/involvedUsers", IntentOpenPath)
        addPath("mergedMentions", CancelNotificationPath)
        addPath("newtopiclist", NewTopicListPath)
        addPath("favorite", MyCollectsPath)
        addPath("mytopics", MyTopicsPath)
        addPath("addfriends", FindUserPath)
        addPath("systemnotification", ClearCachePath)
        addPath("settings", OpenSettingsPath)
        addPath("about") {
            action { context, _ ->
                JikeRouter.openAboutPage(context)
            }
        }
        // Same page as "about", with the extra flag set to true.
        addPath("about/autocheck") {
            action { context, _ ->
                JikeRouter.openAboutPage(context, true)
            }
        }
        addPath("settings/display") {
            action { context, _ ->
                Navigator.openFragment(context, DisplaySettingsFragment::class.java)
            }
        }
        addPath("settings/privacy") {
            action { context, _ ->
                Navigator.openFragment(context, SettingsPrivacyFragment::class.java)
            }
        }
        addPath("settings/push", ServiceInitRoute)
        addPath("shareProfile", PostDetailRoute)
        addPath("modifyphone", ShowHintRoute)
        addPath("bindphone", ShowUserRoute)
        addPath("editLocation", LocationChooserRoute)
        addPath("discovertopic", MyTopicsRoute)
        addPath("debug", DebugRoute)
        addPath("hashtag", HashTagDetailRoute)
        addPath("videoflow", MessageLoadPath)
        addPath("subscribedTopics", TopicIntentPath)
        addPath("personalLogin", UserActionPath)
        addPath("personalMore", OpenPagePath)
        addPath("alert", ShowDialogPath)
        addPath("createstory", LaunchWithExtrasPath)
        addPath("story", StorySinglePath)
        addPath("userstory", UserIdLaunchPath)
        addPath("footprint", FootprintPath)
        addPath("user/medals", CurrentUserPath)
        addPath("respect", OpenByIdPath)
        addPath("myrespect", OpenCurrentUserPath)
        addPath("editSchool") {
            action { activity, _ ->
                Navigator.startActivity(activity, EditSchoolActivity::class.java)
            }
        }
        addPath("editIndustry") {
            activity(EditIndustryActivity::class.java)
        }
        addPath("editBirthday") {
            action { context, _ ->
                Navigator.openFragment(
                    context,
                    EditPersonalInfoFragment::class.java,
                    ("edit_personal_item" to "birthday").toBundle()
                )
            }
        }
        addPath("editSponsorIcon", SponsorEditRoute)
        addPath("editAvatar", AvatarEditRoute)
        addPath("editScreenName", ScreenNameEditRoute)
        addPath("editRelationshipState", RelationshipStatusRoute)
        addPath("following", FollowingListRoute)
        addPath("follower", FollowerListRoute)
        addPath("relatedUsers", IndirectFollowingRoute)
        addPath("subscribeTopic", TopicRoute)
        addPath("updateProfile", SetGenderRoute)
        addPath("authorize/notification", LaunchPath)
        addPath("authorize/location", LocationPermissionPath)
        addPath("avatarGreets", NotificationPath)
        addPath("teenager", ShowContextPath)
        addPath("setting/push", SettingsPath)
        addPath("openRadio", AudioRadioPath)
        addPath("openFromWidget", ShareLinkPath)
        addPath("specialconcernlist", SpecialWatchingPath)
        addPath("keywordfilterlist", FeatureFragmentPath)
        addPath("changeappicon", OpenGatedPagePath)
        addPath("avatarPreview") {
            // The incoming intent's extras are forwarded unchanged, so the fragment receives
            // whatever arguments the link carried, possibly none.
            action { context, intent ->
                Navigator.launchFragment(context, AvatarPreviewFragment::class.java, intent.extras)
            }
        }
        addPath("mail/thread") {
            action { ctx, _ ->
                ServiceRegistry.requireService(LetterActions::class).openInbox(ctx)
            }
        }
        addPath("mail/replies") {
            action { context, intent ->
                val letterActions = ServiceRegistry.requireService(LetterActions::class)
                // A missing threadId becomes an empty string, while a missing midId is passed on
                // as null.
                val threadId = intent.getStringExtra("threadId") ?: ""
                val midId = intent.getStringExtra("midId")
                letterActions.openLetter(context, threadId, midId)
            }
        }
        addPath("mail/writing", UsernameRoute)
        addPath("/mywallet", SettingsRoute)
        addPath("/mywallet/income", IncomeBillRoute)
        addPath("/mywallet/billing", BillingListRoute)
        addPath("/mywallet/withdraw", WithdrawBillRoute)
        addPath("/verifiedIconDialog", ShareProductRoute)
    }
}
