package start

import android.appwidget.AppWidgetManager
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.weltatix.jike.R
import com.weltatix.jike.bu.widget.provider.FridayMediumWidgetProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.ShareWebRoutes
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The Friday home-screen widget: added to the home screen, it draws the day's picture and text colour that the server publishes. */
class FridayWidgetStartTest : ShareWebFlow() {
    @Test
    fun addedWidgetShowsTheServersPictureOfTheDay() {
        val app = RuntimeEnvironment.getApplication()
        val driver = StartDriver(app)
        // Agreeing to the privacy agreement starts the app's services, the widget manager among them.
        agreeAndSignIn(driver, "13800000034")
        waitOutTheWidgetsDayTurn()
        val today = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Date())
        ShareWebRoutes.of(server.state()).publishFriday(today, pictureUrl(), "#FF0000", false)

        // The user adds the Friday widget: it fetches the day's picture, then draws it with the date in the day's colour.
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(FridayMediumWidgetProvider::class.java, R.layout.app_widget_friday_medium)
        await { kotlinx.coroutines.delay(3000) }
        app.sendBroadcast(android.content.Intent("com.ruguopapp.jike.widget.UPDATE").setPackage(app.packageName))
        val date = { widgets.getViewFor(id).findViewById<TextView>(R.id.tv_date) }
        assertEquals(Color.RED, waitFor { date().currentTextColor.takeIf { it == Color.RED } })
        assertEquals(SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(Date()), date().text.toString())
        // With the picture drawn, the placeholder's days-to-Friday text steps aside.
        assertEquals(View.INVISIBLE, widgets.getViewFor(id).findViewById<View>(R.id.tv_day_of_week).visibility)
    }
}
