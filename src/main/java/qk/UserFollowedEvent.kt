package qk

import com.weltatix.jike.library.data.server.meta.user.User

/** A user was followed from a view (source) of the app. */
class UserFollowedEvent(val user: User, val source: Any)
