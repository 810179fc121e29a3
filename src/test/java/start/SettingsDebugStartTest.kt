package start

import account.PhonePasswordLogin
import android.net.Uri
import android.widget.TextView
import app.account.AccountAppLike
import app.router.Router
import app.settings.ApiEnvironmentStore
import com.google.gson.JsonParser
import com.weltatix.jike.bu.debug.ui.DebugActivity
import com.weltatix.jike.bu.main.ui.MainActivity
import envhost.ApiEnvs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/**
 * The debug page (jike://page.jk/debug): its API host button lists the environments the server configures, and the one
 * picked is stored (ApiEnvironmentStore) and made current (envhost ApiEnvs).
 */
class SettingsDebugStartTest : StartFlow() {
    @Test
    fun debugPageSwitchesApiEnvironment() {
        server.state().setConfig("availableEnvList", JsonParser.parseString("""{"hosts": [{"name": "beta", "apiHost": "api.beta.localhost",
            "websocketHost": "ws.beta.localhost", "redirectHost": "r.beta.localhost", "trackHost": "tr.beta.localhost",
            "urlMidwayHost": "url.beta.localhost", "h5Host": "h5.beta.localhost"}], "headers": []}"""))
        server.state().phoneAccount("86", "13800000041").password = "secret-41"
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000041", "secret-41")) }
        val driver = StartDriver(RuntimeEnvironment.getApplication())
        driver.launch()
        val main = driver.follow(60_000) { it is MainActivity }!!
        assertTrue(waitFor { "beta" in ApiEnvs.envNames })

        Router.handleUri(main, Uri.parse("jike://page.jk/debug"), null)
        val debug = driver.follow(10_000) { it is DebugActivity }!!
        assertTrue("ended on ${driver.trail}", debug is DebugActivity)
        tap(viewsOf(debug.window.decorView, TextView::class.java).single { it.text.startsWith("API Host") })
        val list = (shownDialog() as androidx.appcompat.app.AlertDialog).listView
        val beta = (0 until list.adapter.count).single { list.adapter.getItem(it) == "beta" }
        // Picking restarts the app a second later (the process exits): the test reads the switch before that, then
        // closes the page, which drops the pending restart.
        list.performItemClick(list.adapter.getView(beta, null, list), beta, beta.toLong())
        assertEquals("beta", ApiEnvironmentStore.host)
        assertEquals("beta", ApiEnvs.currentEnv)
        debug.finish()
        assertTrue(driver.follow(5_000) { it !is DebugActivity } is MainActivity)
    }
}
