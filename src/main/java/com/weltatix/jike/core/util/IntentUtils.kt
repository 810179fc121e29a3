package com.weltatix.jike.core.util

import android.content.Context
import android.content.Intent

/** Sends an intent to the app's service that answers its action ([IntentResolver]); one that none answers is dropped. */
object IntentUtils {
    @JvmStatic
    fun send(context: Context, intent: Intent) {
        IntentResolver.resolve(context, intent)?.let { context.startService(it) }
    }
}
