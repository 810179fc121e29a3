/*
 * Receives the JPush alias, tag-check, tag and mobile-number operation results and ignores each of
 * them; JPushPlatform lists it among its receivers.
 */
package com.weltatix.jike.push.jiguang

import android.content.Context
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.service.JPushMessageReceiver

class JPushTagAliasReceiver : JPushMessageReceiver() {
    override fun onAliasOperatorResult(p0: Context, p1: JPushMessage) {}

    override fun onCheckTagOperatorResult(p0: Context, p1: JPushMessage) {}

    override fun onTagOperatorResult(p0: Context, p1: JPushMessage) {}

    override fun onMobileNumberOperatorResult(p0: Context, p1: JPushMessage) {}
}
