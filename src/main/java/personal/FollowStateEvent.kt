package personal

/**
 * Posted by the profile header when its user is unfollowed.
 */
class FollowStateEvent
