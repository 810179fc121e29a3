package app.homepage.sheet

/**
 * The menu panel's name for a [HomePageMenu] entry.
 */
typealias HomePageMenuItem = HomePageMenu
