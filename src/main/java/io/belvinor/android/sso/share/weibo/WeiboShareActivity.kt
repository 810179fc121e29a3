/*
 * Runs one Weibo share. The message is built on a background thread and then posted to a
 * main-looper handler, which waits for the Weibo SDK to report ready before calling shareMessage.
 * Results return through onActivityResult, where doResultIntent delivers them to onComplete,
 * onError or onCancel. Each of those reports through WeiboShareChannel.finish and closes the
 * activity. If the activity is destroyed while the message is still queued, the queued message is
 * dropped and the share is reported as cancelled.
 */
package io.belvinor.android.sso.share.weibo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.share.WbShareCallback
import share.ShareDispatcher
import share.failure
import weibo.WeiboApiHolder
import app.share.weibo.WeiboShareChannel

class WeiboShareActivity : Activity(), WbShareCallback {

    private lateinit var wbApi: IWBAPI

    private val handler = ShareHandler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(0, 0)

        // This is set before the background work starts, because both the handler and
        // onActivityResult call wbApi.
        wbApi = WeiboApiHolder.getApi(this)

        ShareDispatcher.runOnBackground {
            val message = WeiboShareChannel.buildMessage(this)

            ShareDispatcher.runOnMain {
                // What code 1 is the only one the handler acts on. onDestroy checks for it to tell
                // whether a share is still waiting to be sent.
                handler.sendMessage(handler.obtainMessage(1, message))
            }
        }
    }

    override fun onError(error: UiError) {
        WeiboShareChannel.finish {
            // The failure text is fixed, so details from the SDK's UiError are not passed on.
            onError(WeiboShareChannel.failure("分享失败"))
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        wbApi.doResultIntent(data, this)
    }

    override fun onCancel() {
        WeiboShareChannel.finish {
            onCancel()
            finish()
        }
    }

    override fun onComplete() {
        WeiboShareChannel.finish {
            onSuccess()
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        overridePendingTransition(0, 0)

        // A queued message means shareMessage was never called, so no SDK callback will arrive and
        // the share is closed here as cancelled.
        if (handler.hasMessages(1)) {
            handler.removeMessages(1)
            WeiboShareChannel.finish {
                onCancel()
                finish()
            }
        }
    }

    inner class ShareHandler(looper: Looper) : Handler(looper) {

        /**
         * The count is never reset, so each activity gets at most 6 re-posts, which is 6 × 500 ms
         * = 3 s of waiting.
         */
        private var retryCount: Int = 0

        override fun handleMessage(msg: Message) {
            when (msg.what) {
                1 -> {
                    val newMsg = msg.obj as WeiboMultiMessage

                    // Waits for the Weibo SDK to become ready, retrying every 500 ms up to 6 times
                    if (WeiboApiHolder.isReady) {
                        wbApi.shareMessage(
                            this@WeiboShareActivity,
                            newMsg,
                            false,
                        )
                    } else if (retryCount < 6) {
                        sendMessageDelayed(
                            obtainMessage(1, newMsg),
                            500L,
                        )
                        retryCount++
                    } else {
                        // After the sixth retry still finds the SDK not ready, the share ends with
                        // a fixed failure message.
                        WeiboShareChannel.finish {
                            onError(WeiboShareChannel.failure("初始化超时"))
                            finish()
                        }
                    }
                }
            }
        }
    }
}
