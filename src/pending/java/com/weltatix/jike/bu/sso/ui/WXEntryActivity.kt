/*
 * Receives callbacks from the WeChat SDK for requests, sign-in and sharing. Both onCreate and
 * onNewIntent pass the incoming intent to the shared WXApiManager handler, which calls back into
 * onReq or onResp on this activity. onReq turns a message's JSON extension into an in-app route.
 * onResp either trades a sign-in code for a token, saves it and then binds or logs in, or turns a
 * share result into share events. Each path ends by finishing the activity, some only after their
 * network chain completes.
 */
package com.weltatix.jike.bu.sso.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.weltatix.jike.R
import com.weltatix.jike.core.dataparse.JsonParser
import com.weltatix.jike.core.toast.ResourceToaster
import com.weltatix.jike.library.data.server.meta.WXBundle
import com.weltatix.jike.feature.share.event.ShareEvents
import com.weltatix.jike.feature.sso.event.WeChatAuthEvent
import com.weltatix.jike.global.Router
import com.weltatix.jike.global.SsoTokenStore
import com.weltatix.jike.global.bus.EventBus
import com.weltatix.jike.network.api.AccountApi
import com.weltatix.jike.ui.activity.RgActivity
import com.weltatix.jike.util.ToastUtil
import com.weltatix.jike.util.autoDisposeWith
import com.weltatix.jike.wechat.WXApiManager
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXEntryActivity : RgActivity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WXApiManager.instance().handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Needed when an existing instance is reused, because onCreate does not run again and the
        // new callback would otherwise go unhandled.
        WXApiManager.instance().handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        if (req is ShowMessageFromWX.Req) {
            val msg = req.message
            if (msg != null) {
                // A null extension is parsed as an empty string; if parsing gives null, no route
                // opens, but the activity still finishes below.
                JsonParser.parse(msg.messageExt ?: "", WXBundle::class.java)?.let { bundle ->
                    val routerIntent = Intent()
                    routerIntent.data = Uri.parse(bundle.url)
                    Router.openIntent(this, routerIntent)
                }
            }
        }
        finish()
    }

    override fun onResp(resp: BaseResp) {
        if (resp is SendAuth.Resp) {
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    // authorize successfully
                    val code = (resp as SendAuth.Resp).code
                    // Nothing runs until the subscribe below. Each emitted token is saved before
                    // the state decides what follows.
                    val tokenRequest = AccountApi.getWeChatToken(code)
                        .doOnNext { ssoToken ->
                            SsoTokenStore.instance().save(ssoToken)
                            // The state is the label echoed back from the sign-in request. Any
                            // value other than "bind" or "login" only saves the token.
                            if ("bind" == resp.state) {
                                val bindRequest = AccountApi.checkSsoOccupied(ssoToken)
                                    .filter { it }
                                    .flatMap { AccountApi.bindSsoToken(ssoToken) }
                                    .doFinally { finish() }
                                checkLifecycle()
                                bindRequest.autoDisposeWith(this).subscribe()
                            } else if ("login" == resp.state) {
                                val loginRequest = AccountApi.loginWithWeChat(ssoToken)
                                    .doFinally { finish() }
                                checkLifecycle()
                                loginRequest.autoDisposeWith(this).subscribe()
                            }
                        }
                        .doOnError {
                            EventBus.post(WeChatAuthEvent())
                            ToastUtil.showError(R.string.tips_wechat_auth_failed)
                            finish()
                        }
                    checkLifecycle()
                    tokenRequest.autoDisposeWith(this).subscribe()
                }
                // A user cancel shows the same message, but through show rather than showError.
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    EventBus.post(WeChatAuthEvent())
                    ToastUtil.show(R.string.tips_wechat_auth_failed)
                    finish()
                }
                else -> {
                    EventBus.post(WeChatAuthEvent())
                    ToastUtil.showError(R.string.tips_wechat_auth_failed)
                    finish()
                }
            }
        } else if (resp is SendMessageToWX.Resp) {
            // The share kind is read from the transaction string: any value containing
            // "WeChatTimeline" counts as Moments.
            val isMoments = resp.transaction.contains("WeChatTimeline")
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_USER_CANCEL -> EventBus.post(ShareEvents.cancel())
                BaseResp.ErrCode.ERR_OK -> {
                    // Takes the text after the first slash, e.g. "WeChatTimeline/APP" gives "APP";
                    // with no slash, indexOf gives -1, so the whole string is kept.
                    val channel = resp.transaction.substring(resp.transaction.indexOf("/") + 1)
                    if ("APP" == channel)
                        ResourceToaster.show(2131493340)
                    EventBus.post(ShareEvents.success(if (isMoments) "wechatTimeline" else "wechat"))
                }
                else -> {
                    ToastUtil.showError(R.string.weixin_share_failed)
                    EventBus.post(ShareEvents.cancel())
                }
            }
            finish()
        } else {
            // Other response types carry nothing to handle, so the screen just closes.
            finish()
        }
    }
}
