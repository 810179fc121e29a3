/*
 * Runs a share option through a fixed handler chain, turns the outcome into a ShareResult, and
 * builds chooser intents for sharing image files.
 */
package app.share8

import android.content.Context
import android.content.Intent
import app.share5.ShareAppChecker
import app.share5.ShareOption
import app.share5.ShareResult
import app.share6.ShareLogHolder
import app.share7.ShareException
import app.toast.showStyledToast
import app.util.AndroidUtil
import java.io.File
import kotlinx.coroutines.CancellationException

object ShareHelper {
    suspend fun awaitShare(context: Context, option: ShareOption, checker: ShareAppChecker? = null): ShareResult {
        return runCatching {
            // The order is the caller's checker, then channel, social and system action, then the
            // throwing handler. Because the last one always throws, an option that no earlier
            // handler claims ends as a Failure.
            val combinedHandler =
                (checker ?: NoOpShareHandler)
                    .combine(ChannelShareHandler)
                    .combine(SocialShareHandler)
                    .combine(SystemActionHandler)
                    .combine(ThrowingShareHandler)

            combinedHandler.isAppInstalled(context, option)
            ShareLogHolder.shareLogger.info(ShareSuccessLog)
            ShareResult.Selected(option)
        }.getOrElse { throwable ->
            if (throwable is CancellationException) throw throwable
            // Only ShareException text reaches the toast; any other error shows a fixed message.
            val message = if (throwable is ShareException) throwable.message ?: "" else "分享发生错误"
            context.showStyledToast(message)
            ShareLogHolder.shareLogger.error(throwable, ShareFailureLog)
            ShareResult.Failure(throwable)
        }
    }

    fun createShareIntent(file: File): Intent {
        val uri = AndroidUtil.getFileUri(file)

        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            // Lets the receiving app read the file URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            putExtra(Intent.EXTRA_STREAM, uri)
        }

        return Intent.createChooser(shareIntent, "分享到")
    }
}
