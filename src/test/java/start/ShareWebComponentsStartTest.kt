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

    /** The town page, which no tab hosts, in the program's fragment hub: its background from the server's config, then the town's web page, shown once its script reports it visible. */
    @Test
    fun townPageShowsTheServersBackgroundAndItsWebPage() {
        val account = signIn("13800000044")
        stubserver.ShareWebRoutes.of(server.state()).addTownBrief(account, "小镇来了新朋友")
        server.state().setConfig("townMapSkeleton", com.google.gson.JsonObject().apply { addProperty("picUrl", server.baseUrl() + "/avatars/default.png") })
        // As on a phone with animations off: the background's endless pulse would keep Robolectric's looper busy.
        android.animation.ValueAnimator::class.java.getMethod("setDurationScale", Float::class.java).invoke(null, 0f)
        val app = RuntimeEnvironment.getApplication()
        val intent = route.Navigator.createFragmentIntent(app, town2.TownFragment::class.java)
        val controller = Robolectric.buildActivity(com.weltatix.jike.component.navigator.RgFragHubActivity::class.java, intent)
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
    }

    private fun texts(n: androidx.compose.ui.semantics.SemanticsNode): List<String> =
        (n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text)?.map { it.text } ?: emptyList()) + n.children.flatMap { texts(it) }
}
