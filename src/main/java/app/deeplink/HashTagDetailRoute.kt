/*
 * Launches HashTagDetailActivity for this route and marks the route's config with requireLogin.
 */
package app.deeplink

import app.router2.PathHandler
import com.weltatix.jike.bu.hashtag.HashTagDetailActivity

object HashTagDetailRoute {

    fun define(path: PathHandler) = path.run {
        setActivityClass(HashTagDetailActivity::class.java)
        config.requireLogin()
    }
}
