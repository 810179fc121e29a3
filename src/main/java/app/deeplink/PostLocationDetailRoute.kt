/*
 * Launches PostLocationDetailActivity for this route and marks the route's config with
 * requireLogin.
 */
package app.deeplink

import app.router2.PathHandler
import com.weltatix.jike.bu.lbs.ui.PostLocationDetailActivity

object PostLocationDetailRoute {

    fun define(path: PathHandler) = path.run {
        setActivityClass(PostLocationDetailActivity::class.java)
        config.requireLogin()
    }
}
