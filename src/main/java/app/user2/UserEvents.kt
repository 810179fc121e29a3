package app.user2

import com.weltatix.jike.library.data.client.UserIds
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.response.user.UserResponse

/**
 * Posted on the bus when the counts of the user [userIds] changed.
 */
class UserStatsChangeEvent(val userIds: UserIds)

/**
 * Posted on the bus when a profile was loaded, from the local cache ([isLocal]) or the server.
 */
class UserProfileLoadedEvent(val response: UserResponse, val isLocal: Boolean)

/**
 * Posted on the bus when [user]'s profile information changed.
 */
class UserInfoChangedEvent(val user: User)

/**
 * Posted on the bus when [user]'s avatar decorations changed.
 */
class UserDecorationEvent(val user: User)

/**
 * Posted on the bus when the relation (follow, block) with [user] changed.
 */
class UserRelationEvent(val user: User)

/**
 * Posted on the bus when the user's collections changed.
 */
class CollectionUpdateEvent
