/*
 * Runs the single QQ share held in ShareChannel.currentRequest, then reports its outcome to that
 * request's listener and closes. onCreate builds the share bundle on a background thread. Back on
 * the main thread it either reports the message type as unsupported or starts the share, with this
 * activity as the Tencent IUiListener. Results come back through onActivityResult, which hands
 * them to Tencent.onActivityResultData so they reach onComplete, onError or onCancel. Each of
 * those notifies the listener and finishes. onDestroy clears currentRequest, so a request must be
 * set before this activity starts and lasts only for one share.
 */
package io.belvinor.android.sso.share.qq

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import share.ShareDispatcher
import share.failure
import share.unsupported
import share2.ShareChannel
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

class QQShareActivity : Activity(), IUiListener {

    /**
     * The label is read from the package manager on first use. It is passed to createBundle, so
     * that first read happens on the background thread.
     */
    private val appName by lazy {
        packageManager.getApplicationInfo(
            packageName,
            PackageManager.GET_META_DATA,
        ).let { info ->
            packageManager.getApplicationLabel(info)
        }.toString()
    }

    override fun onError(e: UiError?) {
        ShareChannel.currentRequest?.let { request ->
            request.listener.onError(request.share.failure(e?.errorMessage ?: ""))
        }
        finish()
    }

    override fun onWarning(code: Int) {
    }

    override fun onComplete(o: Any?) {
        ShareChannel.currentRequest?.listener?.onSuccess()
        finish()
    }

    override fun onCancel() {
        ShareChannel.currentRequest?.listener?.onCancel()
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Tencent.onActivityResultData(requestCode, resultCode, data, this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Zero enter and exit animations, repeated in onDestroy, so the activity opens and closes
        // without a visible transition.
        overridePendingTransition(0, 0)

        ShareDispatcher.runOnBackground {
            val request = ShareChannel.currentRequest
            if (request == null) {
                // With no pending request there is nothing to share, so the activity closes
                // without notifying any listener.
                finish()
                return@runOnBackground
            }

            val bundle = request.share.createBundle(baseContext, appName)
            ShareDispatcher.runOnMain {
                // No bundle means the message type cannot be shared through this channel
                if (bundle == null) {
                    request.listener.onError(
                        request.share.unsupported(request.message::class.java.simpleName),
                    )
                    finish()
                } else {
                    request.share.doShare(this@QQShareActivity, bundle, this@QQShareActivity)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This ends the shared request whenever the activity goes away, whether or not a callback
        // has reported a result.
        ShareChannel.currentRequest = null

        overridePendingTransition(0, 0)
    }
}
