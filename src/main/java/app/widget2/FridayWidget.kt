/*
 * Renders a widget that counts down to Friday, with a background image and font color taken from a
 * server payload. refreshData fetches the payload for today's yyyyMMdd date and stores it in
 * payloadCache. loadData reads it back for the current date, and each subclass picks the payload
 * out of the wrapper through unwrapPayload. Both the data path and the empty path go through
 * renderContent, so an empty render gets the placeholder background and the default text color.
 */
package app.widget2

import com.weltatix.jike.R

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.util.Size
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import app.api.WidgetApi
import kotlinx.coroutines.rx2.await
import app.theme.getColor
import app.theme.toBundle
import com.weltatix.jike.library.data.server.meta.FridayWidgetPayload
import com.weltatix.jike.library.data.server.meta.FridayWidgetPayloadWrapper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

abstract class FridayWidget(context: Context) : BaseWidget<FridayWidgetPayloadWrapper>(context, "Friday") {
    /**
     * The cache name comes from the subclass's layout id plus a v2 suffix, so each layout keeps
     * its own stored payload.
     */
    private val payloadCache = WidgetCache("${getRemoteLayoutId()}v2", FridayWidgetPayloadWrapper::class)

    abstract fun unwrapPayload(wrapper: FridayWidgetPayloadWrapper): FridayWidgetPayload

    override fun loadData(): FridayWidgetPayloadWrapper? {
        return payloadCache.load(Date())
    }

    override suspend fun renderWithData(remoteViews: RemoteViews, data: FridayWidgetPayloadWrapper, widgetId: Int) {
        val payload = unwrapPayload(data)
        renderContent(remoteViews, widgetId, payload.imageUrl, payload.fontColor)
    }

    override suspend fun renderEmpty(remoteViews: RemoteViews, widgetId: Int) {
        renderContent(remoteViews, widgetId, null, null)
    }

    override suspend fun refreshData() {
        val date = Date()
        val dateStr = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(date)
        // A null response returns early, which leaves any payload stored earlier in place.
        val payload = requestPayload(dateStr) ?: return
        payloadCache.store(date, payload)
    }

    private suspend fun requestPayload(date: String) = WidgetApi.getFridayWidget(date).await()

    protected open suspend fun renderContent(remoteViews: RemoteViews, widgetId: Int, imageUrl: String?, fontColor: String?) {
        logger.debug { "render friday #$widgetId bg=$imageUrl fontColor=$fontColor" }
        val size = resolveSize(widgetId)
        // 背景图
        renderBackground(remoteViews, size, imageUrl)

        // 字体
        remoteViews.applyTextSize(widgetId)

        // 日期
        updateDate(remoteViews)

        // 文字颜色
        applyTextColor(remoteViews, fontColor)

        remoteViews.bindOpenUrlClick(R.id.iv_bg, "example://page.example/topic/565ac9dd4b715411006b5ecd")

        // 没启用的话, 显示一个遮罩
        if (!isEnabled()) {
            // Applies the placeholder color to the background view only when isEnabled is false;
            // the content above is still rendered beneath it.
            remoteViews.setInt(android.R.id.background, "setBackgroundResource", R.color.widget_placeholder_bg)
        }
    }

    private fun updateDate(remoteViews: RemoteViews) {
        val calendar = Calendar.getInstance()
        val date = SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(calendar.time)
        // 距离周五还有几天
        val dayOfWeek = dayOfWeekText((Calendar.FRIDAY - calendar[Calendar.DAY_OF_WEEK] + 7) % 7)

        remoteViews.setTextViewText(R.id.tv_date, date)
        remoteViews.setTextViewText(R.id.tv_day_of_week, dayOfWeek)
    }

    /**
     * 应用文字颜色
     */
    private fun applyTextColor(remoteViews: RemoteViews, fontColor: String?) {
        // 配置参数是服务端下发的, 可能会有脏数据, 不能抛出异常
        // 默认值 @color/text_widget_normal_default
        val textColor = runCatching { Color.parseColor(fontColor) }.getOrDefault(context.getColor(R.color.text_widget_normal_default))

        // The same color goes to all three text views, so a missing or unparsable fontColor falls
        // back to the default for every one.
        remoteViews.setTextColor(R.id.tv_date, textColor)
        remoteViews.setTextColor(R.id.tv_day, textColor)
        remoteViews.setTextColor(R.id.tv_day_of_week, textColor)
    }

    /**
     * 对齐文本
     */
    protected fun fitImageSize(remoteViews: RemoteViews, widgetId: Int, bitmapWidth: Float, bitmapHeight: Float): Size {
        val size = resolveSize(widgetId)

        val bgProportion = bitmapHeight / bitmapWidth
        // Fits the bitmap's aspect ratio inside the widget. For a 400x150 widget and a 331x156
        // bitmap, the widget ratio is 0.375 and the bitmap ratio is about 0.471, so the else
        // branch gives 318x150.
        val scaleSize = if (size.height.toFloat() / size.width > bgProportion) {
            Size(size.width, (size.width * bgProportion).toInt())
        } else {
            Size((size.height.toFloat() / bgProportion).toInt(), size.height)
        }

        // Splits the leftover space evenly to center the content; in the example above that is 41
        // px on the left and right and 0 px on the top and bottom.
        val paddingX = (size.width - scaleSize.width) / 2
        val paddingY = (size.height - scaleSize.height) / 2
        remoteViews.setViewPadding(R.id.fl_content, paddingX, paddingY, paddingX, paddingY)

        // The base text size of 42 px grows or shrinks with the fitted width; 42*318/331 gives
        // about 40.3 px.
        remoteViews.setTextViewTextSize(R.id.tv_day_of_week, TypedValue.COMPLEX_UNIT_PX, 42F * (scaleSize.width / bitmapWidth))

        return scaleSize
    }

    /**
     * 对齐文本
     */
    protected open fun RemoteViews.applyTextSize(widgetId: Int) {
        // 背景图尺寸
        val bitmapWidth = 331F
        val bitmapHeight = 156F
        val size = resolveSize(widgetId)

        val bgProportion = bitmapHeight / bitmapWidth
        // Uses the same fitting as fitImageSize, but with the fixed 331x156 size and without
        // setting padding.
        val scaleSize = if (size.height.toFloat() / size.width > bgProportion) {
            Size(size.width, (size.width * bgProportion).toInt())
        } else {
            Size((size.height.toFloat() / bgProportion).toInt(), size.height)
        }

        setTextViewTextSize(R.id.tv_day_of_week, TypedValue.COMPLEX_UNIT_PX, 42F * (scaleSize.width / bitmapWidth))
    }

    /**
     * 星期几的文案
     */
    protected open fun dayOfWeekText(day: Int): String {
        // A value of 0 means today is Friday, as computed in updateDate.
        return if (day == 0) {
            "周五啦"
        } else {
            "不是，还有${day}天"
        }
    }

    /**
     * 渲染背景图
     */
    protected suspend fun renderBackground(remoteViews: RemoteViews, size: Size, imageUrl: String?) {
        val roundCorner = context.resources.getDimension(R.dimen.widget_radius)
        val bg = loadRoundedBitmap(imageUrl, size, roundCorner)
        // The weekday label shows only over the placeholder and is hidden while a loaded bitmap is
        // displayed.
        if (bg == null) {
            remoteViews.setViewVisibility(R.id.tv_day_of_week, View.VISIBLE)
            remoteViews.setImageViewResource(R.id.iv_bg, R.drawable.bg_widget_placeholder)
        } else {
            remoteViews.setViewVisibility(R.id.tv_day_of_week, View.INVISIBLE)
            remoteViews.setImageViewBitmap(R.id.iv_bg, bg)
        }
    }

    /**
     * miui 上传点击码规则：
     * 周五或服务端标记为特殊内容时上报 holiday1，其他场景上报 other
     */
    override fun getUpdateOptions(): Bundle? {
        if (!isEnabled()) return null
        val fridayPayload = loadData()
        val specialFridayContent = fridayPayload?.isSpecial == true
        // Gives 0 only on Friday, since Calendar.FRIDAY is 6; for example, Thursday (5) gives 1.
        val dayOfWeekInt = (6 - Calendar.getInstance()[Calendar.DAY_OF_WEEK] + 7) % 7
        val noSpecial = dayOfWeekInt == 0
        val eventCode = if (specialFridayContent || noSpecial) "holiday1" else "other"

        // The timestamp is the current epoch milliseconds stored as a string.
        val miexts = toBundle(
            "miuiWidgetEventCode" to eventCode,
            "miuiWidgetTimestamp" to System.currentTimeMillis().toString()
        )
        logger.info("FridayWidget upload code: $miexts")
        return miexts
    }
}
