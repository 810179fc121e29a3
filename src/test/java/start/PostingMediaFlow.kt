package start

import app.agreement.AgreementDialog
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import account.PhonePasswordLogin
import app.account.AccountAppLike
import app.router.Router
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stubserver.ServerState
import java.io.File
import android.graphics.Bitmap
import com.google.gson.JsonObject

/** The posting and media jobs: a signed-in user, screens opened as the system opens them, and waits on the looper. */
abstract class PostingMediaFlow : StartFlow() {

    protected val app get() = RuntimeEnvironment.getApplication()
    protected val driver by lazy { StartDriver(app) }

    /** The user signs in with the app's own login; the account is the server's. */
    protected fun signIn(phone: String): ServerState.Account {
        val account = server.state().phoneAccount("86", phone).apply { password = "secret" }
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", phone, "secret")) }
        return account
    }

    /** The newest post by the user that the server holds, once there is one. */
    protected fun postBy(userId: String): JsonObject? {
        until { server.state().posts().any { it.getAsJsonObject("user").get("id").asString == userId } }
        return server.state().posts().firstOrNull { it.getAsJsonObject("user").get("id").asString == userId }
    }

    /** A small one-colour PNG in the app's cache, as a camera or another app leaves a picture. */
    protected fun picture(color: Int, name: String, width: Int = 16, height: Int = 16): File {
        val file = File(app.cacheDir, name)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    /** Taps 同意 in the privacy agreement prompt that an entry from outside the app shows first. */
    protected fun agreeToPrivacy() {
        // Agreed once on this device (by an earlier test of the class), the app does not ask again.
        if (!AgreementDialog.isAgreed()) return
        assertTrue("no agreement prompt", until { ShadowDialog.getLatestDialog()?.isShowing == true })
        val agree = find<TextView>(ShadowDialog.getLatestDialog().window!!.decorView) { it.text.toString() == "同意" }!!
        assertTrue("agreement page not loaded", until { agree.isEnabled })
        agree.performClick()
    }

    /** Opens a jike:// link through the app's router and follows the screens it starts until [want] is on top. */
    protected fun <T : Activity> openLink(link: String, want: Class<T>): T {
        Router.handleUri(app, Uri.parse(link), null)
        return follow(want)
    }

    /** Starts the intent as the system does and follows the screens it starts until [want] is on top. */
    protected fun <T : Activity> open(intent: Intent, want: Class<T>): T {
        driver.start(intent)
        return follow(want)
    }

    @Suppress("UNCHECKED_CAST")
    protected fun <T : Activity> follow(want: Class<T>): T {
        val top = driver.follow(20_000) { want.isInstance(it) }
        if (!want.isInstance(top)) throw AssertionError("${want.simpleName} not shown; trail ${driver.trail}")
        return top as T
    }

    /** The first shown view of the class under [root] that passes [test]. */
    protected inline fun <reified V : View> find(root: View, noinline test: (V) -> Boolean = { true }): V? =
        views(root).filterIsInstance<V>().firstOrNull(test)

    /** The shown text (not an input's) that reads [text] on the activity, or null. */
    protected fun shown(activity: Activity, text: String): TextView? =
        find<TextView>(activity.window.decorView) { it !is android.widget.EditText && it.text.toString() == text }

    /** The list item that holds the view. */
    protected fun rowOf(v: View): View {
        var cur = v
        while (cur.parent !is androidx.recyclerview.widget.RecyclerView) cur = cur.parent as View
        return cur
    }

    protected fun latestDialog() = ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog

    /** Taps the item in the list dialog that shows. */
    protected fun chooseInMenu(item: String) {
        assertTrue(until { latestDialog()?.isShowing == true && latestDialog()!!.listView?.adapter?.count ?: 0 > 0 })
        val list = latestDialog()!!.listView
        val items = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
        assertTrue("$item not in $items", item in items)
        ShadowDialog.reset()
        list.performItemClick(null, items.indexOf(item), 0)
    }

    /** Holds a finger on the view until a long press is taken (gesture detectors, such as a photo view's, see it). */
    protected fun longPress(v: View) {
        val t = android.os.SystemClock.uptimeMillis()
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 8f, 8f, 0))
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    protected fun views(root: View): Sequence<View> = sequence {
        if (!root.isShown) return@sequence
        yield(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) yieldAll(views(root.getChildAt(i)))
    }
}
