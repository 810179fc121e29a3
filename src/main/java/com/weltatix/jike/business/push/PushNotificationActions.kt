package com.weltatix.jike.business.push

import android.content.Context
import api.url.ApiUrls
import app.net.NetworkManager
import com.weltatix.jike.core.log.Logger
import com.weltatix.jike.library.data.domain.ServerResponse
import push.PushManager2

/**
 * What the buttons of a pushed message's notification do: dismiss it, or collect the message on the server and
 * then take the notification away. The notifications go through the app's push manager (PushManager2).
 */
object PushNotificationActions {

    @JvmStatic
    fun onNotificationDeleted(context: Context, notificationId: Int) = PushManager2.cancelNotification(notificationId)

    @JvmStatic
    fun dismissMessage(context: Context, notificationId: Int) = PushManager2.cancelNotification(notificationId)

    @JvmStatic
    fun collectMessage(context: Context, messageId: String?, messageType: String?, notificationId: Int) {
        NetworkManager.createTypedCall(ApiUrls.collectUrl(messageType), ServerResponse::class)
                .addParam("id", messageId)
                .data()
                .subscribe({ PushManager2.cancelNotification(notificationId) }, Logger::e)
    }
}
