package start

import android.graphics.Color
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.weltatix.jike.bu.main.ui.MainActivity
import com.weltatix.jike.business.picture.ui.PictureActivity
import com.weltatix.jike.view.widget.grid.GridPicItemView
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The picture viewer: tapping the first picture of a feed card with two opens the viewer on it; a swipe shows the second;
 * a long press on it and 保存图片 keep a copy of that picture in the app's pictures folder; its QR read, finding no code, is
 * handled (no error left to RxJava's global handler, which the program does not set).
 */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
class PostPictureViewerStartTest : PostingMediaFlow() {
    @Test
    fun tappingAFeedPictureOpensTheViewerWhichSwipesToTheNextAndSavesIt() {
        givePhoneTextureLimit()
        signIn("13800001931")
        val other = server.state().phoneAccount("86", "13800001932")
        val pictures = JsonArray()
        listOf(Color.RED to "red.png", Color.BLUE to "blue.png").forEach { (c, n) ->
            val data = java.util.Base64.getEncoder().encodeToString(picture(c, n).readBytes())
            pictures.add(JsonObject().apply {
                addProperty("picUrl", "data:image/png;base64,$data"); addProperty("format", "png")
                addProperty("width", 16); addProperty("height", 16)
            })
        }
        val topic = server.state().addTopic("摄影", "").get("id").asString
        server.state().addPost(other, "两张照片", topic, 39.9, 116.4).add("pictures", pictures)
        driver.launch()
        val main = follow(MainActivity::class.java)
        assertTrue(textsShowing(main, "两张照片").contains("两张照片"))
        val text = find<android.widget.TextView>(main.window.decorView) { it.text.toString() == "两张照片" }!!
        val items = views(rowOf(text)).filterIsInstance<GridPicItemView>().toList()
        assertTrue("${items.size} pictures", items.size == 2)
        items[0].gridPic.performClick()
        val viewer = follow(PictureActivity::class.java)
        assertTrue(viewer.texts().toString(), until { shown(viewer, "1 / 2") != null })
        // A swipe to the next picture: the pager moves on and the index follows.
        viewer.findViewById<androidx.viewpager.widget.ViewPager>(com.weltatix.jike.R.id.pager).currentItem = 1
        assertTrue(viewer.texts().toString(), until { shown(viewer, "2 / 2") != null })

        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
        val unhandled = mutableListOf<Throwable>()
        if (io.reactivex.plugins.RxJavaPlugins.getErrorHandler() == null) io.reactivex.plugins.RxJavaPlugins.setErrorHandler { unhandled += it }
        longPress((viewer.pagerPresenter.getCurrentPictureView() as picture2.PhotoHolder).photoView)
        val dialogs = { org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing } }
        val save = { dialogs().firstNotNullOfOrNull { d -> find<android.widget.TextView>(d.window!!.decorView) { it.text.toString() == "保存图片" } } }
        assertTrue(dialogs().toString(), until { save() != null })
        save()!!.performClick()
        val dir = app.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES)!!
        assertTrue(until { dir.listFiles()!!.any { it.length() > 0 } })
        val saved = android.graphics.BitmapFactory.decodeFile(dir.listFiles()!!.single().path)
        assertTrue(saved.getPixel(4, 4).toString(16), saved.getPixel(4, 4) == Color.BLUE)
        assertTrue(unhandled.toString(), unhandled.isEmpty() && !viewer.isFinishing)
    }
}
