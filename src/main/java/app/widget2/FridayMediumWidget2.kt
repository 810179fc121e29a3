/*
 * Configures a medium Friday widget with the wide default size, the MIUI medium provider and the
 * weekly Friday layout. It renders the medium payload taken out of the FridayWidgetPayloadWrapper.
 */
package app.widget2

import com.weltatix.jike.R

import android.appwidget.AppWidgetProvider
import android.content.Context
import android.util.Size
import com.weltatix.jike.bu.widget.provider.MiuiFridayMediumWidgetProvider
import com.weltatix.jike.library.data.server.meta.FridayWidgetPayload
import com.weltatix.jike.library.data.server.meta.FridayWidgetPayloadWrapper
import kotlin.reflect.KClass

class FridayMediumWidget2(context: Context) : FridayWidget(context) {
    private val size = wideSize
    override fun getDefaultSize(): Size {
        return size
    }

    override fun getProviderClass(): KClass<out AppWidgetProvider> {
        return MiuiFridayMediumWidgetProvider::class
    }

    override fun getRemoteLayoutId(): Int {
        return R.layout.widget_friday_weekly
    }

    /**
     * Of the wrapper's fields, only medium is used here.
     */
    override fun unwrapPayload(data: FridayWidgetPayloadWrapper): FridayWidgetPayload {
        return data.medium
    }
}
