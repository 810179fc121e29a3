package search

/**
 * Posted on the bus after the home activity tabs config ("activityTabs") was fetched again, so
 * the tab bars rebuild from the stored activities.
 */
class ActivityTabsChangedEvent
