package com.weltatix.jike.business.sso.util

import account.OauthPlatform
import account.setting.AccountSettingViewModel
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.common.BusManager
import com.weltatix.jike.business.sso.event.SsoErrorEvent
import com.weltatix.jike.library.utils.arch.AppLifecycle

/**
 * The older settings' links to another app's account, written from their callers: tryBind starts linking the
 * platform's account to the signed-in one from the screen on top, handed on to the built linking
 * (AccountSettingViewModel.requestBind: the platform's sign-in, the server's occupied check, the confirmations, the
 * bind request). It gives false when there is no screen to start from; a failure is posted as an SsoErrorEvent.
 */
private fun bindWith(platform: OauthPlatform): Boolean {
    val activity = AppLifecycle.topActivity as? ComponentActivity ?: return false
    ViewModelProvider(activity)[AccountSettingViewModel::class.java].requestBind(activity, platform) {
        BusManager.post(SsoErrorEvent("${platform.label}绑定失败"))
    }
    return true
}

object SsoWeiboUtil {
    @JvmStatic
    fun tryBind() = bindWith(OauthPlatform.WEIBO)
}

object SsoWechatUtil {
    @JvmStatic
    fun tryBind() = bindWith(OauthPlatform.WECHAT)
}

object SsoQqUtil {
    @JvmStatic
    fun tryBind() = bindWith(OauthPlatform.QQ)
}
