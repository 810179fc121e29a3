/*
 * Shows the upgrade prompt on the current top activity and maps the dialog's three exits to
 * ProceedAction values for the caller.
 */
package app.core

import android.view.Gravity
import app.dialog.DialogBuilder
import theme.ImageUrls
import prompt.ProceedAction
import com.weltatix.jike.library.utils.arch.AppLifecycle
import io.belvinor.android.update.model.Upgrade

object UpgradeDialog {

    fun show(forceUpdate: Boolean, upgrade: Upgrade, callback: (ProceedAction) -> Unit) {
        // With no top activity, it returns without showing anything and without invoking callback.
        val activity = AppLifecycle.topActivity ?: return

        // forceUpdate only changes the OK label here. The close and cancel callbacks are set
        // either way.
        DialogBuilder.builder(activity)
                .setImageUrl(ImageUrls.upgradeAppHeader)
                .setOkText(if (forceUpdate) "立即安装" else "立即下载")
                .setTitle("发现新版本")
                .setMessage(upgrade.releaseNotes)
                .setMessageGravity(Gravity.START)
                .setOkCallback { callback(ProceedAction.Update) }
                .setCloseCallback { callback(ProceedAction.Ignore) }
                .setCancelCallback { callback(ProceedAction.Cancel) }
                .create()
    }
}
