/*
 * Base that holds an optional listener for clicks on a user, given the view and the user.
 */
package app.feed.item

import android.view.View
import com.weltatix.jike.library.data.server.meta.user.User

abstract class UserClickBinding {

    var userClickListener: ((View, User) -> Unit)? = null
}
