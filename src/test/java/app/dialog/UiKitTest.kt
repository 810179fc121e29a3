/*
 * Exercises DialogManager, MenuBuilder and EmojiToast on an AppCompat activity built fresh for
 * each test instance. The dialog tests show dialogs by tag or builder and check isShowing after
 * replacement and dismissal. The menu test walks the built item tree, and the toast test advances
 * the main looper's clock to release a delayed toast.
 */
package app.dialog

import android.app.Application
import android.app.Dialog
import androidx.test.core.app.ApplicationProvider
import app.util.AppContext
import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.menu.MenuBuilder
import app.toast.EmojiToast
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UiKitTest {

    class Screen : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            // Set before super.onCreate because AppCompatActivity requires an AppCompat theme and
            // throws without one.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
            super.onCreate(savedInstanceState)
        }
    }

    /**
     * Runs before activity below is built, since Kotlin runs init blocks and property initialisers
     * in declaration order.
     */
    init {
        AppContext.setApp(ApplicationProvider.getApplicationContext<Application>())
    }

    /**
     * setup drives the activity to resumed, so dialogs can be shown on it.
     */
    private val activity = Robolectric.buildActivity(Screen::class.java).setup().get()

    private fun dialog(message: String): Dialog = DialogManager.createBuilder(activity).setMessage(message).create()

    @Test
    fun taggedDialogReplacesTheOneShownUnderTheSameTag() {
        val first = DialogManager.showTagged(dialog("one"), "confirm")!!
        val second = DialogManager.showTagged(dialog("two"), "confirm")!!
        assertFalse(first.isShowing)
        assertTrue(second.isShowing)

        DialogManager.dismissByTag(activity, "confirm")
        assertFalse(second.isShowing)
    }

    @Test
    fun dismissAllClosesEveryDialogOfTheScreen() {
        val a = DialogManager.showBuilder(DialogManager.createBuilder(activity).setMessage("a"))!!
        val b = DialogManager.showTagged(dialog("b"), "other")!!
        DialogManager.dismissAll(activity)
        assertFalse(a.isShowing)
        assertFalse(b.isShowing)
    }

    @Test
    fun menuBuildsItemsWithLinkedSubMenus() {
        var clicked = ""
        val root = MenuBuilder(activity).apply {
            addItem("Copy") { clicked = "copy" }
            addSubMenu("More") { addItem("Report", danger = true) { clicked = "report" } }
        }.build()
        // subItems lists only the top level; Report sits under More at index 1.
        assertEquals(listOf("Copy", "More"), root.subItems.map { it.title.toString() })
        val report = root.subItems[1].subItems.single()
        assertTrue(report.isDanger)
        // parent points back to the More item, not to root.
        assertSame(root.subItems[1], report.parent)
        report.onClick?.invoke()
        assertEquals("report", clicked)
    }

    @Test
    fun emojiToastShowsAfterItsDelay() {
        EmojiToast.showEmojiDelayed(activity, "\uD83D\uDE0F", 500)
        // Nothing shows yet because the toast is posted with a delay and the paused main looper's
        // clock has not moved.
        assertEquals(0, ShadowToast.shownToastCount())
        // Moving the clock exactly the 500 ms delay is enough to run the posted toast.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals("\uD83D\uDE0F", (ShadowToast.getLatestToast().view as TextView).text.toString())
    }
}
