/*
 * Sky widget variant tied to the MIUI medium provider. It uses the wide default size and the same
 * weekly sky layout as SkyWidget, so only the provider differs.
 */
package app.widget2

import com.weltatix.jike.R

import android.appwidget.AppWidgetProvider
import android.content.Context
import android.util.Size
import com.weltatix.jike.bu.widget.provider.MiuiSkyMediumWidgetProvider
import kotlin.reflect.KClass

class SkyMediumWidget(context: Context) : AbstractSkyWidget(context) {
    private val size = wideSize
    override fun getDefaultSize(): Size {
        return size
    }

    override fun getProviderClass(): KClass<out AppWidgetProvider> {
        return MiuiSkyMediumWidgetProvider::class
    }

    override fun getRemoteLayoutId(): Int {
        return R.layout.widget_sky_weekly
    }
}
