package tg

/** Asks the live rooms' pager to stop (locked) or allow swiping between rooms. */
class ScrollLockEvent(val locked: Boolean)
