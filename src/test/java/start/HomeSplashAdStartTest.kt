package start

import android.os.Looper
import android.widget.TextView
import app.util.AppPaths
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.FlashScreen
import storage.Store
import com.google.gson.JsonParser
import com.weltatix.jike.bu.main.ui.MainActivity
import com.weltatix.jike.bu.main.ui.topicdetail.TopicActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** The splash ad (app/home SplashAdManager): the server's configuration names one; the next start shows it, and a tap opens its link. One whose picture can't be had is not kept. */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
class HomeSplashAdStartTest : StartFlow() {
    @Test
    fun configuredAdShowsOnNextStart() {
        signIn("13800000501")
        val topic = server.state().addTopic("周末去哪儿", "http://127.0.0.1:1/topic.png").get("id").asString
        val picture = File.createTempFile("flash", ".png").apply { ImageIO.write(BufferedImage(90, 160, BufferedImage.TYPE_INT_RGB), "png", this) }
        val now = System.currentTimeMillis()
        server.state().setConfig("flashScreen", JsonParser.parseString(
            """[{"id":"ad-1","picture":{"picUrl":"${picture.toURI()}"},"url":"jike://page.jk/topic/$topic","from":${now - 3_600_000},"to":${now + 3_600_000},"displayCount":2}]"""))

        // The first start fetches the ad and keeps its picture for the next one.
        launchUntil(MainActivity::class.java)!!
        assertTrue(until { File(AppPaths.getFlashScreenDir(), "ad-1").exists() && Store.prefs().get("ad_flash", FlashScreen::class.java)?.id == "ad-1" })

        // The next start shows the ad with its skip countdown; a tap on the ad opens its link.
        val driver = StartDriver(RuntimeEnvironment.getApplication())
        val splash = driver.launch()
        // The picture loads from the disk while the splash's clock runs no faster than a device's.
        assertTrue(untilInRealTime { splash.findViewById<TextView>(SKIP).isShown })
        splash.findViewById<android.view.View>(AD_PICTURE).performClick()
        assertTrue(driver.follow(30_000) { it is TopicActivity } is TopicActivity)
    }

    /** An ad whose picture can't be had: nothing is kept for the next start, and the failure reaches no default handler. */
    @Test
    fun adWhosePictureFailsIsNotKept() {
        signIn("13800000502")
        val now = System.currentTimeMillis()
        server.state().setConfig("flashScreen", JsonParser.parseString(
            """[{"id":"ad-2","picture":{"picUrl":"${File(RuntimeEnvironment.getApplication().cacheDir, "missing.png").toURI()}"},"url":"jike://page.jk/me","from":${now - 3_600_000},"to":${now + 3_600_000},"displayCount":2}]"""))
        val errors = mutableListOf<Throwable>()
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { errors += it }
        try {
            launchUntil(MainActivity::class.java)!!
            repeat(30) { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); Thread.sleep(50) }
            assertTrue(errors.toString(), errors.isEmpty())
            assertTrue(Store.prefs().get("ad_flash", FlashScreen::class.java) == null)
        } finally {
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null)
        }
    }

    /** Runs the main looper, its clock a frame behind the real time, until [done] holds (true) or 20 s are up. */
    private fun untilInRealTime(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            if (System.currentTimeMillis() > end) return false
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
            Thread.sleep(20)
        }
        return true
    }

    companion object {
        /** LogoHeaderBinding's icon (the ad's picture) and title (the skip countdown). */
        const val AD_PICTURE = R.id.ivSplash
        const val SKIP = R.id.tvSkipAd
    }
}
