/*
 * Runs the callback right away when the location service is on; otherwise shows a confirm dialog
 * whose positive button opens the system location settings.
 */
package location2

import android.content.Context
import app.dialog.DialogBuilder2
import app.dialog.DialogUtil
import location.LocationProvider

object LocationPermissionDialog {

    private const val sLocationEnableNotice = "该功能需要打开手机位置信息"

    fun ensureLocationEnabled(context: Context, callback: () -> Unit) {
        if (LocationProvider.isLocationServiceEnabled()) {
            callback()
            return
        }
        // This path never runs the callback, so the caller has to call again after the user
        // returns.
        val option = DialogBuilder2.newBuilder(context).title("提示")
            .message(sLocationEnableNotice).negativeText("取消").positiveText("去打开")
            .positiveCallback { LocationProvider.openLocationSettings(context) }.build()
        DialogUtil.showOptionDialog(option)
    }
}
