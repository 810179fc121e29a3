/*
 * Base for home-screen widgets that turn one DATA snapshot into RemoteViews and push it to each
 * placed instance of a provider. requestUpdate runs refreshData, then pushes optional options,
 * then calls requestRender. requestRender takes a single loadData result and renders each widget
 * id in its own coroutine, using renderEmpty when the data is null. Subclasses supply the layout,
 * provider class, default size and rendering. Helpers bind click intents, resolve pixel sizes and
 * load cropped, rounded bitmaps off the main thread.
 */
package app.widget2

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Size
import android.widget.RemoteViews
import app.device.DeviceFlags
import app.image2.ImageLoader
import app.logging.LogForest
import app.logging.Logger2
import app.logging.withTag
import app.page.sendEvent
import app.theme.dipToPx
import com.ralrero.jike.proto.contentInfo
import com.ralrero.jike.proto.eventInfo
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import transform.RoundedCornersTransformation

abstract class BaseWidget<DATA>(val context: Context, val widgetName: String) {

    private val appWidgetManager: AppWidgetManager by lazy { AppWidgetManager.getInstance(context) }

    protected val logger: Logger2 = LogForest.withTag("JikeWidget")

    /**
     * SupervisorJob keeps one failed widget render from cancelling the others; Main.immediate lets
     * a launch made on the main thread start without waiting for a dispatch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    /**
     * Applies the subclass bundle to every placed instance, and does nothing when getUpdateOptions
     * returns null.
     */
    private fun updateWidgetOptions() {
        val options = getUpdateOptions() ?: return
        val ids = appWidgetManager.getAppWidgetIds(ComponentName(context, getProviderClass().java))
        ids.forEach {
            appWidgetManager.updateAppWidgetOptions(it, options)
        }
    }

    protected open fun getUpdateOptions(): Bundle? {
        return null
    }

    /**
     * The url goes into the data URI, so clicks with different urls get separate PendingIntents
     * despite the shared request code 0, while the same url reuses and updates one. The content
     * parameter is widgetName plus _Widget, for example Sky gives Sky_Widget.
     */
    protected fun RemoteViews.bindOpenUrlClick(viewId: Int, url: String) {
        val newIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("jike://page.jk/openFromWidget")
                .buildUpon()
                .appendQueryParameter("content", "${widgetName}_Widget")
                .appendQueryParameter("url", url)
                .build()
        )
        setOnClickPendingIntent(
            viewId,
            PendingIntent.getActivity(
                context,
                0,
                newIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
    }

    /**
     * Builds the pixel size from the host-reported min width and max height. When either is 0, it
     * falls back to getDefaultSize, which is given in dip and converted here.
     */
    protected fun resolveSize(widgetId: Int): Size {
        val options = appWidgetManager.getAppWidgetOptions(widgetId)
        val size = Size(
            context.dipToPx(options.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)),
            context.dipToPx(options.getInt(AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT)),
        )
        return if (size.width > 0 && size.height > 0) {
            size
        } else {
            logger.debug { "get widget size $widgetId fail, use default ${getDefaultSize()}" }
            val width = context.dipToPx(getDefaultSize().width)
            val height = context.dipToPx(getDefaultSize().height)
            Size(width, height)
        }
    }

    fun hasWidgetInstances(): Boolean {
        val ids = appWidgetManager.getAppWidgetIds(ComponentName(context, getProviderClass().java))
        return ids.isNotEmpty()
    }

    protected fun isEnabled() = DeviceFlags.isRedmi

    protected suspend fun loadRoundedBitmap(
        data: Any?,
        size: Size,
        radius: Float,
        transforms: List<BitmapTransformation> = emptyList()
    ): Bitmap? = withContext(Dispatchers.IO) {
        // Center crop runs first, caller transforms next and rounded corners last, so the corners
        // are cut on the final cropped image.
        val allTransforms = listOf(CenterCrop()) + transforms + listOf(RoundedCornersTransformation(context, radius))

        suspendCoroutine {
            val future = ImageLoader.forContext(context).asBitmap().load(data)
                .transform(*allTransforms.toTypedArray())
                .submit(size.width, size.height)
            // future.get blocks this IO thread until the bitmap is ready; a failure is logged and
            // the coroutine resumes with null instead of throwing.
            val result = runCatching {
                future.get()
            }
            result.onFailure {
                logger.error("load bitmap error", it)
            }
            it.resume(result.getOrNull())
        }
    }

    protected suspend fun RemoteViews.renderRoundedImage(
        widgetId: Int,
        viewId: Int,
        data: Any?,
        radius: Float,
        size: Size? = null,
        transforms: List<BitmapTransformation> = emptyList(),
    ) {
        // Uses the explicit size when one is given, else the widget's resolved size; a failed load
        // sets a null bitmap on the view.
        val bitmap = loadRoundedBitmap(
            data = data,
            size = size ?: resolveSize(widgetId),
            radius = radius,
            transforms = transforms,
        )
        setImageViewBitmap(viewId, bitmap)
    }

    fun requestRender(widgetIds: IntArray?) {
        // loadData runs once on the caller's thread, so every widget id renders the same snapshot.
        val data = loadData()
        // A null id array means all placed instances of the provider.
        val ids = widgetIds ?: appWidgetManager.getAppWidgetIds(ComponentName(context, getProviderClass().java))
        ids.forEach { appWidgetId ->
            scope.launch {
                logger.info { "render widget $appWidgetId ${this@BaseWidget} data=$data" }
                runCatching {
                    // Each widget gets a fresh RemoteViews, and errors while rendering or pushing
                    // are logged for that id only.
                    val views = RemoteViews(context.packageName, getRemoteLayoutId())
                    if (data == null) {
                        renderEmpty(views, appWidgetId)
                    } else {
                        renderWithData(views, data, appWidgetId)
                    }
                    appWidgetManager.updateAppWidget(appWidgetId, views)
                }.onFailure {
                    logger.error("Render app widget($widgetName#$appWidgetId) view failed", it)
                }
            }
        }
    }

    fun requestUpdate() {
        scope.launch {
            runCatching {
                // Data is refreshed before options and render, so the loadData in requestRender
                // sees the new data; any failure skips the remaining steps.
                refreshData()
                updateWidgetOptions()
                requestRender(null)
            }.onFailure {
                logger.error("Update app widget($widgetName) data failed", it)
            }
        }
    }

    fun trackWidgetEvent() {
        sendEvent {
            eventInfo = eventInfo {
                title = "user_widget"
            }
            contentInfo = contentInfo {
                coverUrl = "${widgetName}_Widget"
            }
        }
    }

    protected abstract fun loadData(): DATA?

    protected abstract fun getDefaultSize(): Size

    protected abstract fun getProviderClass(): KClass<out AppWidgetProvider>

    protected abstract fun getRemoteLayoutId(): Int

    /**
     * Receives views that are fresh for each widget; the caller pushes them to the host after this
     * returns.
     */
    protected abstract suspend fun renderWithData(views: RemoteViews, data: DATA, widgetId: Int)

    protected abstract suspend fun renderEmpty(views: RemoteViews, widgetId: Int)

    protected abstract suspend fun refreshData()
}
