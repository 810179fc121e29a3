package app.personal

/**
 * Asks the personal page to load its user again.
 */
class PersonalRefreshEvent

/**
 * Posted on the bus after the signed-in user's own profile was edited.
 */
class SelfProfileUpdateEvent
