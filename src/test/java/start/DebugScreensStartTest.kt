/*
 * Tests two debug screens by signing in against the stub server, launching the app through
 * StartDriver and then opening each screen from MainActivity with Navigator.startActivity. The
 * first test seeds the server's "jenkinsBuilds" config with one build and waits for that build's
 * version, build number and channel to appear. The second fills PhoneMediaStore with two generated
 * PNGs and sets the maximum count to one. It picks two pictures in the selector, passes the
 * selector's result back to the debug screen and checks that only one picture is shown. In both
 * tests the login is awaited before launch.
 */
package start

import account.PhonePasswordLogin
import android.graphics.Bitmap
import android.graphics.Color
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import app.account.AccountAppLike
import app.talrolia.TalroLiaAdapter
import com.google.gson.JsonParser
import com.weltatix.jike.R
import com.weltatix.jike.bu.main.ui.MainActivity
import com.weltatix.jike.business.debug.ui.DebugImageSelectorActivity
import com.weltatix.jike.business.debug.ui.jenkins.DebugJenkinsActivity
import com.weltatix.jike.business.picture.ui.ImageSelectorActivity
import route.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * The older business/debug screens, opened as the built debug page opens its screens (route.Navigator.startActivity):
 * each shows what it loads.
 */
class DebugScreensStartTest : StartFlow() {
    @Test
    fun jenkinsScreenListsTheServersBuilds() {
        // The config is a JSON array holding one build; its version, versionCode and channel are
        // the texts asserted at the end of the test.
        server.state().setConfig("jenkinsBuilds", JsonParser.parseString("""[{"version": "7.3.0", "versionCode": "703",
            "channel": "beta", "ts": 1720000000000, "url": "http://localhost/c.apk"}]"""))
        // The password set on the stub account must match the one passed to PhonePasswordLogin on
        // the next line.
        server.state().phoneAccount("86", "13800000245").password = "secret-245"
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000245", "secret-245")) }
        val driver = StartDriver(RuntimeEnvironment.getApplication())
        driver.launch()
        // follow waits up to 60 seconds for MainActivity, and the !! fails the test if it never
        // arrives.
        Navigator.startActivity(driver.follow(60_000) { it is MainActivity }!!, DebugJenkinsActivity::class.java)
        val page = driver.follow(10_000) { it is DebugJenkinsActivity }!!
        // The failure message is the driver's trail, so a failure shows which screens came up
        // instead.
        assertTrue(driver.trail.toString(), page is DebugJenkinsActivity)
        // waitFor polls because the build list loads from the server after the screen opens.
        assertTrue(waitFor { viewWithText(page.window.decorView, "版本: 7.3.0") != null })
        assertTrue(viewWithText(page.window.decorView, "Build号: 703") != null && viewWithText(page.window.decorView, "渠道: beta") != null)
    }

    @Test
    fun imageSelectorScreenShowsThePicturesPicked() {
        val app = RuntimeEnvironment.getApplication()
        // Writes two 16×16 PNGs, one red and one blue, into the cache dir and gives them to
        // PhoneMediaStore as the device's pictures.
        PhoneMediaStore.files = listOf(Color.RED, Color.BLUE).mapIndexed { i, color ->
            File(app.cacheDir, "debug-$i.png").apply { outputStream().use { Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)
                .apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it) } } }
        // Registers PhoneMediaStore under the media store authority, so the selector's queries
        // reach those two files.
        Robolectric.setupContentProvider(PhoneMediaStore::class.java, MediaStore.AUTHORITY)
        server.state().phoneAccount("86", "13800000246").password = "secret-246"
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000246", "secret-246")) }
        val driver = StartDriver(app)
        driver.launch()
        Navigator.startActivity(driver.follow(60_000) { it is MainActivity }!!, DebugImageSelectorActivity::class.java)
        val debug = driver.follow(10_000) { it is DebugImageSelectorActivity }!!
        // Typing 1 as the maximum count is what makes the second pick below stay unpicked.
        typeInto(debug.findViewById(R.id.et_max_count), "1")
        tap(debug.findViewById(R.id.btn_image_selector))
        val selector = driver.follow(10_000) { it is ImageSelectorActivity }!!
        assertTrue(driver.trail.toString(), selector is ImageSelectorActivity)
        // The picture grid is the RecyclerView whose adapter is TalroLiaAdapter; any other list in
        // the window is skipped.
        val grid = viewsOf(selector.window.decorView, RecyclerView::class.java).first { it.adapter is TalroLiaAdapter }
        // Children 1 and 2 are tapped below, so at least three must be laid out first.
        assertTrue(waitFor { grid.childCount >= 3 })
        // One picture at most, as typed: the second stays unpicked.
        grid.getChildAt(1).findViewById<View>(R.id.ivCheck).performClick()
        grid.getChildAt(2).findViewById<View>(R.id.ivCheck).performClick()
        val done = selector.findViewById<TextView>(R.id.tv_toolbar_action)
        // The action button is tapped only once it becomes enabled.
        assertTrue(waitFor { done.isEnabled })
        done.performClick()
        // The system hands the selector's result to the debug screen, which shows the pictures when it is back on top.
        shadowOf(debug).receiveResult(selector.intent, shadowOf(selector).resultCode, shadowOf(selector).resultIntent)
        // receiveResult only delivers the result, so the screen is resumed here to reach the point
        // where it shows the pictures.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(debug)
        // lay_pic holds one child per picture shown, so the count is 1 and not 2.
        assertEquals(1, debug.findViewById<ViewGroup>(R.id.lay_pic).childCount)
    }
}
