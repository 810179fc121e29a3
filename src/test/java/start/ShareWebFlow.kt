package start

import android.app.Activity
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import account.PhonePasswordLogin
import app.account.AccountAppLike
import app.router.Router
import com.weltatix.jike.R
import com.weltatix.jike.business.account.ui.LoginActivity
import com.weltatix.jike.bu.main.ui.topicdetail.TopicActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Helpers of the share, web, widget and push start tests: sign in, open a link, tap share options, wait. */
abstract class ShareWebFlow : StartFlow() {
    protected fun signIn(phone: String): stubserver.ServerState.Account {
        val account = server.state().phoneAccount("86", phone)
        account.password = "secret"
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", phone, "secret")) }
        return account
    }

    /** From the launcher to the login screen, its privacy agreement agreed (which starts the app's services: widgets, push), then signed in. */
    protected fun agreeAndSignIn(driver: StartDriver, phone: String): stubserver.ServerState.Account {
        driver.launch()
        assertEquals(LoginActivity::class.java, driver.follow(30_000) { it is LoginActivity }?.javaClass)
        answerPrivacyConsent(agree = true)
        return signIn(phone)
    }

    /**
     * The widgets draw what they hold for the day, and their day turns at midnight (the Friday one's) and at six (the sky
     * one's): a case that would run over a turn waits for it first, so that the day it publishes is the day they read.
     */
    protected fun waitOutTheWidgetsDayTurn() {
        val now = java.util.Calendar.getInstance()
        val left = listOf(0, 6).minOf { hour ->
            (now.clone() as java.util.Calendar).apply {
                set(java.util.Calendar.HOUR_OF_DAY, hour)
                set(java.util.Calendar.MINUTE, 0)
                set(java.util.Calendar.SECOND, 0)
                set(java.util.Calendar.MILLISECOND, 0)
                if (!after(now)) add(java.util.Calendar.DAY_OF_YEAR, 1)
            }.timeInMillis - now.timeInMillis
        }
        if (left < 180_000) Thread.sleep(left + 1_000)
    }

    fun openLink(link: String, screen: Class<out Activity>): Activity {
        val app = RuntimeEnvironment.getApplication()
        Router.handleUri(app, Uri.parse(link), null)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(screen.name, intent.component?.className)
        val controller = StartDriver.buildActivity(screen, intent)
        StartDriver.reportOpenGlEs2(controller.get())
        return controller.setup().get()
    }

    /** Taps the page's share button, then the option titled [title] in the panel that opens. */
    fun tapOption(page: Activity, title: String) {
        val before = ShadowDialog.getLatestDialog()
        page.findViewById<View>(R.id.second_button).performClick()
        val panel = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it !== before && it.isShowing } }!!
        clickText(panel.window!!.decorView, title)
        await { kotlinx.coroutines.delay(300) }
    }

    fun clickText(root: View, text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var v: View? = find(root) ?: throw AssertionError("no \"$text\" on screen")
        while (v != null && !v.hasOnClickListeners()) v = v.parent as? View
        v!!.performClick()
    }

    /** Runs the main looper (the start tests' waitFor) until [get] gives a value or 15 s pass; [get] reads the app's state on this, its main, thread. */
    fun <T> waitFor(get: () -> T?): T? {
        var value: T? = null
        start.waitFor(15) { get().also { value = it } != null }
        return value
    }

    /** WeChat on the phone, signed as the WeChat SDK expects. */
    fun installWechat() {
        val sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE").apply { isAccessible = true }.get(null) as String
        shadowOf(RuntimeEnvironment.getApplication().packageManager).installPackage(PackageInfo().apply {
            packageName = "com.tencent.mm"
            signatures = arrayOf(Signature(sig))
            applicationInfo = android.content.pm.ApplicationInfo().apply { packageName = "com.tencent.mm" }
        })
    }

    /** A picture the image loader can load without a network: a small PNG as a data URL. */
    protected fun pictureUrl(): String {
        val png = java.io.ByteArrayOutputStream()
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
            .apply { eraseColor(android.graphics.Color.rgb(250, 200, 40)) }
            .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png)
        return "data:image/png;base64," + java.util.Base64.getEncoder().encodeToString(png.toByteArray())
    }

    /** The web engine's part, which Robolectric's WebView leaves out: the page that [web] was told to load has loaded. */
    protected fun pageLoaded(web: android.webkit.WebView): String {
        val url = waitFor { shadowOf(web).lastLoadedUrl }!!
        shadowOf(web).webViewClient.onPageStarted(web, url, null)
        shadowOf(web).webViewClient.onPageFinished(web, url)
        return url
    }

    /**
     * The feed card on the main screen [top] that shows [text]: its share panel's 生成分享图 makes the post's share
     * card (the user lets the app store pictures first, as the card screen asks).
     */
    protected fun openPostCard(top: Activity, text: String): com.weltatix.jike.bu.sso.ui.ugc.SharePostCardActivity {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(textsShowing(top, text).contains(text))
        val list = shownLists(top).single { it.javaClass.name.contains("RecommendFragment") }
        val card = (0 until list.childCount).map { list.getChildAt(it) }.first { c -> views(c).any { it is TextView && it.text.toString() == text } }
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val before = ShadowDialog.getLatestDialog()
        views(card).first { it.id == SharePostStartTest.SHARE_BUTTON && it.isShown }.performClick()
        clickText(waitFor { ShadowDialog.getLatestDialog()?.takeIf { it !== before && it.isShowing } }!!.window!!.decorView, "生成分享图")
        val screen = com.weltatix.jike.bu.sso.ui.ugc.SharePostCardActivity::class.java
        val intent = waitFor { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == screen.name } }!!
        return StartDriver.buildActivity(screen, intent).setup().get()
    }

    protected fun <T : View> find(root: View, type: Class<T>): T? = when {
        type.isInstance(root) -> type.cast(root)
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), type) }
        else -> null
    }
}
