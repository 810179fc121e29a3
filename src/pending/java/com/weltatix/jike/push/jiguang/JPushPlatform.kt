/*
 * Adapts the JPush SDK to PushManager.PushPlatform by listing the SDK and app receiver classes,
 * starting and stopping the SDK, and reporting a registration ID under the channel name JPUSH. A
 * stop has no effect unless start has run first. The registration ID is cached in the store
 * service under jpushRegId, the same key JPushReceiver writes when the SDK broadcasts a new ID.
 */
package com.weltatix.jike.push.jiguang

import android.content.Context
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.service.AlarmReceiver
import cn.jpush.android.service.DataProvider
import cn.jpush.android.service.DownloadProvider
import cn.jpush.android.service.PushReceiver
import cn.jpush.android.service.PushService
import cn.jpush.android.ui.PushActivity
import com.weltatix.jike.core.Global
import com.weltatix.jike.core.push.PushManager
import com.weltatix.jike.core.util.ViewFinder

class JPushPlatform : PushManager.PushPlatform {

    /**
     * Set by start and never cleared, so after one start every later stop goes on to the process
     * check.
     */
    private var initialized = false

    override fun getReceivers(): List<Class<*>> {
        return listOf(PushService::class.java,
                DataProvider::class.java,
                DownloadProvider::class.java,
                PushReceiver::class.java,
                PushActivity::class.java,
                AlarmReceiver::class.java,
                JPushTagAliasReceiver::class.java,
                JPushReceiver::class.java,
                JPushWakeReceiver::class.java
        )
    }

    override fun start(context: Context) {
        initialized = true
        JPushInterface.setDebugMode(ViewFinder.isDebug())
        JPushInterface.init(context)
        JPushInterface.resumePush(context)
    }

    override fun stop(context: Context) {
        if (!initialized) {
            return
        }
        // A negative pid is treated as no :jpush process, and stop then returns without calling
        // stopPush.
        val webPid = ViewFinder.getPid(context, ":jpush")
        if (webPid < 0) {
            return
        }
        JPushInterface.stopPush(context)
    }

    override fun getRegistrationId(context: Context): String {
        var id = JPushInterface.getRegistrationID(context)
        // An empty SDK ID falls back to the last stored value, or an empty string if none was
        // stored. A non-empty ID refreshes the store.
        if (id.isEmpty()) {
            id = Global.storeService().get(REG_ID, "") as String
        } else {
            Global.storeService().put(REG_ID, id)
        }
        return id
    }

    override fun getChannelName(): String {
        return "JPUSH"
    }

    companion object {
        private const val REG_ID = "jpushRegId"
    }
}
