package app.dismiss

/**
 * Marks a page that lays itself out in a CoordinatorLayout of its own (app bar that collapses
 * over its pager), such as the discovery tab.
 */
interface CoordinateAware
