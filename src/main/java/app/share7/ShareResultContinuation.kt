/*
 * Adapts ShareListener callbacks to a coroutine Continuation so ShareAwaiter can suspend on a
 * share. Success and cancel both resume normally. A missing WeChat, QQ or Weibo app becomes a
 * ShareException naming that app, and other errors are rethrown as they are.
 */
package app.share7

import app.share.content.WeChatShareHandler
import app.share.weibo.WeiboShareChannel
import share2.ShareChannel
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import share.AppNotInstalledException
import share.PlatformException
import share.ShareListener

internal class ShareResultContinuation(
    private val continuation: Continuation<Unit>
) : ShareListener {
    override fun onError(error: PlatformException) {
        when (error) {
            is AppNotInstalledException -> {
                val platform = error.platform
                val platformName = when (platform) {
                    is WeChatShareHandler -> "微信"
                    is ShareChannel -> "QQ"
                    is WeiboShareChannel -> "微博"
                    else -> return
                }
                continuation.resumeWithException(
                        ShareException("未安装$platformName")
                )
            }
            else -> {
                continuation.resumeWithException(error)
            }
        }
    }

    /**
     * Cancel resumes exactly like success, so the caller cannot tell the two apart.
     */
    override fun onCancel() {
        continuation.resume(Unit)
    }

    override fun onSuccess() {
        continuation.resume(Unit)
    }
}
