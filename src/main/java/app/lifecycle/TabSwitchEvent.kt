package app.lifecycle

/**
 * An activity that only passes the user on to another screen (the splash, the deep-link entry).
 */
interface TabSwitchEvent
