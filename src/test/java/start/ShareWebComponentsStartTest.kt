package start

import androidx.compose.ui.semantics.getOrNull
import com.weltatix.jike.bu.main.ui.MainActivity
import io.belvinor.android.push.fcm.FcmPushProvider
import io.belvinor.android.push.fcm.FcmService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Components of this part that only the system starts, started as it starts them: FCM's provider registers its channel at start, and its service hands on a new token; pages that no tab hosts. */
class ShareWebComponentsStartTest : ShareWebFlow() {
    @Test
    fun fcmProviderRegistersItsChannelAndServiceSendsNewTokenToServer() {
        val driver = StartDriver(RuntimeEnvironment.getApplication())
        val account = agreeAndSignIn(driver, "13800000041")
        assertTrue(driver.follow(30_000) { it is MainActivity } != null)
        waitFor { account.deviceToken["registrationId"] }
        // The system creates the provider at process start; it registers the FCM channel with the push manager.
        Robolectric.setupContentProvider(FcmPushProvider::class.java, "com.weltatix.jike.fcmpush")
        assertTrue(push.PushManager2.isVendorRegistered("FCM"))

        Robolectric.buildService(FcmService::class.java).create().get().onNewToken("fcm-token-1")
        assertEquals("fcm-token-1", waitFor { account.deviceToken["registrationId"]?.takeIf { it == "fcm-token-1" } })
        assertEquals("FCM", account.deviceToken["pushVendor"])
    }

    /**
     * The town page, which no tab hosts, in the program's fragment hub: its background from the server's config, then the town's web page,
     * shown once its script reports it visible; its tip's tap opens the town's sheet of notifications, a notification's button its link, and a user's avatar there their own.
     */
    @Test
    fun townPageShowsTheServersBackgroundAndItsWebPage() {
        val account = signIn("13800000044")
        stubserver.ShareWebRoutes.of(server.state()).addTownBrief(account, "小镇来了新朋友")
        server.state().setConfig("townMapSkeleton", com.google.gson.JsonObject().apply { addProperty("picUrl", server.baseUrl() + "/avatars/default.png") })
        // As on a phone with animations off: the background's endless pulse would keep Robolectric's looper busy.
        android.animation.ValueAnimator::class.java.getMethod("setDurationScale", Float::class.java).invoke(null, 0f)
        val app = RuntimeEnvironment.getApplication()
        val intent = route.Navigator.createFragmentIntent(app, town2.TownFragment::class.java)
        val controller = StartDriver.buildActivity(com.weltatix.jike.component.navigator.RgFragHubActivity::class.java, intent)
        StartDriver.reportOpenGlEs2(controller.get())
        val page = controller.setup().get()
        assertTrue(until { server.requests().any { it.startsWith("GET /avatars/default.png") } })
        val web = find(page.window.decorView, com.weltatix.jike.bu.web.ui.RgWebView::class.java)!!
        assertEquals(envhost.ApiEnvs.h5Env.baseUrl() + "/town", pageLoaded(web).also { shadowOf(web).pushEntryToHistory(it) })

        // The page's script reports it is shown: the page fades in over the background.
        (shadowOf(web).getJavascriptInterface("JikeHybrid") as hybrid.HybridBridge)
            .nativeDispatch("""{"type":"rg_webview_visibility","payload":{"visible":true}}""")
        assertTrue(until { (web.parent as android.view.View).alpha == 1f })

        // The floating tip shows the server's brief; shown, it is read.
        val shown = { views(page.window.decorView).filterIsInstance<androidx.compose.ui.node.RootForTest>().flatMap { it.measureAndLayoutForTest(); texts(it.semanticsOwner.unmergedRootSemanticsNode) } }
        assertTrue("${shown()} ${server.requests().filter { "town" in it }}", until { shown().any { "小镇来了新朋友" in it } })
        assertTrue(until { stubserver.ShareWebRoutes.of(server.state()).townBriefsRead(account) == 1 })

        // Tapped, the tip opens the town's sheet: first what the people the user follows did, then, on 最新, all.
        val friend = server.state().phoneAccount("86", "13800000045").apply { screenName = "镇长" }
        server.state().follow(account, friend, true)
        stubserver.ShareWebRoutes.of(server.state()).addTownNotification("咖啡馆", "镇长来喝咖啡", friend)
            .add("button", com.google.gson.JsonObject().apply { addProperty("text", "去看看"); addProperty("url", "jike://page.jk/user/${friend.username}") })
        val reader = server.state().phoneAccount("86", "13800000046").apply { screenName = "阿书" }
        stubserver.ShareWebRoutes.of(server.state()).addTownNotification("图书馆", "有人在看书", reader)
        val compose = views(page.window.decorView).filterIsInstance<androidx.compose.ui.node.RootForTest>().single()
        val tip = nodes(compose.semanticsOwner.unmergedRootSemanticsNode).first { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsActions.OnClick) != null }.boundsInRoot.center
        val t = android.os.SystemClock.uptimeMillis()
        (compose as android.view.View).dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, tip.x, tip.y, 0))
        compose.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, tip.x, tip.y, 0))
        val town = page.supportFragmentManager.fragments.filterIsInstance<town2.TownFragment>().single()
        val sheetPage = waitFor { town.childFragmentManager.fragments.filterIsInstance<app.town.TownBottomSheetFragment>().singleOrNull()?.takeIf { it.view != null } }!!
        val sheet = sheetPage.requireView()
        val shownTexts = { v: android.view.View -> views(v).filter { it is android.widget.TextView && it.isShown }.map { (it as android.widget.TextView).text.toString() } }
        assertTrue(until { "镇长来喝咖啡" in shownTexts(sheet) })
        assertTrue("有人在看书" !in shownTexts(sheet))
        clickText(sheet, "最新")
        assertTrue(until { "有人在看书" in shownTexts(sheet) })

        // The friend's avatar on a notification opens the friend's page in the sheet: their name and only their notifications.
        val row = views(sheet).first { it is android.widget.TextView && it.text.toString() == "镇长来喝咖啡" && it.isShown }.parent as android.view.View
        // Its button (only a notification with one shows it) opens the link it carries: here the friend's profile.
        clickText(row, "去看看")
        val jumped = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertTrue(jumped.any { (it.extras?.get("userIds") as? com.weltatix.jike.library.data.client.UserIds)?.username == friend.username })
        views(row).filterIsInstance<com.weltatix.jike.library.widget.view.AvatarStackLayout>().single().getChildAt(0).performClick()
        val userPage = waitFor { sheetPage.childFragmentManager.fragments.filterIsInstance<app.town.UserFragment>().singleOrNull()?.view }!!
        assertTrue(until { "镇长" in shownTexts(userPage) && "镇长来喝咖啡" in shownTexts(userPage) })
        assertTrue("有人在看书" !in shownTexts(userPage))

        // The page's script opens a resident's page in a sheet of its own: their notifications; 即刻主页 opens their profile.
        (shadowOf(web).getJavascriptInterface("JikeHybrid") as hybrid.HybridBridge)
            .nativeDispatch("""{"type":"rg_town_open_user_profile","payload":{"username":"${reader.username}","screenName":"阿书"}}""")
        val resident = waitFor { page.supportFragmentManager.fragments.filterIsInstance<app.town.TownBottomSheetFragment>().singleOrNull()?.childFragmentManager?.fragments?.singleOrNull()?.view }!!
        assertTrue(until { "阿书" in shownTexts(resident) && "有人在看书" in shownTexts(resident) })
        assertTrue("镇长来喝咖啡" !in shownTexts(resident))
        clickText(resident, "即刻主页")
        val profile = generateSequence { shadowOf(app).nextStartedActivity }.last()
        assertEquals(reader.username, (profile.extras!!.get("userIds") as com.weltatix.jike.library.data.client.UserIds).username)
    }

    /** The town page's view made again (its fragment detached and attached, as a hub does when it swaps pages): the same web page, now in the new view. */
    @Test
    fun townPageKeepsItsWebPageWhenItsViewIsMadeAgain() {
        signIn("13800000444")
        android.animation.ValueAnimator::class.java.getMethod("setDurationScale", Float::class.java).invoke(null, 0f)
        val intent = route.Navigator.createFragmentIntent(RuntimeEnvironment.getApplication(), town2.TownFragment::class.java)
        val controller = StartDriver.buildActivity(com.weltatix.jike.component.navigator.RgFragHubActivity::class.java, intent)
        StartDriver.reportOpenGlEs2(controller.get())
        val page = controller.setup().get()
        val web = find(page.window.decorView, com.weltatix.jike.bu.web.ui.RgWebView::class.java)!!
        pageLoaded(web)
        (shadowOf(web).getJavascriptInterface("JikeHybrid") as hybrid.HybridBridge)
            .nativeDispatch("""{"type":"rg_webview_visibility","payload":{"visible":true}}""")
        assertTrue(until { (web.parent as android.view.View).alpha == 1f })

        val town = page.supportFragmentManager.fragments.filterIsInstance<town2.TownFragment>().single()
        page.supportFragmentManager.beginTransaction().detach(town).commitNow()
        page.supportFragmentManager.beginTransaction().attach(town).commitNow()
        assertTrue(web.parent === town.requireView().findViewById<android.view.View>(com.weltatix.jike.R.id.layContainer))
    }

    private fun nodes(n: androidx.compose.ui.semantics.SemanticsNode): List<androidx.compose.ui.semantics.SemanticsNode> = listOf(n) + n.children.flatMap { nodes(it) }

    private fun texts(n: androidx.compose.ui.semantics.SemanticsNode): List<String> =
        nodes(n).flatMap { it.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.map { t -> t.text } ?: emptyList() }
}
