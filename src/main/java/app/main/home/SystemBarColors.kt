/*
 * Holds whether the status bar and navigation bar use light styling.
 */
package app.main.home

data class SystemBarColors(
    val lightStatusBar: Boolean,
    val lightNavigationBar: Boolean,
)
