/*
 * HMS messaging service that ignores null tokens and, on the main thread, stores each new Huawei
 * token under reg_id_huawei and then reports it to PushManager2 under the HMS key.
 */
package io.belvinor.android.push.huawei

import com.huawei.hms.push.HmsMessageService
import push.PushLogger
import push.PushManager2

class HwMessageService : HmsMessageService() {

    override fun onNewToken(token: String?) {
        if (token == null) return
        PushLogger.logInfo("huawei push reg id: $token")
        PushManager2.postToMain {
            PushManager2.putPreference("reg_id_huawei", token)
            PushManager2.onRegIdReceived("HMS", token)
        }
    }
}
