package start

import android.content.ClipboardManager
import android.net.Uri
import app.router.Router
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The app shared from the menu page's "recommend to friends" item: the panel's copy link gives the app's download link with the sharer. */
class ShareAppStartTest : ShareWebFlow() {
    @Test
    fun menuItemSharesTheAppsLink() {
        val app = RuntimeEnvironment.getApplication()
        val account = signIn("13800000033")
        Router.handleUri(app, Uri.parse("jike://page.jk/personalMore"), null)
        val menu = StartDriver(app).start(shadowOf(app).nextStartedActivity)
        textsShowing(menu, "把即刻推荐给朋友")

        clickText(menu.window.decorView, "把即刻推荐给朋友")
        clickText(waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }!!.window!!.decorView, "复制链接")
        val clip = waitFor { app.getSystemService(ClipboardManager::class.java).primaryClip }!!.getItemAt(0).text.toString()
        // The link carries the sharer: {"u": their id}, in Base64.
        val sharer = String(java.util.Base64.getDecoder().decode(Uri.parse(clip).getQueryParameter("s")))
        assertTrue(clip, clip.startsWith("http://localhost/pages/jikeDownload?") && sharer.contains(account.id))
    }
}
