package start

import app.util.AppPaths
import com.weltatix.jike.bu.main.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A post's share card: the feed card's share panel makes the post's card, which shows the post; saving puts its picture in the gallery. */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
class SharePostCardStartTest : ShareWebFlow() {
    @Test
    fun postShareMakesThePostsCardWhichIsSavedToTheGallery() {
        val app = RuntimeEnvironment.getApplication()
        signIn("13800000035")
        val other = server.state().phoneAccount("86", "13800000036")
        val topic = server.state().addTopic("吃喝玩乐", pictureUrl()).get("id").asString
        server.state().addPost(other, "周末看展", topic, 39.9, 116.4)
        val page = openPostCard(launchUntil(MainActivity::class.java)!!, "周末看展")
        assertTrue(textsShowing(page, "周末看展").contains("周末看展"))

        // Save picture: the card is drawn to a picture in the gallery's folder, and the media library is told of it.
        clickText(page.window.decorView, "保存图片")
        val scan = waitFor { shadowOf(app).broadcastIntents.firstOrNull { it.action == android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE } }!!
        val saved = java.io.File(scan.data!!.path!!)
        assertEquals(AppPaths.getImageDir(), saved.parentFile)
        val picture = android.graphics.BitmapFactory.decodeFile(saved.path)!!
        val snapshot = page.findViewById<android.view.View>(com.weltatix.jike.R.id.laySnapshot)
        assertEquals(snapshot.width to snapshot.height, picture.width to picture.height)
    }
}
