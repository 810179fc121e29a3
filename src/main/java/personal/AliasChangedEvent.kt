package personal

/**
 * Posted on the bus after the alias of a followed user was saved.
 */
class AliasChangedEvent
