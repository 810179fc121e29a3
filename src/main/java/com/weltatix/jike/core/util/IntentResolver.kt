package com.weltatix.jike.core.util

import android.content.Context
import android.content.Intent

/** Points an implicit intent at the app's own service that answers its action; null when none does. */
object IntentResolver {
    @JvmStatic
    fun resolve(context: Context, intent: Intent): Intent? {
        val service = context.packageManager.queryIntentServices(Intent(intent).setPackage(context.packageName), 0)
            .firstOrNull()?.serviceInfo ?: return null
        return intent.setClassName(service.packageName, service.name)
    }
}
