/*
 * WeChat login platform. request registers a lifecycle observer, stores the listener, registers
 * resultCallback with WxResponseDispatcher, then sends a SendAuth request. The response, or the
 * caller's next ON_START without one, goes through dispatch, which notifies the listener once and
 * unregisters.
 */
package io.belvinor.android.sso.login.wx

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import app.platform.Platform
import app.platform.PlatformListener
import app.platform.platformException
import wechatlogin.WechatAuthResult
import app.wxapi.WxApiHolder
import app.wxapi.WxResponseDispatcher

object WechatOAuth : Platform<WechatAuthResult>(), LifecycleObserver {

    /**
     * Holds the caller until the first outcome; dispatch sets it back to null.
     */
    private var pendingListener: PlatformListener<WechatAuthResult>? = null

    private val resultCallback = object : WxResponseDispatcher.RespHandler {
      override fun handleResp(data: BaseResp) {
        dispatch { l ->
            when (data) {
                is SendAuth.Resp -> {
                    when (data.errCode) {
                        BaseResp.ErrCode.ERR_OK -> {
                            l.onSuccess(WechatAuthResult(data.code))
                        }
                        // User cancel and auth denial are both reported as a cancel, not an error.
                        BaseResp.ErrCode.ERR_USER_CANCEL,
                        BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                            l.onCancel()
                        }
                        else -> {
                            l.onError(WechatOAuth.platformException(data.errStr))
                        }
                    }
                }
                else -> l.onError(WechatOAuth.platformException("数据错误"))
            }
        }
      }
    }

    override fun isAvailable(context: Context): Boolean =
        WxApiHolder.getWxApi(context).isWXAppInstalled

    override fun request(activity: ComponentActivity, listener: PlatformListener<WechatAuthResult>) {

        // addObserver can replay ON_START at once for an already-started activity. Adding the
        // observer before registering resultCallback makes that replay return early in onStart.
        activity.lifecycle.addObserver(this)

        pendingListener = listener
        WxResponseDispatcher.addRespHandler(resultCallback)

        WxApiHolder.getWxApi(activity).sendReq(
            SendAuth.Req().apply {
                scope = "snsapi_userinfo"
                state = "belvinor.session"
            }
        )
    }

    /**
     * The check on resultCallback's registration tells a pending request apart from one already
     * answered.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        // 回到前台时仍未收到微信回调，视为取消
        if (!WxResponseDispatcher.hasRespHandler(resultCallback)) return
        dispatch { it.onCancel() }
    }

    /**
     * Runs the callback only if a listener is pending, then clears it and unregisters, so a late
     * response or a later ON_START does nothing.
     */
    private fun dispatch(l: (PlatformListener<WechatAuthResult>) -> Unit) {
        pendingListener?.also {
            l(it)
        }
        pendingListener = null
        WxResponseDispatcher.removeRespHandler(resultCallback)
    }
}
