/*
 * Open sky widget tied to SkyMediumWidgetProvider, with the wide default size and the weekly sky
 * layout. All data loading and drawing comes from AbstractSkyWidget.
 */
package app.widget2

import com.weltatix.jike.R

import android.appwidget.AppWidgetProvider
import android.content.Context
import android.util.Size
import com.weltatix.jike.bu.widget.provider.SkyMediumWidgetProvider
import kotlin.reflect.KClass

open class SkyWidget(context: Context) : AbstractSkyWidget(context) {
    private val size = wideSize
    override fun getDefaultSize(): Size {
        return size
    }

    override fun getProviderClass(): KClass<out AppWidgetProvider> {
        return SkyMediumWidgetProvider::class
    }

    override fun getRemoteLayoutId(): Int {
        return R.layout.widget_sky_weekly
    }
}
