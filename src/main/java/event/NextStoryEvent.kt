package event

/**
 * Asks the story pager to move on to the next user's stories.
 */
class NextStoryEvent
