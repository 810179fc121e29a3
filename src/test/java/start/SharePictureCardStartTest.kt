package start

import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.appcompat.app.AlertDialog
import android.widget.TextView
import app.util.GlUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.weltatix.jike.R
import com.weltatix.jike.bu.main.ui.MainActivity
import com.weltatix.jike.bu.sso.ui.ugc.SharePostCardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A picture post's share card: the picture spans the card at its own ratio, and its menu takes it off the card. */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
class SharePictureCardStartTest : ShareWebFlow() {
    @Test
    fun pictureCardShowsThePictureAtItsRatioAndItsMenuRemovesIt() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric has no GL driver to ask for the texture limit: the phone's limit is given.
        GlUtils::class.java.getDeclaredField("maxTextureSize").apply { isAccessible = true }.setInt(null, 4096)
        signIn("13800000037")
        val other = server.state().phoneAccount("86", "13800000038")
        val topic = server.state().addTopic("摄影", pictureUrl()).get("id").asString
        val picture = JsonObject().apply { addProperty("picUrl", pictureUrl()); addProperty("format", "png"); addProperty("width", 32); addProperty("height", 18) }
        server.state().addPost(other, "海边日落", topic, 39.9, 116.4).add("pictures", JsonArray().apply { add(picture) })
        val top = launchUntil(MainActivity::class.java)!!
        assertTrue(textsShowing(top, "海边日落").contains("海边日落"))
        val list = shownLists(top).single { it.javaClass.name.contains("RecommendFragment") }
        val card = (0 until list.childCount).map { list.getChildAt(it) }.first { c -> views(c).any { it is TextView && it.text.toString() == "海边日落" } }

        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val before = ShadowDialog.getLatestDialog()
        views(card).first { it.id == SharePostStartTest.SHARE_BUTTON && it.isShown }.performClick()
        clickText(waitFor { ShadowDialog.getLatestDialog()?.takeIf { it !== before && it.isShowing } }!!.window!!.decorView, "生成分享图")
        val intent = waitFor { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == SharePostCardActivity::class.java.name } }!!
        val page = Robolectric.buildActivity(SharePostCardActivity::class.java, intent).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("海边日落", page.findViewById<TextView>(R.id.tvPicContentContent).text.toString())

        // The picture loads into the card, as wide as the card and 18/32 as high (less the card's margins).
        val pic = page.findViewById<View>(R.id.ivPicContentPic) as android.widget.ImageView
        waitFor { pic.drawable as? BitmapDrawable }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(page.findViewById<View>(R.id.laySnapshot).width, pic.width)
        assertTrue("${pic.width}x${pic.height}", pic.height in pic.width / 2..pic.width * 18 / 32)

        // Its menu: a single picture can be edited or taken off the card.
        val beforeMenu = ShadowDialog.getLatestDialog()
        pic.performClick()
        val menu = (waitFor { ShadowDialog.getLatestDialog()?.takeIf { it !== beforeMenu && it.isShowing } } as AlertDialog).listView
        assertEquals(listOf("编辑图片", "取消图片"), (0 until menu.adapter.count).map { menu.adapter.getItem(it).toString() })
        menu.performItemClick(null, 1, 1)
        assertEquals(View.GONE, pic.visibility)
    }
}
