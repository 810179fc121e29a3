package launchcheck

import android.app.Activity
import app.agreement.AgreementDialog
import app.dialog2.AppUpdateDialog

/**
 * What the main screen checks as soon as it opens: a changed user agreement to accept, and the
 * release note of a just-installed version.
 */
class LaunchCheck(private val activity: Activity) {

    fun check() {
        AgreementDialog.checkUpdate(activity)
        AppUpdateDialog.showPendingReleaseNote(activity)
    }
}
