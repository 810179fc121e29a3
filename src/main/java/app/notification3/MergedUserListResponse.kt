package app.notification3

import androidx.annotation.Keep
import com.weltatix.jike.library.data.domain.ListResponse
import com.weltatix.jike.library.data.server.meta.user.User

/**
 * The users merged into one notification, with the title the merged-users page shows
 * (MergedUserListFragment sets it on its host screen when present).
 */
@Keep
class MergedUserListResponse : ListResponse<User>() {
    var title: String? = null
}
