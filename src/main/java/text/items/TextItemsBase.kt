package text.items

import android.view.View
import com.weltatix.jike.library.data.server.meta.user.User

/**
 * Base of slice builders that list several users: holds the handler a tap on one user's name
 * calls with (view, that user); without one, names get the default user span.
 */
abstract class TextItemsBase {

    private var userClick: ((View, User) -> Unit)? = null

    fun setOnUserClick(block: (View, User) -> Unit) {
        userClick = block
    }

    fun clickHandler(): ((View, User) -> Unit)? = userClick
}
