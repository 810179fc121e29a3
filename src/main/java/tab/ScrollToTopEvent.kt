package tab

/**
 * Asks the tab's feed to go back to its first item, scrolling smoothly or jumping.
 */
class ScrollToTopEvent(val isSmooth: Boolean = true)
