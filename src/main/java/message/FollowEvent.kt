package message

/** Posted on the event bus when the current user's follow state of a user changes. */
class FollowEvent(val userId: String, val isFollowing: Boolean)
