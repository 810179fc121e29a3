/*
 * Runs a WeChat Pay request and reports its outcome through one stored callback. share copies
 * WechatPayInfo into a PayReq, keeps the caller's listener and sends the request. WXPayActivity
 * later calls onPayResult, which maps the error code to cancel, success or failure and then clears
 * the listener. The class also observes the calling activity's ON_RESUME event. If that activity
 * resumes before any result arrives, the listener is dropped, so the caller gets no callback.
 */
package io.belvinor.android.pay.wechat

import android.content.Context
import androidx.core.app.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.share.Platform
import app.share.PlatformCallback
import app.share.newPlatformException
import app.wechat.WxApiHolder
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq

object WechatPay : Platform<WechatPayInfo>(), LifecycleObserver {
    private var listener: PlatformCallback? = null
    private var resultReceived: Boolean = false

    override fun isInstalled(context: Context) = with(
        WxApiHolder.init(context).let { WxApiHolder.wxApi }
    ) {
        isWXAppInstalled && wxAppSupportAPI >= 570425345
    }

    fun onPayResult(errCode: Int, errStr: String?) {
        when (errCode) {
            BaseResp.ErrCode.ERR_USER_CANCEL -> listener?.onCancel()
            BaseResp.ErrCode.ERR_OK -> listener?.onSuccess()
            else -> listener?.onFailure(newPlatformException("code:$errCode,message:$errStr"))
        }
        resultReceived = true
        listener = null
    }

    override fun share(
        activity: ComponentActivity, payInfo: WechatPayInfo, listener: PlatformCallback
    ) {
        WxApiHolder.init(activity)
        resultReceived = false
        activity.lifecycle.addObserver(this)
        // While a listener is still stored, a second payment fails at once, so only one request
        // can be pending.
        if (this.listener != null) {
            listener.onFailure(newPlatformException("流程有误"))
            return
        }
        this.listener = listener

        val req = PayReq()
        with(payInfo) {
            req.appId = appid
            req.partnerId = partnerid
            req.prepayId = prepayid
            req.packageValue = `package`
            req.nonceStr = noncestr
            req.timeStamp = timestamp
            req.sign = sign
        }

        WxApiHolder.wxApi.sendReq(req)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // resultReceived is reset to false in share, so this only clears a listener from a payment
        // that has no result yet.
        if (!resultReceived) {
            listener = null
        }
    }
}
