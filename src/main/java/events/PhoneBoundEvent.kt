package events

/**
 * Posted on the event bus once a phone number has been bound to the account.
 */
class PhoneBoundEvent
