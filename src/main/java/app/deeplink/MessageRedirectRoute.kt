/*
 * Launches MessageRedirectActivity for this route and marks the route's config with requireLogin.
 */
package app.deeplink

import app.router2.PathHandler
import com.weltatix.jike.bu.comment.ui.MessageRedirectActivity

object MessageRedirectRoute {

    fun define(path: PathHandler) = path.run {
        setActivityClass(MessageRedirectActivity::class.java)
        config.requireLogin()
    }
}
