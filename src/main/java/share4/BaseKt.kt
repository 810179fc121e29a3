/*
 * Shows a bottom-sheet picker of share options and suspends until the user picks one or cancels. A
 * cancel returns Dismissed at once. A pick is logged to analytics, recorded with ShareRepository
 * when it is a QQ channel carrying a message, and then passed to ShareHelper.awaitShare, whose
 * result is returned. showOptionsDialog turns the sheet's click and cancel callbacks into a single
 * resumption of a cancellable coroutine.
 */
package share4

import android.content.Context
import app.homepage.sheet.showBottomSheetInContainer
import app.share5.QqShareChannel
import app.share5.ShareAppChecker
import app.share5.ShareExtra
import app.share5.ShareOption
import app.share5.ShareResult
import app.share6.ShareAnalytics
import app.share6.ShareLogHolder
import app.share8.ShareHelper
import app.share9.ShareRepository
import com.weltatix.jike.business.share.widget.ShareOptionsPanel
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * General share-with-dialog flow.
 */
suspend fun Context.awaitShareWithDialog(
    options: List<ShareOption>,
    extra: ShareExtra,
    checker: ShareAppChecker? = null,
    title: String = "",
): ShareResult {
    ShareLogHolder.shareLogger.info { "start share: ${options.joinToString { it.title }}" }

    // show selection panel
    val selected = showOptionsDialog(title, options)
    // A null pick means the sheet was cancelled, so no analytics are logged and no share is
    // started.
    if (selected == null) {
        ShareLogHolder.shareLogger.info { "share cancelled" }
        return ShareResult.Dismissed
    }
    ShareLogHolder.shareLogger.info { "select ${selected.title}" }

    // log analytics
    ShareAnalytics.logShareOption(this, selected, extra)
    // Both records are written before the share runs, so they exist even if the share later fails.
    recordUgcShare(selected, extra)

    // start share
    return ShareHelper.awaitShare(context = this, option = selected, checker = checker)
}

/**
 * Resumes with the clicked option, or with null when the sheet is cancelled.
 */
private suspend fun Context.showOptionsDialog(title: String, options: List<ShareOption>) = suspendCancellableCoroutine<ShareOption?> { cont ->
    showBottomSheetInContainer { dialog ->
        // handle dialog cancelled
        dialog.setOnCancelListener { cont.resume(null) }
        // If the waiting coroutine is cancelled, the sheet is dismissed so it is not left on
        // screen.
        cont.invokeOnCancellation { dialog.dismiss() }

        ShareOptionsPanel(this).apply {
            bindOptions(title, options)
            setOnOptionClickListener { option ->
                cont.resume(option)
                // Resume comes first; dismiss() does not fire the cancel listener, so the
                // continuation is resumed only once.
                dialog.dismiss()
            }
        }
    }
}

private fun recordUgcShare(option: ShareOption, extra: ShareExtra) {
    if (option !is QqShareChannel) return
    // With no message, nothing is recorded.
    val msg: UgcMessage = extra.message ?: return
    ShareRepository.share(msg, option.key)
}
