package app.deeplink

import android.content.Intent
import app.account2.AccountService
import app.init.ServiceRegistry
import app.logging.LogForest
import app.router.Router
import app.router2.PathHandler
import app.route2.RouteStartCallback
import envhost.ApiEnvs
import route.Navigator
import app.util.AppContext
import com.weltatix.jike.bu.main.ui.MainActivity

object AppInitializer {

  internal val routes = DeepLinkRouter()
  private val appLifecycle = ShareAppRoute()

  /**
   * Read-only access to the single ShareAppRoute registered with Router.
   */
  internal val liAppLifecycle get() = appLifecycle

  fun register() {
    // Paths marked requireLogin open sign-in instead when nobody is signed in
    PathHandler.loginGate = { context ->
      val account = ServiceRegistry.requireService(AccountService::class)
      account.isLoggedIn.also { if (!it) account.loginService.login(context) }
    }
    // Links opened by URL (Navigator.jumpTo/openUrl) wrap other sites in the redirect service and log each route
    Navigator.install2({ ApiEnvs.redirectEnv.toUri() }, ::RouteStartCallback)
    Router.registerHandler(routes)
    Router.registerHandler(appLifecycle)
    // Relaunches MainActivity when the last activity shown was another one of this app and both account checks pass
    Router.observeActivities(AppContext.getApp()) { lastActivityClass ->
      val accountSvc = ServiceRegistry.requireService(AccountService::class)
      // If either account check fails, no activity is relaunched.
      val inProduction = accountSvc.isAuthenticated && accountSvc.isVerified()
      if (lastActivityClass != MainActivity::class.java && lastActivityClass.name.startsWith(AppContext.getApp().packageName) && inProduction) {
        LogForest.info { "launch base activity" }
        val intent = Intent(AppContext.getApp(), MainActivity::class.java)
        // Required because the start comes from the Application context, not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppContext.getApp().startActivity(intent)
      }
    }
  }
}
