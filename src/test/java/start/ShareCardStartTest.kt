package start

import app.util.AppPaths
import com.weltatix.jike.bu.main.ui.topicdetail.TopicActivity
import com.weltatix.jike.bu.sso.ui.ShareTopicCardActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A share card: the topic's share panel makes its card, which shows the topic; saving puts the card's picture in the gallery, and 微信好友 hands it to WeChat. */
class ShareCardStartTest : ShareWebFlow() {
    @Test
    fun topicShareMakesTheTopicsCardWhichIsSavedToTheGallery() {
        val app = RuntimeEnvironment.getApplication()
        signIn("13800000027")
        val topic = server.state().addTopic("周末去哪儿", pictureUrl())
        val page = openLink("jike://page.jk/topic/" + topic.get("id").asString, TopicActivity::class.java)
        textsShowing(page, "周末去哪儿")

        // The user lets the app store pictures (the card screen asks first), then makes the card.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tapOption(page, "生成分享图")
        val intent = waitFor { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == ShareTopicCardActivity::class.java.name } }!!
        val card = StartDriver.buildActivity(ShareTopicCardActivity::class.java, intent).setup().get()
        assertEquals("周末去哪儿", waitFor { card.findViewById<android.widget.TextView>(com.weltatix.jike.R.id.tv_topic_name).text?.toString()?.takeIf { it.isNotEmpty() } })

        // Save picture: the card is drawn to a picture in the gallery's folder, and the media library is told of it.
        clickText(card.window.decorView, "保存图片")
        val scan = waitFor { shadowOf(app).broadcastIntents.firstOrNull { it.action == android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE } }!!
        val saved = java.io.File(scan.data!!.path!!)
        assertEquals(AppPaths.getImageDir(), saved.parentFile)
        val picture = android.graphics.BitmapFactory.decodeFile(saved.path)!!
        val cardView = card.findViewById<android.view.View>(com.weltatix.jike.R.id.laySnapshot)
        assertEquals(cardView.width to cardView.height, picture.width to picture.height)
        assertTrue(textsShowing(card, "保存成功").contains("保存成功"))

        // 微信好友: with WeChat on the phone, the WeChat SDK hands the card's picture to a WeChat chat (scene 0).
        installWechat()
        clickText(card.window.decorView, "微信好友")
        val wechat = waitFor { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.packageName == "com.tencent.mm" } }!!
        assertEquals(0, wechat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1))
        assertTrue(java.io.File(wechat.getStringExtra("_wximageobject_imagePath")!!).length() > 0)
    }
}
