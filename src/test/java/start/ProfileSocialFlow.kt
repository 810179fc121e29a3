package start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import account.PhonePasswordLogin
import app.account.AccountAppLike
import app.router.Router
import androidx.startup.InitializationProvider
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** What the profile and social start tests share: signing in, opening links, and tapping what a user sees. */
abstract class ProfileSocialFlow : StartFlow() {

    protected val app get() = RuntimeEnvironment.getApplication()

    /**
     * The manifest's androidx.startup provider, which a device creates as the process starts (Robolectric creates no
     * provider of the manifest): its initializers start the process lifecycle that the unread counters follow.
     */
    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
    }

    /** A phone account on the server, signed in through the app's own login. */
    protected fun signIn(phone: String): stubserver.ServerState.Account {
        val account = server.state().phoneAccount("86", phone).apply { password = "secret" }
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", phone, "secret")) }
        return account
    }

    /** Opens [link] through the router and starts the screen it starts, which must be [screen]. */
    protected fun <T : Activity> open(link: String, screen: Class<T>): T {
        Router.handleUri(app, Uri.parse(link), null)
        return startNext(screen)
    }

    /** Starts the activity that the app started last, which must be [screen]. */
    protected fun <T : Activity> startNext(screen: Class<T>): T {
        shadowOf(Looper.getMainLooper()).idle()
        val intent: Intent = shadowOf(app).nextStartedActivity
        assertEquals(screen.name, intent.component?.className)
        val controller = StartDriver.buildActivity(screen, intent)
        StartDriver.reportOpenGlEs2(controller.get())
        return controller.setup().get()
    }

    protected fun views(v: View): Sequence<View> = sequence {
        yield(v)
        if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i)))
    }

    protected inline fun <reified T : View> find(root: View): T = views(root).filterIsInstance<T>().first()

    /** Taps the shown text [text] in [root] (the clickable view that holds it). */
    protected fun tap(root: View, text: String) {
        fun clickable(t: View): View? = generateSequence(t) { it.parent as? View }.firstOrNull { it.isClickable }
        val v = views(root).filter { it is TextView && it.isShown && it.text.toString().trim() == text }.firstNotNullOfOrNull { clickable(it) }
            ?: throw AssertionError("no \"$text\" to tap in " + views(root).filterIsInstance<TextView>().map { it.text }.toList())
        v.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The list row (the child of its RecyclerView) that shows [text], once it shows (20 s at most). */
    protected fun row(root: View, text: String): View {
        until { views(root).any { it is TextView && it.isShown && it.text.toString() == text } }
        var v: View? = views(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
            ?: throw AssertionError("no row \"$text\" in " + views(root).filterIsInstance<TextView>().map { it.text }.toList())
        while (v!!.parent !is androidx.recyclerview.widget.RecyclerView && v.parent !is android.support.v7.widget.RecyclerView) v = v.parent as View
        return v
    }

    /** The dialog shown last (alert dialogs and bottom sheets). */
    protected fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /** Taps [text] in the dialog shown last: a button, a menu row, or an item of its list. */
    protected fun tapInDialog(text: String) {
        val root = dialog().window!!.decorView
        val list = views(root).filterIsInstance<AdapterView<*>>().firstOrNull()
        val index = list?.let { l -> (0 until l.count).firstOrNull { l.adapter.getItem(it).toString() == text } }
        if (list != null && index != null) {
            list.performItemClick(list.getChildAt(index), index, list.adapter.getItemId(index))
            shadowOf(Looper.getMainLooper()).idle()
        } else {
            tap(root, text)
        }
    }

    // ---- Compose screens, through their semantics (what accessibility services and the test rules read) ----

    private fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap { all(it) }

    private fun nodes(activity: Activity): List<SemanticsNode> {
        draw(activity)
        return views(activity.window.decorView).filterIsInstance<RootForTest>()
            .flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }.toList()
    }

    private fun SemanticsNode.texts(): List<String> =
        (config.getOrNull(SemanticsProperties.Text) ?: emptyList()).map { it.text } +
            listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

    /** The texts that the activity's Compose content shows. */
    protected fun composeTexts(activity: Activity): List<String> = nodes(activity).flatMap { it.texts() }

    /** Runs the looper until the Compose content shows [text]; fails with what it shows (and the last requests) if it never does. */
    protected fun composeShows(activity: Activity, text: String) {
        if (!until { composeTexts(activity).any { it.contains(text) } }) {
            throw AssertionError("\"$text\" not in ${composeTexts(activity)}; requests ${server.requests().takeLast(12)}; " +
                "toast ${org.robolectric.shadows.ShadowToast.getTextOfLatestToast()}")
        }
    }

    /** Lays out what Compose composed, as a device's display does before each frame it draws (Robolectric draws none). */
    private fun draw(activity: Activity) {
        views(activity.window.decorView).filterIsInstance<RootForTest>().forEach { it.measureAndLayoutForTest() }
    }

    /** Taps the Compose node that shows [text], with a touch at its centre. */
    protected fun composeTap(activity: Activity, text: String) {
        val node = nodes(activity).firstOrNull { n -> n.texts().any { it == text } }
            ?: throw AssertionError("no \"$text\" in " + composeTexts(activity))
        touch(activity, node)
    }

    private fun touch(activity: Activity, node: SemanticsNode) {
        val root = views(activity.window.decorView).filterIsInstance<RootForTest>()
            .first { r -> all(r.semanticsOwner.unmergedRootSemanticsNode).any { it.id == node.id } } as View
        val c = node.boundsInRoot.center
        val t = android.os.SystemClock.uptimeMillis()
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, c.x, c.y, 0))
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, c.x, c.y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    /** Types [text] into the Compose text field that shows [hint] (the first field for null). */
    protected fun composeType(activity: Activity, hint: String?, text: String) {
        val fields = nodes(activity).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
        val field = fields.firstOrNull { f -> hint == null || (listOf(f) + f.children).any { n -> n.texts().any { it.contains(hint) } } }
            ?: throw AssertionError("no field \"$hint\" in " + composeTexts(activity))
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    /** Taps the last clickable Compose node that shows no text (an icon button, such as a send button). */
    protected fun composeTapIcon(activity: Activity) {
        touch(activity, nodes(activity).last { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && n.texts().isEmpty() })
    }
}
