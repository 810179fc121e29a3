package launchcheck

import android.app.Activity
import ui.TeenModeDialog

/**
 * What the main screen checks once it has settled: the periodic teen-mode reminder.
 */
class DeferredLaunchCheck(private val activity: Activity) {

    fun check() {
        TeenModeDialog.show(activity)
    }
}
