package app.deeplink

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
import app.share10.ShareHost

/**
 * Each path object is a (PathHandler) -> Unit whose invoke only forwards to configure, so it can
 * be passed wherever a path setup function is expected.
 */
class DeepLinkRouter {

  object OpenSettingsPath : (PathHandler) -> Unit {
        fun configure(path: PathHandler): Unit = with(path) {
      action { context, _ -> Navigator.openFragment(context, SettingsFragment::class.java) }
    }

        override fun invoke(pathHandler: PathHandler) {
            configure(pathHandler)
        }

    }

  object ClearCachePath : (PathHandler) -> Unit {
        fun configure(path: PathHandler): Unit = with(path) {
      // Marks this path as needing a logged-in user before the unread-clearing action.
      getConfig().requireLogin()
      action { context, _ ->
        ServiceRegistry.requireService(NotificationStatsService::class).clearUnread(context)
      }
    }

        override fun invoke(pathHandler: PathHandler) {
            configure(pathHandler)
        }

    }

  object OpenGatedPagePath : (PathHandler) -> Unit {
        fun configure(path: PathHandler): Unit = with(path) {
      action { context, _ ->
        if (AccountHelper.getInstance().isSponsor()) {
          Navigator.openFragment(context, AppIconListFragment::class.java)
        }
      }
    }

        override fun invoke(pathHandler: PathHandler) {
            configure(pathHandler);
        }

    }

  object OpenByIdPath : (PathHandler) -> Unit {
        fun configure(path: PathHandler): Unit = with(path) {
      // Unlike the login-gated paths, this one is marked as usable without an account.
      getConfig().allowAnonymous()
      action { context, intent ->
        val id = intent.getStringExtra("id") ?: ""
        ServiceRegistry.requireService(ShareHost::class)
          .launcher()
          .launch(context, UserIds(id = id))
      }
    }

        override fun invoke(pathHandler: PathHandler) {
            configure(pathHandler);
        }

    }

  object OpenCurrentUserPath : (PathHandler) -> Unit {
        fun configure(path: PathHandler): Unit = with(path) {
      action { context, _ ->
        val myId = AccountHelper.getInstance().getMe()
        ServiceRegistry.requireService(ShareHost::class)
          .launcher()
          .launch(context, myId.toUserIds())
      }
    }

        override fun invoke(pathHandler: PathHandler) {
            configure(pathHandler);
        }

    }

  object OpenMeTabPath : (PathHandler) -> Unit {
        fun configure(path: PathHandler): Unit = with(path) {
      action { context, intent ->
        intent.setClass(context, MainActivity::class.java)
          .putExtra("tabName", "tab_me")
          .putExtra("secondTabName", intent.getStringExtra("tab"))
          .putExtra("has_unread_stories", intent.getStringExtra("showHalo") == "true")
        Navigator.startIntentSafely(context, intent)
      }
      // Login requirement is added after the action for this path.
      getConfig().requireLogin()
    }

        override fun invoke(pathHandler: PathHandler) {
            configure(pathHandler)
        }

    }

}
