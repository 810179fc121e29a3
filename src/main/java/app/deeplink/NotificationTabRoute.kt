/*
 * Opens MainActivity with the tabName extra tab_notification, after marking the route's config
 * with requireLogin.
 */
package app.deeplink

import app.router2.PathHandler
import com.weltatix.jike.bu.main.ui.MainActivity

object NotificationTabRoute {

    fun define(path: PathHandler) = path.run {
        setActivityClass(MainActivity::class.java)
        addExtras("tabName" to "tab_notification")
        config.requireLogin()
    }
}
