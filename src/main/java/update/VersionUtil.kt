package update

import android.content.Intent
import android.net.Uri
import app.net.NetworkManager
import app.toast.ToastAlert
import app.util.AppContext
import io.belvinor.android.update.model.Upgrade
import io.reactivex.android.schedulers.AndroidSchedulers
import update2.UpdatePrefs

/**
 * The about screen's update entries: the switch for downloading updates on Wi-Fi (kept in the update
 * SDK's preferences) and the version check, which asks the server for an upgrade and hands its
 * package link to the system when there is one.
 */
object VersionUtil {

    private val prefs by lazy { UpdatePrefs(AppContext.app) }

    fun isAutoDownloadOnWifi(): Boolean = prefs.isWifiAutoDownload()

    fun setAutoDownloadOnWifi(enabled: Boolean) = prefs.saveWifiAutoDownload(enabled)

    /** [manual]: the user asked, so "no update" and a failed check are told too. */
    fun checkUpdate(manual: Boolean) {
        val app = AppContext.app
        NetworkManager.createTypedRequest("/app/checkUpgrade", Upgrade::class)
                .call()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ upgrade ->
                    val url = upgrade.downloadUrl
                    if (upgrade.hasUpdate && !url.isNullOrEmpty()) {
                        app.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    } else if (manual) {
                        ToastAlert.show(app, "已是最新版本")
                    }
                }, {
                    if (manual) ToastAlert.show(app, "检查更新失败")
                })
    }
}
