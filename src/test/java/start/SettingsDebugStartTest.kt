package start

import account.PhonePasswordLogin
import android.net.Uri
import android.widget.TextView
import app.account.AccountAppLike
import app.router.Router
import app.settings.ApiEnvironmentStore
import com.google.gson.JsonParser
import com.weltatix.jike.R
import com.weltatix.jike.bu.debug.ui.DebugActivity
import com.weltatix.jike.bu.debug.ui.DebugWxMiniProgramFragment
import com.weltatix.jike.business.debug.ui.jenkins.DebugJenkinsFragment
import com.weltatix.jike.bu.debug.ui.WxMiniProgramDebugger
import com.weltatix.jike.bu.sso.domain.WxMiniProgramInfo
import com.weltatix.jike.bu.main.ui.MainActivity
import envhost.ApiEnvs
import route.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/**
 * The debug page (the more page's 调试页面 row, shown to a beta user): its API host button lists the environments the server configures, and the one
 * picked is stored (ApiEnvironmentStore) and made current (envhost ApiEnvs); its test parameters page keeps the
 * number of recommendation lines typed (DebugSettings), a text that is no number leaving it as it was.
 */
class SettingsDebugStartTest : StartFlow() {
    @Test
    fun debugPageSwitchesApiEnvironment() {
        server.state().setConfig("availableEnvList", JsonParser.parseString("""{"hosts": [{"name": "beta", "apiHost": "api.beta.localhost",
            "websocketHost": "ws.beta.localhost", "redirectHost": "r.beta.localhost", "trackHost": "tr.beta.localhost",
            "urlMidwayHost": "url.beta.localhost", "h5Host": "h5.beta.localhost"}], "headers": []}"""))
        // A beta user (as the server marks the account) sees the more page's debug row.
        server.state().phoneAccount("86", "13800000041").apply { password = "secret-41"; profile.addProperty("isBetaUser", true) }
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000041", "secret-41")) }
        val driver = StartDriver(RuntimeEnvironment.getApplication())
        driver.launch()
        val main = driver.follow(60_000) { it is MainActivity }!!
        assertTrue(waitFor { "beta" in ApiEnvs.envNames })

        Router.handleUri(main, Uri.parse("jike://page.jk/personalMore"), null)
        val more = driver.follow(10_000) { it is com.weltatix.jike.component.navigator.RgFragHubActivity }!!
        assertTrue(waitFor { viewWithText(more.window.decorView, "调试页面") != null })
        tap(tappable(viewWithText(more.window.decorView, "调试页面")!!))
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
        assertTrue(driver.follow(5_000) { it !is DebugActivity } === more)
    }

    @Test
    fun debugParamsKeepTheRecommendLinesTyped() {
        server.state().phoneAccount("86", "13800000042").password = "secret-42"
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000042", "secret-42")) }
        val driver = StartDriver(RuntimeEnvironment.getApplication())
        driver.launch()
        Router.handleUri(driver.follow(60_000) { it is MainActivity }!!, Uri.parse("jike://page.jk/debug"), null)
        val debug = driver.follow(10_000) { it is DebugActivity }!!
        val rows = viewsOf(debug.window.decorView, androidx.recyclerview.widget.RecyclerView::class.java).first()
        assertTrue(waitFor { rows.childCount > 5 && rows.getChildAt(5).hasOnClickListeners() })
        tap(rows.getChildAt(5))
        val params = driver.follow(10_000) { it is com.weltatix.jike.component.navigator.RgFragHubActivity }!!
        for (typed in listOf("3", "三")) {
            assertTrue(waitFor { viewWithText(params.window.decorView, "显示发现页推荐信息") != null })
            tap(tappable(viewWithText(params.window.decorView, "显示发现页推荐信息")!!))
            val choices = (shownDialog() as androidx.appcompat.app.AlertDialog).listView
            choices.performItemClick(choices.adapter.getView(2, null, choices), 2, 2L)
            val input = shownDialog() as androidx.appcompat.app.AlertDialog
            typeInto(viewsOf(input.window!!.decorView, android.widget.EditText::class.java).single(), typed)
            tap(input.getButton(android.content.DialogInterface.BUTTON_POSITIVE))
            assertEquals(3, app.debug.DebugSettings.showRecommendInfoLines)
            assertTrue(viewWithText(params.window.decorView, "展示3行") != null)
        }
    }
}

/**
 * The mini program debug page in the fragment hub: a switch takes effect at once, the OK button
 * keeps the id and path typed as the target and closes the page.
 */
class DebugWxMiniProgramStartTest : StartFlow() {
    @Test
    fun miniProgramDebugPageKeepsTheTarget() {
        server.state().phoneAccount("86", "13800000043").password = "secret-43"
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000043", "secret-43")) }
        val driver = StartDriver(RuntimeEnvironment.getApplication())
        driver.launch()
        // The older business/debug DebugActivity opens it from its btn_debug_wmp button; the built one has no row for it.
        Navigator.openFragment(driver.follow(60_000) { it is MainActivity }!!, DebugWxMiniProgramFragment::class.java)
        val page = driver.follow(10_000) { it is com.weltatix.jike.component.navigator.RgFragHubActivity }!!
        assertTrue(waitFor { viewWithText(page.window.decorView, "小程序预览版") != null && page.title == "调试小程序" })
        tap(viewsOf(page.window.decorView, android.widget.CompoundButton::class.java).first())
        assertTrue(WxMiniProgramDebugger.previewType())
        val (id, path) = viewsOf(page.window.decorView, android.widget.EditText::class.java)
        typeInto(id, "wx_demo")
        typeInto(path, "pages/index")
        tap(viewWithText(page.window.decorView, "确定")!!)
        assertEquals(WxMiniProgramInfo("wx_demo", "pages/index"), WxMiniProgramDebugger.target)
        assertTrue(waitFor { page.isFinishing })
    }
}

/** The debug page's build list in the fragment hub: the builds that the CI server offers, each with its version, build and channel. */
class DebugJenkinsStartTest : StartFlow() {
    @Test
    fun buildListShowsTheServersBuilds() {
        server.state().setConfig("jenkinsBuilds", JsonParser.parseString("""[{"version": "7.1.0", "versionCode": "701", "channel": "beta",
            "ts": 1700000000000, "url": "http://localhost/a.apk"}, {"version": "7.2.0", "versionCode": "702", "channel": "dev", "ts": 1710000000000, "url": "http://localhost/b.apk"}]"""))
        server.state().phoneAccount("86", "13800000044").password = "secret-44"
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000044", "secret-44")) }
        val driver = StartDriver(RuntimeEnvironment.getApplication())
        driver.launch()
        // The older business/debug DebugActivity opens it from its toolbar action; the built one has no row for it.
        Navigator.openFragment(driver.follow(60_000) { it is MainActivity }!!, DebugJenkinsFragment::class.java)
        val page = driver.follow(10_000) { it is com.weltatix.jike.component.navigator.RgFragHubActivity }!!
        assertTrue(waitFor { viewWithText(page.window.decorView, "版本: 7.1.0") != null && viewWithText(page.window.decorView, "版本: 7.2.0") != null })
        assertTrue(viewWithText(page.window.decorView, "Build号: 702") != null && viewWithText(page.window.decorView, "渠道: dev") != null)
        // A row's download, with installs from the app allowed, has the system download the build and marks its install as pending.
        org.robolectric.Shadows.shadowOf(page.packageManager).setCanRequestPackageInstalls(true)
        tap(page.findViewById(R.id.tv_download))
        assertTrue(waitFor { com.weltatix.jike.business.upgrade.UpgradeHelper.pendingInstall })
        assertEquals(1, org.robolectric.Shadows.shadowOf(page.getSystemService(android.app.DownloadManager::class.java)).requestCount)
    }
}

/** The debug page's picture grid in the fragment hub: tapping a picture opens the picture viewer on it. */
class DebugPictureStartTest : StartFlow() {
    @Test
    fun tappingAPictureOpensTheViewerOnIt() {
        server.state().phoneAccount("86", "13800000144").password = "secret-144"
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000144", "secret-144")) }
        val driver = StartDriver(RuntimeEnvironment.getApplication())
        driver.launch()
        // The older business/debug DebugActivity opens it from its picture button.
        Navigator.openFragment(driver.follow(60_000) { it is MainActivity }!!, com.weltatix.jike.business.debug.ui.picture.DebugPictureFragment::class.java)
        val page = driver.follow(10_000) { it is com.weltatix.jike.component.navigator.RgFragHubActivity }!!
        val shown = { viewsOf(page.window.decorView, com.weltatix.jike.view.widget.grid.GridPicItemView::class.java).filter { it.visibility == android.view.View.VISIBLE } }
        assertTrue(waitFor { shown().size == 4 })
        shown()[2].gridPic.performClick()
        // The viewer is asked for the grid's pictures, opening on the third; it opens (and, the debug pictures' host
        // being served by no one here, closes on their failed load).
        val opened = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity()
        val option = opened.getParcelableExtra<app.media2.PictureHighlight>("pictureOption")!!
        assertEquals(2, option.mode)
        assertEquals(com.weltatix.jike.business.debug.domain.DebugPictureData.data, option.pictures)
        driver.follow(10_000) { it is com.weltatix.jike.business.picture.ui.PictureActivity }
        assertTrue(driver.trail.toString(), driver.trail.last() == com.weltatix.jike.business.picture.ui.PictureActivity::class.java.name)
    }
}
