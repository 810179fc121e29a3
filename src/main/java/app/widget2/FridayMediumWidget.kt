/*
 * Sets up the medium Friday widget on top of FridayWidget. It binds the widget to its provider
 * class and layout, and takes the medium payload out of the wrapper. After the base text
 * rendering, it fits a background image to a 331 by 156 box and draws it; the default size is the
 * inherited wideSize.
 */
package app.widget2

import android.appwidget.AppWidgetProvider
import android.content.Context
import android.util.Size
import android.widget.RemoteViews
import com.weltatix.jike.R
import com.weltatix.jike.bu.widget.provider.FridayMediumWidgetProvider
import com.weltatix.jike.library.data.server.meta.FridayWidgetPayload
import com.weltatix.jike.library.data.server.meta.FridayWidgetPayloadWrapper
import kotlin.reflect.KClass

class FridayMediumWidget(context: Context) : FridayWidget(context) {

    override fun getProviderClass(): KClass<out AppWidgetProvider> {
        return FridayMediumWidgetProvider::class
    }

    /**
     * Read once, when the object is built, from the inherited wideSize; getDefaultSize returns
     * this stored value.
     */
    private val size = wideSize

    override fun getRemoteLayoutId(): Int = R.layout.app_widget_friday_medium

    override fun unwrapPayload(data: FridayWidgetPayloadWrapper): FridayWidgetPayload {
        return data.medium
    }

    /**
     * 渲染内容
     */
    override suspend fun renderContent(
        views: RemoteViews,
        widgetId: Int,
        date: String?,
        text: String?,
    ) {
        super.renderContent(views, widgetId, date, text)
        // The base rendering runs first, so the text is already in the views when the background
        // is added; 331f and 156f are the box passed to fitImageSize for this layout.
        val imageSize = fitImageSize(views, widgetId, 331f, 156f)
        renderBackground(views, imageSize, date)
    }

    override fun getDefaultSize(): Size =
        size

}
