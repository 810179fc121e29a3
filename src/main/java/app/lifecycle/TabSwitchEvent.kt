package app.lifecycle

/**
 * Posted on the bus to switch the search pager to the tab at [position] and search the current
 * query there.
 */
class TabSwitchEvent(val position: Int)
