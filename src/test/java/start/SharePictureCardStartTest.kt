package start

import android.graphics.drawable.BitmapDrawable
import android.view.View
import androidx.appcompat.app.AlertDialog
import android.widget.TextView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.weltatix.jike.R
import com.weltatix.jike.bu.main.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A picture post's share card: the picture spans the card at its own ratio, and its menu takes it off the card. */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
class SharePictureCardStartTest : ShareWebFlow() {
    @Test
    fun pictureCardShowsThePictureAtItsRatioAndItsMenuRemovesIt() {
        givePhoneTextureLimit()
        signIn("13800000037")
        val other = server.state().phoneAccount("86", "13800000038")
        val topic = server.state().addTopic("摄影", pictureUrl()).get("id").asString
        val picture = JsonObject().apply { addProperty("picUrl", pictureUrl()); addProperty("format", "png"); addProperty("width", 32); addProperty("height", 18) }
        server.state().addPost(other, "海边日落", topic, 39.9, 116.4).add("pictures", JsonArray().apply { add(picture) })
        val page = openPostCard(launchUntil(MainActivity::class.java)!!, "海边日落")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("海边日落", page.findViewById<TextView>(R.id.tvPicContentContent).text.toString())

        // The picture loads into the card, as wide as the card and 18/32 as high (less the card's margins).
        val pic = page.findViewById<View>(R.id.ivPicContentPic) as android.widget.ImageView
        assertTrue(until { pic.drawable.let { it is BitmapDrawable || it is android.graphics.drawable.TransitionDrawable } })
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
