/*
 * Jiguang message receiver whose tag, tag-check, alias and mobile-number operation results are
 * received and dropped. Every override is empty, so no result reaches PushManager2 or the log.
 */
package io.belvinor.android.push.jiguang

import android.content.Context
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.service.JPushMessageReceiver

class JPushTagAliasReceiver : JPushMessageReceiver() {

    override fun onTagOperatorResult(context: Context, msg: JPushMessage) {

    }

    override fun onCheckTagOperatorResult(context: Context, msg: JPushMessage) {

    }

    override fun onAliasOperatorResult(context: Context, msg: JPushMessage) {

    }

    override fun onMobileNumberOperatorResult(context: Context, msg: JPushMessage) {

    }
}
