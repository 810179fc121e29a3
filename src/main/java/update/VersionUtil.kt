package update

import app.core.UpgradeDialog
import app.net.NetworkManager
import app.toast.ToastAlert
import app.update2.UpdateManager
import app.util.AppContext
import errors.DownloadError
import io.belvinor.android.update.exception.MD5VerifyException
import io.belvinor.android.update.model.Upgrade
import io.reactivex.android.schedulers.AndroidSchedulers
import prompt.ProceedAction
import prompt.UpdateViewListener
import update2.UpdatePrefs

/**
 * The about screen's update entries: the switch for downloading updates on Wi-Fi (kept in the update
 * SDK's preferences) and the version check, which asks the server for an upgrade and hands it to
 * the update handler (the prompt, its download and install).
 */
object VersionUtil {

    private val prefs by lazy { UpdatePrefs(AppContext.app) }

    private val updateManager by lazy { UpdateManager(AppContext.app, {}) { prompt } }

    private val prompt = object : UpdateViewListener {
        override fun showDialog(hasFile: Boolean, upgrade: Upgrade, callback: (ProceedAction) -> Unit) =
            UpgradeDialog.show(hasFile, upgrade, callback)

        override fun showNoUpdate() = ToastAlert.show(AppContext.app, "已是最新版本")

        override fun onDownloadError(e: DownloadError) = ToastAlert.show(AppContext.app, "下载失败")

        override fun onVerifyError(e: MD5VerifyException) = ToastAlert.show(AppContext.app, "安装包校验失败")
    }

    fun isAutoDownloadOnWifi(): Boolean = prefs.isWifiAutoDownload()

    fun setAutoDownloadOnWifi(enabled: Boolean) = prefs.saveWifiAutoDownload(enabled)

    /** [manual]: the user asked, so "no update" and a failed check are told too. */
    fun checkUpdate(manual: Boolean) {
        val app = AppContext.app
        NetworkManager.createTypedRequest("/app/checkUpgrade", Upgrade::class)
                .call()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ upgrade -> updateManager.handleUpgrade(upgrade, manual) }, {
                    if (manual) ToastAlert.show(app, "检查更新失败")
                })
    }
}
