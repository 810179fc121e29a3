/*
 * Invisible pass-through activity that hands its launching intent to the shared WeChat API with
 * WxResponseDispatcher as the response handler, then finishes at once; the zero transitions
 * suppress open and close animations.
 */
package io.belvinor.android.sso.base.wx

import android.app.Activity
import android.os.Bundle
import app.wxapi.WxApiHolder
import app.wxapi.WxResponseDispatcher

class WXEntryActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(0, 0)
        WxApiHolder.getWxApi(this).handleIntent(intent, WxResponseDispatcher)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        overridePendingTransition(0, 0)
    }
}
