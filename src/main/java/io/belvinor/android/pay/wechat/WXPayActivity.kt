/*
 * Receives WeChat SDK callbacks without a visible transition. onCreate and onNewIntent pass the
 * current intent to handleIntent, with this activity as the handler. onResp forwards pay results
 * to WechatPay.onPayResult and then closes the activity.
 */
package io.belvinor.android.pay.wechat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.wechat.WxApiHolder
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXPayActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(0, 0)

        WxApiHolder.init(this)

        WxApiHolder.wxApi.handleIntent(intent, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        overridePendingTransition(0, 0)
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Replaces the stored intent, so getIntent returns the newest one.
        setIntent(intent)

        WxApiHolder.wxApi.handleIntent(intent, this)
    }

    override fun onResp(resp: BaseResp?) {
        // Only pay responses are handled; any other response leaves the activity open.
        if (resp != null && resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WechatPay.onPayResult(resp.errCode, resp.errStr)
            finish()
        }
    }
}
