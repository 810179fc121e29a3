package start

import android.content.ClipboardManager
import android.content.Intent
import com.weltatix.jike.bu.main.ui.topicdetail.TopicActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Sharing from the share buttons: the option panel, and each option handing the content on as its code does. */
class ShareTopicStartTest : ShareWebFlow() {
    @Test
    fun topicShareButtonOffersOptionsThatHandTheLinkOn() {
        val app = RuntimeEnvironment.getApplication()
        signIn("13800000021")
        val topic = server.state().addTopic("周末去哪儿", pictureUrl())
        val page = openLink("jike://page.jk/topic/" + topic.get("id").asString, TopicActivity::class.java)
        textsShowing(page, "周末去哪儿")

        // Copy link: the topic's link lands on the clipboard.
        tapOption(page, "复制链接")
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip, clip.contains(topic.get("id").asString))

        // More: the system share sheet gets the topic's link.
        tapOption(page, "更多")
        val sheet = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, sheet.action)
        val send = sheet.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("/topics/" + topic.get("id").asString))

        // Browser: the link opens in a browser.
        tapOption(page, "浏览器")
        val browser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertTrue(browser.dataString!!.contains("/topics/" + topic.get("id").asString))

        // WeChat friends: with WeChat on the phone, the WeChat SDK hands the request to it.
        installWechat()
        tapOption(page, "微信好友")
        val wechat = waitFor { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.packageName == "com.tencent.mm" } }
        assertTrue("no request reached WeChat", wechat != null)
        val extras = wechat!!.extras!!
        assertTrue(extras.keySet().any { (extras.get(it) as? String)?.contains(topic.get("id").asString) == true })
    }
}

