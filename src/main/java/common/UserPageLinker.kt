package common

import android.view.View
import app.core.JikeRouter
import com.weltatix.jike.library.data.server.meta.user.User

/** Makes a view open a user's page when tapped. */
object UserPageLinker {
    fun bind(view: View, user: User) {
        view.setOnClickListener { JikeRouter.openUserPersonal(it.context, user) }
    }
}
