package start

import account.PhonePasswordLogin
import app.account.AccountAppLike
import com.google.gson.JsonParser
import com.weltatix.jike.bu.main.ui.MainActivity
import com.weltatix.jike.business.debug.ui.jenkins.DebugJenkinsActivity
import route.Navigator
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/**
 * The older business/debug screens, opened as the built debug page opens its screens (route.Navigator.startActivity):
 * each shows what it loads.
 */
class DebugScreensStartTest : StartFlow() {
    @Test
    fun jenkinsScreenListsTheServersBuilds() {
        server.state().setConfig("jenkinsBuilds", JsonParser.parseString("""[{"version": "7.3.0", "versionCode": "703",
            "channel": "beta", "ts": 1720000000000, "url": "http://localhost/c.apk"}]"""))
        server.state().phoneAccount("86", "13800000245").password = "secret-245"
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000245", "secret-245")) }
        val driver = StartDriver(RuntimeEnvironment.getApplication())
        driver.launch()
        Navigator.startActivity(driver.follow(60_000) { it is MainActivity }!!, DebugJenkinsActivity::class.java)
        val page = driver.follow(10_000) { it is DebugJenkinsActivity }!!
        assertTrue(driver.trail.toString(), page is DebugJenkinsActivity)
        assertTrue(waitFor { viewWithText(page.window.decorView, "版本: 7.3.0") != null })
        assertTrue(viewWithText(page.window.decorView, "Build号: 703") != null && viewWithText(page.window.decorView, "渠道: beta") != null)
    }
}
