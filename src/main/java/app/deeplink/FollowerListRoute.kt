/*
 * Requires login, then opens a user-list screen backed by the follower-list endpoint, using the
 * intent's userId, id and title extras.
 */
package app.deeplink

import app.core.JikeRouter
import app.router2.PathHandler
import com.weltatix.jike.library.data.client.UserIds

object FollowerListRoute {

    fun define(path: PathHandler) = path.run {
        config.requireLogin()
        setAction { activity, intent ->
            val uid = intent.getStringExtra("userId") ?: ""
            val userId = intent.getStringExtra("id") ?: ""
            val title = intent.getStringExtra("title") ?: ""
            JikeRouter.openUserList(activity, title, "/userRelation/getFollowerList", UserIds(uid, userId), 40)
        }
    }
}
