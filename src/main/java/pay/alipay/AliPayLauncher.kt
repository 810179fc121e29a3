/*
 * Starts an Alipay payment on a new thread, because PayTask.payV2 blocks, and posts the raw result
 * map to a Handler. The Handler turns the map into a PayResult and maps its status to the stored
 * callback. The callback stays in a field between share and the handler message, so a second share
 * before the first result replaces it.
 */
package pay.alipay

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Message
import androidx.core.app.ComponentActivity
import app.share.Platform
import app.share.PlatformCallback
import app.share.newPlatformException
import com.alipay.sdk.app.PayTask
import io.belvinor.android.pay.ali.AliPayInfo

object AliPayLauncher : Platform<AliPayInfo>() {
    private const val PAY_MSG_WHAT = 5000

    private var listener: PlatformCallback? = null

    @SuppressLint("HandlerLeak")
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == PAY_MSG_WHAT) {
                val result = PayResult(msg.obj as? Map<String, String>)
                val resultStatus = result.resultStatus
                when (resultStatus) {
                    "9000" -> listener?.onSuccess()
                    "6001" -> listener?.onCancel()
                    else -> listener?.onFailure(newPlatformException("code:$resultStatus,message:${ResultCodes.describe(resultStatus)}"))
                }
            } else {
                listener?.onFailure(newPlatformException("未知错误"))
            }
            // Cleared after one message, so each share gets at most one outcome.
            listener = null
        }
    }

    private fun runPay(activity: ComponentActivity, payInfo: AliPayInfo) {
        val result = PayTask(activity).payV2(payInfo.orderInfo, true)
        val msg = Message().apply {
            what = PAY_MSG_WHAT
            obj = result
        }
        handler.sendMessage(msg)
    }

    override fun share(
        activity: ComponentActivity,
        payInfo: AliPayInfo,
        listener: PlatformCallback
    ) {
        this.listener = listener
        Thread {
            runPay(activity, payInfo)
        }.start()
    }

    override fun isInstalled(context: Context) = true
}
