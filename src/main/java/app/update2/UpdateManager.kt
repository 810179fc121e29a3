/*
 * Decides what to do with an update check result: it records the offered version, then silently
 * downloads the APK, skips an ignored version, or asks the UI from viewListenerFunc to show a
 * dialog. The pending upgrade in onIgnore ties the steps together: handleUpgrade sets it,
 * showUpgradeDialog reads it, and the install, cancel, ignore and error paths clear it. For a
 * forced update each of those paths calls handleUpgrade again, so the offer is made again.
 * Downloads run as an Rx Completable whose MD5 check must pass before the dialog is shown again.
 */
package app.update2

import android.annotation.SuppressLint
import android.content.Context
import app.device.NetworkChecker
import app.update.DownloadObservableFactory
import app.update.clearUpdateDir
import app.update.getApkFile
import app.update.getValidApkFile
import app.update.installApk
import app.update.isMd5Matching
import errors.DownloadError
import io.belvinor.android.update.exception.MD5VerifyException as VerifyError
import io.belvinor.android.update.model.Upgrade
import io.reactivex.CompletableSource
import java.io.File
import prompt.ProceedAction
import prompt.UpdateViewListener
import update2.UpdatePrefs

class UpdateManager(
    context: Context,
    settingConfigFunc: (UpdatePrefs) -> Unit,
    private val viewListenerFunc: () -> UpdateViewListener
) {

    private val appContext = context.applicationContext
    /**
     * Created once and handed to settingConfigFunc, so the caller can adjust it before any method
     * here reads it.
     */
    private val settingConfig = UpdatePrefs(context)
        .also { settingConfigFunc(it) }

    /**
     * Upgrade currently being offered; while it is set, a handleUpgrade call with an equal Upgrade
     * returns without showing anything.
     */
    private var onIgnore: Upgrade? = null

    /** Set while a forced update is re-offered after a download error, so the dialog is shown. */
    private var skipAutoDownload = false

    fun getSettingConfig(): UpdatePrefs {
        return settingConfig
    }

    fun handleUpgrade(upgrade: Upgrade, manual: Boolean) {
        // A new version resets the stored ignore flag, so Ignore only silences the version it was
        // chosen for.
        if (upgrade.availableVersion != settingConfig.getCurrentUpdateVersion()) {
            settingConfig.saveIgnoreCurrentUpdate(false)
            settingConfig.saveCurrentUpdateVersion(upgrade.availableVersion)
        }
        if (upgrade.hasUpdate) {
            if (onIgnore == upgrade) return
            onIgnore = upgrade
            showUpgradeDialog(manual)
        } else {
            // No update: only a manual check tells the user, and the update directory is cleared
            // either way.
            if (manual) viewListenerFunc().showNoUpdate()
            appContext.clearUpdateDir()
        }
    }

    private fun finishInstall(upgrade: Upgrade, manual: Boolean) {
        // onIgnore is cleared first so the duplicate check in handleUpgrade lets a forced re-offer
        // through.
        onIgnore = null
        if (upgrade.forceUpdate) {
            handleUpgrade(upgrade, manual)
        }
    }

    private fun clearPending() {
        onIgnore = null
    }

    private fun dismissUpgrade(upgrade: Upgrade, manual: Boolean, ignore: Boolean = false) {
        onIgnore = null
        if (upgrade.forceUpdate) {
            handleUpgrade(upgrade, manual)
        } else if (ignore) {
            // Cancel without ignore leaves the flag untouched, so the next automatic check shows
            // the dialog again.
            settingConfig.saveIgnoreCurrentUpdate(true)
        }
    }

    @SuppressLint("CheckResult")
    private fun installOrDownload(downloaded: Boolean, file: File?, upgrade: Upgrade, manual: Boolean) {
        if (downloaded) {
            // file is non-null here because showUpgradeDialog passes downloaded as file != null.
            appContext.installApk(file!!, upgrade.forceUpdate)
            finishInstall(upgrade, manual)
        } else {
            val apkFile = if (appContext != null)
                appContext.getApkFile() else null
            if (apkFile == null) {
                // Early failures go through onDownloadError like a failed download, so a forced
                // update is still re-offered.
                onDownloadError(upgrade, manual, DownloadError(1))
                return
            }
            val downloadUrl = upgrade.downloadUrl?.takeIf { it.isNotEmpty() }
            if (downloadUrl == null) {
                onDownloadError(upgrade, manual, DownloadError(2))
                return
            }
            // On success the still-pending upgrade goes back through showUpgradeDialog with manual
            // set to false; any failure goes to onDownloadError.
            DownloadObservableFactory.createDownloadObservable(appContext, apkFile, downloadUrl, null)
                // the downloaded apk must match the expected md5
                .andThen(CompletableSource {
                    // andThen runs this check only after the download completes; a mismatch fails
                    // the chain with VerifyError.
                    if (isMd5Matching(upgrade, apkFile)) it.onComplete()
                    else it.onError(VerifyError("md5 verify fail!"))
                })
                .subscribe(
                    { showUpgradeDialog(false) },
                    { onDownloadError(upgrade, manual, it) }
                )
        }
    }

    private fun hasInstallPermission(): Boolean {
        // True only when the Wi-Fi auto-download setting is on and a network is connected; it
        // gates silent downloads in showUpgradeDialog.
        if (!settingConfig.isWifiAutoDownload()) {
            return false
        }
        return NetworkChecker.isNetworkConnected(appContext)
    }

    private fun onDownloadError(upgrade: Upgrade, manual: Boolean, e: Throwable) {
        val listener = viewListenerFunc()
        // Only DownloadError and VerifyError reach the listener; other throwables get no callback
        // but are still cleared and re-offered below.
        when(e) {
            is DownloadError -> {
                listener.onDownloadError(e)
            }
            is VerifyError -> {
                listener.onVerifyError(e)
            }
            else -> {}
        }
        onIgnore = null
        if (upgrade.forceUpdate) {
            // Makes showUpgradeDialog show the dialog instead of starting another automatic
            // download after each failure; it is reset once the synchronous re-offer returns.
            skipAutoDownload = true
            handleUpgrade(upgrade, manual)
            skipAutoDownload = false
        }
    }

    private fun showUpgradeDialog(manual: Boolean) {
        onIgnore?.let { upgrade ->
            val listener = viewListenerFunc()
            val file = appContext.getValidApkFile(upgrade)
            val hasFile = file != null
            // The auto-download branch is tested before the ignore flag, so a missing APK is
            // fetched silently even for an ignored version.
            if (!hasFile && !skipAutoDownload && hasInstallPermission()) {
                installOrDownload(hasFile, file, upgrade, manual)
                return
            } else if (!upgrade.forceUpdate && !manual && getSettingConfig().isIgnoreCurrentUpdate()) {
                clearPending()
                return
            }
            // Update installs or downloads; Cancel and Ignore both go through dismissUpgrade, and
            // Ignore also stores the flag.
            listener.showDialog(hasFile, upgrade) {
                when (it) {
                    ProceedAction.Update -> {
                        installOrDownload(hasFile, file, upgrade, manual)
                    }
                    ProceedAction.Cancel -> {
                        dismissUpgrade(upgrade, manual)
                    }
                    ProceedAction.Ignore -> {
                        dismissUpgrade(upgrade, manual, true)
                    }
                }
            }
        }
    }
}
