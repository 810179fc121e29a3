package start

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.weltatix.jike.R
import com.weltatix.jike.bu.comment.ui.MessageActivity
import com.weltatix.jike.bu.main.ui.MainActivity
import com.weltatix.jike.bu.widget.provider.FridayMiuiWidgetProvider
import com.weltatix.jike.bu.widget.provider.FridayWidgetProvider
import com.weltatix.jike.bu.widget.provider.SkyMiuiWidgetProvider
import com.weltatix.jike.bu.widget.provider.SkyWidgetProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** This part's older widget providers (bu/widget/provider), which only the system starts; a process of their own, as the privacy agreement is agreed once a process. */
class WidgetOlderProvidersStartTest : ShareWebFlow() {
    /**
     * The older widget providers, drawn by the built widgets: each added widget fetches the server's data, the system's
     * update of the provider's widgets then draws it (the sky one the day's post, the Friday one the day's colour), and a
     * tap on the sky one opens the post.
     */
    @Test
    fun olderWidgetProvidersShowTheServersDataAndTheSkyOneOpensThePost() {
        val app = RuntimeEnvironment.getApplication()
        val driver = StartDriver(app)
        val account = agreeAndSignIn(driver, "13800000049")
        assertTrue(driver.follow(30_000) { it is MainActivity } != null)
        waitOutTheWidgetsDayTurn()
        server.state().addPost(account, "晚霞很好看", server.state().addTopic("此刻的天空", pictureUrl()).get("id").asString, 31.2, 121.5)
        val today = java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.getDefault()).format(java.util.Date())
        stubserver.ShareWebRoutes.of(server.state()).publishFriday(today, pictureUrl(), "#FF0000", false)
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val ids = listOf(SkyWidgetProvider::class.java to R.layout.widget_sky_weekly, SkyMiuiWidgetProvider::class.java to R.layout.widget_sky_weekly,
            FridayWidgetProvider::class.java to R.layout.app_widget_friday_medium, FridayMiuiWidgetProvider::class.java to R.layout.widget_friday_weekly)
            .map { (provider, layout) -> provider to widgets.createWidget(provider, layout) }
        await { kotlinx.coroutines.delay(3000) }
        // The system hands each provider (a receiver made for the broadcast) the update of its own widgets.
        ids.forEach { (provider, id) ->
            provider.getDeclaredConstructor().newInstance().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        }
        val text = { id: Int, view: Int -> widgets.getViewFor(id).findViewById<TextView>(view) }
        ids.take(2).forEach { (_, id) -> assertEquals(account.screenName, waitFor { text(id, R.id.tv_name__widget_sky_weekly)?.text?.toString()?.takeIf { it == account.screenName } }) }
        ids.drop(2).forEach { (_, id) -> assertEquals(Color.RED, waitFor { text(id, R.id.tv_date).currentTextColor.takeIf { it == Color.RED } }) }

        widgets.getViewFor(ids[0].second).findViewById<View>(android.R.id.background).performClick()
        val opened = driver.follow(20_000) { it is MessageActivity }
        assertTrue(textsShowing(opened!!, "晚霞很好看").contains("晚霞很好看"))
    }
}
