package prompt

import errors.DownloadError
import io.belvinor.android.update.exception.MD5VerifyException
import io.belvinor.android.update.model.Upgrade

/** What the update handler shows: the prompt (with the package already downloaded or not), no update, and a failed download or check. */
interface UpdateViewListener {
    fun showDialog(hasFile: Boolean, upgrade: Upgrade, callback: (ProceedAction) -> Unit)
    fun showNoUpdate()
    fun onDownloadError(e: DownloadError)
    fun onVerifyError(e: MD5VerifyException)
}
