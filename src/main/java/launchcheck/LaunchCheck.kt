package launchcheck

import android.app.Activity
import app.agreement.AgreementDialog
import app.dialog2.AppUpdateDialog
import update.VersionUtil

/**
 * What the main screen checks as soon as it opens: a changed user agreement to accept, the
 * release note of a just-installed version, and a newer version on the server.
 */
class LaunchCheck(private val activity: Activity) {

    fun check() {
        AgreementDialog.checkUpdate(activity)
        AppUpdateDialog.showPendingReleaseNote(activity)
        VersionUtil.checkUpdate(false)
    }
}
