/*
 * Opens MessageActivity with the type extra REPOST after requiring login, sharing the activity
 * with OriginalPostMessageRoute.
 */
package app.deeplink

import app.router2.PathHandler
import com.weltatix.jike.bu.comment.ui.MessageActivity

object RepostMessageRoute {

    fun define(path: PathHandler) = path.run {
        setActivityClass(MessageActivity::class.java)
        config.requireLogin()
        addExtras("type" to "REPOST")
    }
}
