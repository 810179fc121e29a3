package com.weltatix.jike.push

import android.content.Context
import app.sdk.PushManager2

/** The "push" service of the older registry (core.AppServices): starting it starts the app's push client, which registers this device. */
class PushHandler {
    fun start(context: Context) = PushManager2.init(context)
}
