/*
 * Puts a two-page collected-information list into the server's pageUrls config, signs in through
 * openSettings and taps the 个人信息收集清单 row. It then waits for a fragment hub showing
 * CollectInformationFragment and checks that its rows show the config's titles in their order.
 * Finally it taps the first row and expects a WebActivity whose intent carries that page's
 * address.
 */
package start

import com.google.gson.JsonParser
import com.weltatix.jike.bu.web.ui.WebActivity
import com.weltatix.jike.business.setting.ui.CollectInformationFragment
import com.weltatix.jike.component.navigator.RgFragHubActivity
import com.weltatix.jike.library.widget.setting.InflateSettingItemView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/**
 * The collected-information list (settings page, 个人信息收集清单): its pages come with the server's manifest patch, and
 * each row opens its page in the web page (on localhost, as the bundled manifest's pages).
 */
class SettingsCollectInformationStartTest : StartFlow() {
    @Test
    fun collectedInformationListsTheServersPages() {
        mediaPlays()
        // Set before openSettings signs in and starts the app, so the list is in place for
        // whatever the app fetches from then on.
        server.state().setConfig("pageUrls", JsonParser.parseString("""{"collectInformationList": [{"title": "设备信息",
            "url": "http://localhost/pages/collect-device"}, {"title": "位置信息", "url": "http://localhost/pages/collect-location"}]}"""))
        server.state().phoneAccount("86", "13800000043").password = "secret-43"
        val driver = StartDriver(RuntimeEnvironment.getApplication())
        val hub = openSettings(driver, "13800000043", "secret-43")
        tap(viewsOf(hub.window.decorView, InflateSettingItemView::class.java).single { it.title.toString() == "个人信息收集清单" })

        val page = driver.follow(10_000) { it is RgFragHubActivity && it.supportFragmentManager.fragments.any { f -> f is CollectInformationFragment } }!!
        // A lambda, so each waitFor poll reads the rows afresh while the list loads.
        val rows = { viewsOf(page.window.decorView, InflateSettingItemView::class.java).map { it.title.toString() } }
        assertTrue(waitFor { rows() == listOf("设备信息", "位置信息") })
        // The first row is 设备信息, so the web page must be opened on collect-device.
        tap(viewsOf(page.window.decorView, InflateSettingItemView::class.java).first())
        val web = driver.follow(10_000) { it is WebActivity }!!
        // The address may travel in the intent's data or in an extra, so the check joins the
        // intent's URI form with the value of each extra and looks for collect-device in that
        // text. The same text serves as the assertion's message.
        val opened = web.intent.toUri(0) + web.intent.extras?.keySet()?.map { web.intent.extras!!.get(it) }
        assertTrue(opened, "collect-device" in opened)
    }
}
