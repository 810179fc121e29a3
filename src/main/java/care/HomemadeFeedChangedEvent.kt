package care

/**
 * Posted on the event bus by the display settings page when the "只看功能" (homemade feed)
 * preference is read or changed; it carries no data.
 */
class HomemadeFeedChangedEvent
