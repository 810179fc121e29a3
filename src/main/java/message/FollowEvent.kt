package message

/**
 * A user's follow state changed: the id of the user and whether they are now followed.
 */
class FollowEvent(val userId: String, val isFollowing: Boolean)
