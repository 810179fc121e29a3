package start

import android.app.Activity
import android.app.Dialog
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import account.PhonePasswordLogin
import app.account.AccountAppLike
import app.router.Router
import com.weltatix.jike.bu.main.ui.MainActivity
import com.weltatix.jike.business.setting.ui.SettingsFragment
import com.weltatix.jike.component.navigator.RgFragHubActivity
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** What a user does on the screens of the start tests: tap, type, wait for a screen or a text. */

/** Runs the main looper (with real time for the network threads) until [done] holds or the time is up. */
fun waitFor(seconds: Long = 20, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + seconds * 1000
    while (System.currentTimeMillis() < end) {
        if (done()) return true
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
    return done()
}

fun tap(view: View) {
    assertTrue("not tappable: $view", view.isShown && view.isEnabled)
    view.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

fun typeInto(field: EditText, text: String) {
    field.requestFocus()
    field.setText(text)
    shadowOf(Looper.getMainLooper()).idle()
}

/** The shown view under [root] whose text is [text]. */
fun viewWithText(root: View, text: String): TextView? {
    if (!root.isShown) return null
    if (root is TextView && root.text.toString().trim() == text) return root
    if (root is ViewGroup) {
        for (i in 0 until root.childCount) viewWithText(root.getChildAt(i), text)?.let { return it }
    }
    return null
}

fun <T : View> viewsOf(root: View, type: Class<T>): List<T> = when {
    type.isInstance(root) -> listOf(type.cast(root)!!)
    root is ViewGroup -> (0 until root.childCount).flatMap { viewsOf(root.getChildAt(it), type) }
    else -> emptyList()
}

/** The dialog on top, if one shows. */
fun shownDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

/** The text of the newest system toast (the app's toasts carry a view of their own). */
fun latestToastText(): String? {
    val toast: Toast = ShadowToast.getLatestToast() ?: return null
    toast.view?.let { v -> return viewsOf(v, TextView::class.java).joinToString(" ") { it.text.toString() } }
    return ShadowToast.getTextOfLatestToast()
}

/** The web engine finishes loading the page that [web] was asked for (the JVM has no engine that loads it). */
fun finishPageLoad(web: WebView) {
    val url = shadowOf(web).lastLoadedUrl
    shadowOf(web).webViewClient.onPageFinished(web, url)
    shadowOf(Looper.getMainLooper()).idle()
}

/** The privacy consent of the first start (app/agreement AgreementDialog), answered with [agree]. */
fun answerPrivacyConsent(agree: Boolean) {
    assertTrue("no consent dialog", waitFor { shownDialog() != null })
    val root = shownDialog()!!.window!!.decorView
    if (agree) {
        waitFor { viewsOf(root, WebView::class.java).any { shadowOf(it).lastLoadedUrl != null } }
        viewsOf(root, WebView::class.java).filter { shadowOf(it).lastLoadedUrl != null }.forEach(::finishPageLoad)
        tap(viewWithText(root, "同意")!!)
    } else {
        tap(viewWithText(root, "不同意并退出")!!)
    }
}

fun Activity.texts(): List<String> = StartDriver.visibleTexts(this)

/** From the launcher to the SMS-code login page: the login screen, the consent given, the terms ticked, "phone". */
fun reachPhoneLogin(driver: StartDriver): Activity {
    driver.launch()
    val login = driver.follow(60_000) { it is com.weltatix.jike.business.account.ui.LoginActivity }
    assertTrue("ended on ${driver.trail} after ${stubserver.StubServer.shared().requests().takeLast(15)}", login is com.weltatix.jike.business.account.ui.LoginActivity)
    answerPrivacyConsent(agree = true)
    tap(login!!.findViewById(com.weltatix.jike.business.account.R.id.layAgreement))
    tap(login.findViewById(com.weltatix.jike.business.account.R.id.layPhoneLogin))
    val byCode = driver.follow(10_000) { it is com.weltatix.jike.business.account.ui.AccountLoginByDynamicCodeActivity }
    assertTrue("ended on ${driver.trail}", byCode is com.weltatix.jike.business.account.ui.AccountLoginByDynamicCodeActivity)
    return byCode!!
}

/** Robolectric's media player learns the length of the sounds the app plays (the settings page's cat). */
fun mediaPlays() = org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider { org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(500, 0) }

/** The view a tap on [v] reaches: [v] or its nearest ancestor that takes clicks. */
fun tappable(v: View): View {
    var at: View = v
    while (!at.hasOnClickListeners()) at = at.parent as? View ?: return v
    return at
}

/** The system hands the result that [done] finished with back to [caller], which started it for a result. */
fun returnResult(caller: Activity, done: Activity) {
    val request = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivityForResult ?: error("nothing was started for a result")
    shadowOf(caller).receiveResult(request.intent, shadowOf(done).resultCode, shadowOf(done).resultIntent)
    shadowOf(Looper.getMainLooper()).idle()
}

/** Signs in with the phone (+86) and password, starts from the launcher to the main screen and opens the settings page. */
fun openSettings(driver: StartDriver, phone: String, password: String): RgFragHubActivity {
    await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", phone, password)) }
    driver.launch()
    val main = driver.follow(60_000) { it is MainActivity } as MainActivity
    Router.handleUri(main, Uri.parse("jike://page.jk/settings"), null)
    val hub = driver.follow(10_000) { it is RgFragHubActivity } as RgFragHubActivity
    assertTrue(waitFor { hub.supportFragmentManager.fragments.any { it is SettingsFragment && it.isResumed } })
    return hub
}
