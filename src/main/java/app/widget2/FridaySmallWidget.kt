/*
 * Sets up the small Friday widget on top of FridayWidget. It uses the small payload and its own
 * provider and layout, and reads its default size from squareSize. It changes the day-of-week
 * wording, leaves the text size fixed, and fits the background image to a 141 by 141 box, except
 * on devices flagged as Redmi.
 */
package app.widget2

import android.appwidget.AppWidgetProvider
import android.content.Context
import android.util.Size
import android.widget.RemoteViews
import com.weltatix.jike.R
import com.weltatix.jike.bu.widget.provider.FridaySmallWidgetProvider
import com.weltatix.jike.library.data.server.meta.FridayWidgetPayload
import com.weltatix.jike.library.data.server.meta.FridayWidgetPayloadWrapper
import app.device.DeviceFlags
import kotlin.reflect.KClass

class FridaySmallWidget(context: Context) : FridayWidget(context) {

    override fun getProviderClass(): KClass<out AppWidgetProvider> {
        return FridaySmallWidgetProvider::class
    }

    private val size = squareSize

    override fun getRemoteLayoutId(): Int = R.layout.app_widget_friday_small

    override fun unwrapPayload(data: FridayWidgetPayloadWrapper): FridayWidgetPayload {
        return data.small
    }

    override suspend fun renderContent(
        views: RemoteViews,
        widgetId: Int,
        date: String?,
        text: String?,
    ) {
        super.renderContent(views, widgetId, date, text)
        // When DeviceFlags.isRedmi is true, only the base rendering runs and no background image
        // is fitted or drawn.
        if (DeviceFlags.isRedmi) return
        val imageSize = fitImageSize(views, widgetId, 141f, 141f)
        renderBackground(views, imageSize, date)
    }

    override fun dayOfWeekText(dayOfWeek: Int): String {
        // Only a value of 0 gives "是"; any other value, negative ones included, gives "不是".
        return if (dayOfWeek == 0) "是" else "不是"
    }

    /**
     * Empty on purpose, so the base text sizing never runs here, whatever the text length.
     */
    override fun RemoteViews.applyTextSize(rawTextLength: Int) {
        // 小组件的文字大小不需要适应
    }

    override fun getDefaultSize(): Size =
        size

}
