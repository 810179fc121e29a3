package entry

/**
 * The app's main screen, the one a task returns to.
 */
interface AppMainPage
