/*
 * Adapts the JPush SDK to the PushClient2 contract. start sets the SDK debug mode from
 * context.isDebuggable(), initializes and resumes push, and sets a flag that stop checks. getRegId
 * returns the SDK registration id and caches it in PushManager2 preferences; when the SDK returns
 * an empty id, it falls back to the cached value. stop calls stopPush only after start has run and
 * while a pid is found for the process named by push_jiguang_process_name.
 */
package app.push.jiguang

import android.content.Context
import cn.jpush.android.api.JPushInterface
import io.belvinor.android.push.jiguang.R
import push.PushClient2
import push.PushManager2
import push.findProcessPid
import push.isDebuggable

class JiguangPush(context: Context) : PushClient2(context) {

    companion object

    private var started = false

    override fun getRegId(): String {
        val registrationId = JPushInterface.getRegistrationID(context)
        if (registrationId.isEmpty()) {
            return PushManager2.instance.getPreferenceString("reg_id_jiguang")
        }
        PushManager2.instance.putPreference("reg_id_jiguang", registrationId)
        return registrationId
    }

    override fun cancelAllNotifications() {
        JPushInterface.clearAllNotifications(context)
        // Clears both pushed and locally scheduled notifications.
        JPushInterface.clearLocalNotifications(context)
    }

    override fun cancelNotification(id: Int) {
        JPushInterface.clearNotificationById(context, id)
    }

    override fun start() {
        JPushInterface.setDebugMode(context.isDebuggable())
        JPushInterface.init(context)
        JPushInterface.resumePush(context)
        started = true
    }

    override fun stop() {
        if (!started) {
            return
        }
        // Only stop when the Jiguang push process is running
        if (context.findProcessPid(context.getString(R.string.push_jiguang_process_name)) < 0) {
            return
        }
        JPushInterface.stopPush(context)
    }
}
