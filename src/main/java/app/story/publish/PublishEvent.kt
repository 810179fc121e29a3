package app.story.publish

/**
 * Posted on the bus when the story viewer should move on to the next user's stories.
 */
class PublishEvent
