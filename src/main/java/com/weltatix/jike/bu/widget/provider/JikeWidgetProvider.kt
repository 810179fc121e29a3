/*
 * Routes home-screen widget callbacks and custom broadcasts to one WidgetManager controller,
 * chosen by the subclass's widgetClass(). When the first instance is enabled, WidgetManager
 * broadcasts an update. System updates render the given ids and then request fresh data. Option
 * changes re-render only the one changed id.
 */
package com.weltatix.jike.bu.widget.provider

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.logging.info
import app.widget2.BaseWidget
import app.widget2.WidgetManager
import kotlin.reflect.KClass

abstract class JikeWidgetProvider : AppWidgetProvider() {
    protected abstract fun widgetClass(): KClass<out BaseWidget<*>>
    /**
     * Looked up once per provider instance on first use, then reused across the callbacks below.
     */
    private val controller by lazy {
        WidgetManager.getWidget(widgetClass())
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        WidgetManager.broadcastUpdate()
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray?) {
        controller.requestRender(appWidgetIds)
        controller.requestUpdate()
    }

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        controller.requestRender(intArrayOf(appWidgetId))
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Calling super first lets AppWidgetProvider dispatch standard actions to onUpdate and the
        // other overrides before the custom actions are matched.
        super.onReceive(context, intent)
        when (intent.action) {
            "com.ruguopapp.jike.widget.UPDATE" -> controller.requestUpdate()
            "com.ruguopapp.jike.widget.RENDER" -> {
                controller.requestRender(null)
                controller.requestUpdate()
            }
            // MIUI's own widget update broadcast
            "miui.appwidget.action.APPWIDGET_UPDATE" -> controller.requestUpdate()
        }
        info("JikeWidget") { "onReceive:${intent.action} [${controller.widgetName}]" }
    }
}
