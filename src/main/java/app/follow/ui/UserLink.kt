/*
 * Opens a user's profile by routing a URL built from the user id.
 */
package app.follow.ui

import android.content.Context
import com.weltatix.jike.library.data.server.meta.user.User
import route.Navigator

fun Context.openUserProfile(user: User) {
    Navigator.openUrl(this, "jike://page.jk/user/${user.id()}")
}
