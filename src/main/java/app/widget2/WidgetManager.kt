/*
 * Keeps one instance of each widget type, keyed by its runtime class, and drives them from app
 * startup and app backgrounding. init must run first: it stores the context that broadcastHelper
 * and the background broadcast depend on. It then caches the widgets, sends a render broadcast,
 * tracks the widgets that have placed instances and disables one provider pair.
 */
package app.widget2

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import app.device.DeviceFlags
import app.lifecycle.AppLifecycleCallback
import com.weltatix.jike.bu.widget.JikeWidgetBroadcastHelper
import com.weltatix.jike.bu.widget.provider.FridayMediumWidgetProvider
import com.weltatix.jike.bu.widget.provider.MiuiFridayMediumWidgetProvider
import com.weltatix.jike.bu.widget.provider.MiuiSkyMediumWidgetProvider
import com.weltatix.jike.bu.widget.provider.SkyMediumWidgetProvider
import com.weltatix.jike.library.utils.arch.AppLifecycle
import kotlin.reflect.KClass

@SuppressLint("StaticFieldLeak")
object WidgetManager : AppLifecycleCallback {

    private lateinit var appContext: Context

    /**
     * Keys come from widget::class, so a second widget of the same class replaces the first;
     * getWidget reads through the read-only view.
     */
    private val widgetCache = HashMap<KClass<out BaseWidget<*>>, BaseWidget<*>>()

    private val widgetCacheView: Map<KClass<out BaseWidget<*>>, BaseWidget<*>> = widgetCache

    private val broadcastHelper by lazy { JikeWidgetBroadcastHelper(appContext) }

    private fun registerProviders() {
        // When the device flag is set the first provider pair is disabled, otherwise the other
        // pair; DONT_KILL_APP keeps the process running.
        val classes = if (DeviceFlags.isRedmi) {
            listOf(FridayMediumWidgetProvider::class.java, SkyMediumWidgetProvider::class.java)
        } else {
            listOf(MiuiFridayMediumWidgetProvider::class.java, MiuiSkyMediumWidgetProvider::class.java)
        }
        classes.forEach {
            appContext.packageManager.setComponentEnabledSetting(
                ComponentName(appContext, it),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP,
            )
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : BaseWidget<*>> getWidget(kClass: KClass<T>): T = widgetCacheView[kClass] as T

    private fun cacheWidget(widget: BaseWidget<*>) {
        widgetCache[widget::class] = widget
    }

    fun init(context: Context) {
        appContext = context
        AppLifecycle.addCallbacks(this)

        cacheWidget(SkyWidget(context))
        cacheWidget(FridayMediumWidget(context))
        cacheWidget(FridaySmallWidget(context))
        cacheWidget(SkyMediumWidget(context))
        cacheWidget(FridayMediumWidget2(context))

        context.sendWidgetBroadcast("com.ruguopapp.jike.widget.RENDER")

        // broadcastUpdate runs once for each cached widget that has placed instances, right after
        // that widget's event is tracked.
        widgetCacheView.values.forEach {
            if (it.hasWidgetInstances()) {
                it.trackWidgetEvent()
                broadcastUpdate()
            }
        }
        registerProviders()
    }

    fun broadcastUpdate() {
        broadcastHelper.broadcastUpdate()
    }

    /**
     * Sends an update broadcast each time the app goes to the background.
     */
    override fun onAppBackground() {
        appContext.sendWidgetBroadcast("com.ruguopapp.jike.widget.UPDATE")
    }
}
