/*
 * Fills a sky widget's RemoteViews from a daily list of SkyWidgetPayload. refreshData fetches the
 * list for the widget day and caches it under that date. The widget day is the calendar day, moved
 * back one before 6 AM. loadData reads the same entry and picks one payload by the hour.
 * renderWithData and renderEmpty both pass their values to loadContent. loadContent draws the
 * gradient background and the avatar, sets the name and content text, and binds the root click to
 * a URL.
 */
package app.widget2

import com.weltatix.jike.R

import android.content.Context
import android.util.Size
import android.widget.RemoteViews
import app.api.WidgetApi
import app.device.DeviceFlags
import app.theme.dipToPixels
import app.theme.dipToPx
import app.theme.getColor
import kotlinx.coroutines.rx2.await
import com.weltatix.jike.bu.widget.SkyWidgetCache
import com.weltatix.jike.library.data.server.meta.SkyWidgetPayload
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import ui.graphics.withAlphaFraction

abstract class AbstractSkyWidget(context: Context) : BaseWidget<SkyWidgetPayload>(context, "Sky") {
    /**
     * Entries are keyed by the shifted date from currentDate, so refreshData and loadData agree on
     * which day's list is meant.
     */
    private val cacheStore = WidgetCache(widgetName, SkyWidgetCache::class)

    private suspend fun loadAvatar(views: RemoteViews, width: Int, avatar: Any?) {
        // The avatar target is a 16dp square, and it is given Int.MAX_VALUE as its corner radius,
        // far above half its side.
        val size = dipToPx(context, 16)
        views.renderRoundedImage(
            width,
            R.id.v_content__widget_sky_weekly_avatar,
            avatar,
            Int.MAX_VALUE.toFloat(),
            Size(size, size)
        )
    }

    private suspend fun loadGradientBackground(views: RemoteViews, width: Int, background: Any?) {
        // Over its bottom 40dp the background fades from the primary background colour at zero
        // alpha to the primary text colour, and its corner radius comes from R.dimen.px500.
        views.renderRoundedImage(
            width,
            R.id.v_content__widget_sky_weekly,
            background,
            context.resources.getDimension(R.dimen.px500).toFloat(),
            transforms = listOf(
                GradientTransformation(
                    dipToPixels(context, 40).toFloat(),
                    listOf(getColor(context, R.color.j_bg_primary).withAlphaFraction(0f),
                        getColor(context, R.color.j_text_primary))
                )
            )
        )
    }

    protected open suspend fun loadContent(
        views: RemoteViews,
        width: Int,
        background: Any?,
        avatar: Any?,
        name: String,
        content: String,
        url: String
    ) {
        loadGradientBackground(views, width, background)
        loadAvatar(views, width, avatar)
        views.setTextViewText(R.id.tv_name__widget_sky_weekly, name)
        views.setTextViewText(R.id.tv_content__widget_sky_weekly, content)
        views.bindOpenUrlClick(android.R.id.background, url)
        // Only non-Redmi devices get the root background replaced by the gradient mask colour
        // resource.
        if (!DeviceFlags.isRedmi) {
            views.setInt(
                android.R.id.background,
                "setBackgroundResource",
                R.color.journeychat_gradient_mask
            )
        }
    }

    // Hours before 6 AM still belong to the previous day
    private fun currentDate(): Date {
        val calendar = Calendar.getInstance()
        if (calendar.get(Calendar.HOUR_OF_DAY) < 6) {
            calendar.add(Calendar.DAY_OF_YEAR, -1)
        }
        return calendar.time
    }

    override fun loadData(): SkyWidgetPayload? {
        val now = currentDate()
        val data = cacheStore.load(now)?.payloads ?: return null
        val calendar = Calendar.getInstance()
        calendar.time = now
        val hourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
        // currentDate keeps the clock hour, so hours 0–5 still map to slot 2, the same slot as the
        // evening. For example, 17:30 picks slot 1, and a list shorter than the chosen slot yields
        // null.
        return when (hourOfDay) {
            in 0 until 6 -> data.getOrNull(2)
            in 6 until 16 -> data.getOrNull(0)
            in 16 until 20 -> data.getOrNull(1)
            else -> data.getOrNull(2)
        }
    }

    override suspend fun renderWithData(views: RemoteViews, payload: SkyWidgetPayload, appWidgetId: Int) {
        val background = payload.picture.picUrl
        val avatar = payload.user.avatarImage?.picUrl
        val name = payload.user.screenName()
        val content = payload.topic.content
        val url = "jike://page.jk/originalPost/redirect?id=${payload.post.id()}&topicId=${payload.topic.id()}"
        loadContent(views, appWidgetId, background, avatar, name, content, url)
    }

    /**
     * Fills the same views with built-in drawable resources, fixed texts and a fixed topic link
     * instead of payload data.
     */
    override suspend fun renderEmpty(views: RemoteViews, appWidgetId: Int) {
        loadContent(
            views,
            appWidgetId,
            R.drawable.journeychat_sky_widge_default_bg,
            R.drawable.journeychat_sky_widget_default_anvatar,
            "即刻用户",
            "此刻的天空",
            "jike://page.jk/topic/5a1ccd886b3e9800116b7fe9"
        )
    }

    override suspend fun refreshData() {
        val now = currentDate()
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(now.time)
        // A failed request throws from await, so nothing is stored and the exception reaches the
        // caller.
        val payloads = WidgetApi.getSkyWidgets(date).await()
        cacheStore.store(now, SkyWidgetCache(payloads))
    }
}
