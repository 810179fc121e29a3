package start

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.weltatix.jike.R
import com.weltatix.jike.business.sso.ui.ShareProfileCardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The older card screens that nothing in the program opens, started with the extras their code reads. */
class ShareOlderCardsStartTest : ShareWebFlow() {
    @Test
    fun profileCardShowsTheServersUserSavesItsPictureAndHandsItToTheShareSheet() {
        val app = RuntimeEnvironment.getApplication()
        signIn("13800000051")
        val other = server.state().phoneAccount("86", "13800000052")
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val intent = Intent(app, ShareProfileCardActivity::class.java).putExtra("username", other.username)
        val card = Robolectric.buildActivity(ShareProfileCardActivity::class.java, intent).setup().get()
        assertEquals(other.screenName, waitFor { card.findViewById<TextView>(R.id.tv_name).text?.toString()?.takeIf { it.isNotEmpty() } })
        textsShowing(card, "扫描二维码，来即刻关注TA")

        // Save: the card is drawn to a picture the size of the card, and the media library is told of it.
        clickText(card.window.decorView, card.getString(R.string.save))
        val scan = waitFor { shadowOf(app).broadcastIntents.firstOrNull { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE } }!!
        val picture = android.graphics.BitmapFactory.decodeFile(scan.data!!.path!!)!!
        assertEquals(card.laySnapshot.width to card.laySnapshot.height, picture.width to picture.height)

        // More: the system share sheet gets the card's picture.
        clickText(card.window.decorView, "更多")
        val sheet = waitFor { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER } }!!
        val shared = sheet.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        assertTrue(shared.toString(), shared != null)
    }
}
