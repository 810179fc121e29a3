/*
 * Opens card screens directly by building each activity with the extras its code reads, after
 * signing in. Each test checks the shown texts through `textsShowing`. Most tests tap save, read
 * the written file's path from the media-scanner broadcast, and decode it to compare its size with
 * the card's `laySnapshot` view. The profile card also hands its picture to the system share
 * sheet. The calendar card sends to WeChat twice, with WeChat's answer fed back through
 * `WXEntryActivity` in between.
 */
package start

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.weltatix.jike.R
import com.weltatix.jike.business.sso.ui.ShareCalendarCardActivity
import com.weltatix.jike.data.server.meta.explore.CalendarCard
import com.weltatix.jike.business.sso.ui.ShareMessageCardActivity
import com.weltatix.jike.business.sso.ui.ShareProfileCardActivity
import com.weltatix.jike.business.sso.ui.SharePersonalUpdateCardActivity
import com.weltatix.jike.business.sso.ui.ShareUgcMessageCardActivity
import com.weltatix.jike.data.personalupdate.PersonalUpdateOriginalPostDto
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.business.sso.ui.ugc.ShareQuestionAnswerCardActivity
import com.weltatix.jike.data.neo.server.meta.User
import com.weltatix.jike.data.neo.server.meta.answer.AnswerBlock
import com.weltatix.jike.data.neo.server.meta.answer.AnswerRichText
import com.weltatix.jike.data.neo.server.meta.type.message.Answer
import com.weltatix.jike.data.neo.server.meta.type.message.Question
import app.net.NetworkManager
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import io.belvinor.android.sso.base.wx.WXEntryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The older card screens that nothing in the program opens, started with the extras their code reads. */
class ShareOlderCardsStartTest : ShareWebFlow() {
    @Test
    fun profileCardShowsTheServersUserSavesItsPictureAndHandsItToTheShareSheet() {
        val app = RuntimeEnvironment.getApplication()
        signIn("13800000051")
        val other = server.state().phoneAccount("86", "13800000052")
        // Storage permission is granted before the card is built, so saving is not stopped by a
        // permission request.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Only the username is given; the shown name must come from the server's user.
        val intent = Intent(app, ShareProfileCardActivity::class.java).putExtra("username", other.username)
        val card = StartDriver.buildActivity(ShareProfileCardActivity::class.java, intent).setup().get()
        // `takeIf` keeps `waitFor` polling until the name view holds non-empty text.
        assertEquals(other.screenName, waitFor { card.findViewById<TextView>(R.id.tv_name).text?.toString()?.takeIf { it.isNotEmpty() } })
        textsShowing(card, "扫描二维码，来即刻关注TA")

        // Save: the card is drawn to a picture the size of the card, and the media library is told of it.
        clickText(card.window.decorView, card.getString(R.string.save))
        // The saved file's path is taken from the scan broadcast's data Uri.
        val scan = waitFor { shadowOf(app).broadcastIntents.firstOrNull { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE } }!!
        val picture = android.graphics.BitmapFactory.decodeFile(scan.data!!.path!!)!!
        // The picture must be exactly the card view's width and height.
        assertEquals(card.laySnapshot.width to card.laySnapshot.height, picture.width to picture.height)

        // More: the system share sheet gets the card's picture.
        clickText(card.window.decorView, "更多")
        // The chooser wraps the send intent in `EXTRA_INTENT`, and that inner intent's
        // `EXTRA_STREAM` carries the picture's Uri.
        val sheet = waitFor { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER } }!!
        val shared = sheet.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        assertTrue(shared.toString(), shared != null)
    }

    @Test
    fun calendarCardShowsTheDayItIsGivenAndHandsItsPictureToWeChat() {
        val app = RuntimeEnvironment.getApplication()
        signIn("13800000053")
        // `fallback()` gives a filled card, and the test overrides its date and fortune.
        val day = CalendarCard.fallback().apply { date = "2018-03-05"; fortune = "宜出门" }
        val intent = Intent(app, ShareCalendarCardActivity::class.java).putExtra("data", day)
        val card = StartDriver.buildActivity(ShareCalendarCardActivity::class.java, intent).setup().get()
        // The expected texts are the day of the month, the fortune, and the year-month-weekday
        // line derived from the given date.
        textsShowing(card, "05", "宜出门", "2018 Mar 周一")

        // WeChat friend: the card's picture goes to WeChat through its SDK.
        installWechat()
        // The lambda is reused for both shares. It drains started activities until one targets the
        // WeChat package, or gives null.
        val toWechat = { waitFor { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.packageName == "com.tencent.mm" } } }
        clickText(card.window.decorView, "微信好友")
        assertTrue(toWechat() != null)
        // One WeChat share at a time: the next goes once WeChat has answered through WXEntryActivity.
        val extras = android.os.Bundle().also { SendMessageToWX.Resp().apply { errCode = 0 }.toBundle(it); it.putString("wx_token_key", "com.tencent.mm.openapi.token") }
        // The answer is sent to this app itself; the intent it starts is then used to create
        // `WXEntryActivity`, which takes the answer in.
        MMessageActV2.send(app, MMessageActV2.Args().apply { targetPkgName = app.packageName; bundle = extras; content = "weixin://sendresp" })
        StartDriver.buildActivity(WXEntryActivity::class.java, shadowOf(app).nextStartedActivity).create()
        // A second share is tried only after the answer, and it must reach WeChat again.
        clickText(card.window.decorView, "微信好友")
        assertTrue(toWechat() != null)
    }

    @Test
    fun questionAnswerCardShowsTheAnswerItIsGivenUnderItsQuestionAndSavesIt() {
        val app = RuntimeEnvironment.getApplication()
        signIn("13800000054")
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The answer is built in code, with a question carrying both a title and content, and an
        // answer count of 12.
        val answer = Answer().apply {
            id = "a1"; type = "ANSWER"; user = User().apply { setScreenName("答主") }
            question = Question().apply { title = "怎样学会游泳？"; content = "不会换气"; answerCount = 12 }
            richtextContent = AnswerRichText().apply { blocks.add(AnswerBlock().apply { text = "先学会漂浮" }) }
        }
        val intent = Intent(app, ShareQuestionAnswerCardActivity::class.java).putExtra("message", answer)
        val card = StartDriver.buildActivity(ShareQuestionAnswerCardActivity::class.java, intent).setup().get()
        // "已有 12 条回答" is expected from `answerCount` 12.
        textsShowing(card, "答主", "怎样学会游泳？", "先学会漂浮", "已有 12 条回答")
        // Although the question has content, its content block must not be visible.
        assertTrue(card.findViewById<android.view.View>(R.id.lay_question_content).visibility != android.view.View.VISIBLE)

        clickText(card.window.decorView, card.getString(R.string.save))
        val scan = waitFor { shadowOf(app).broadcastIntents.firstOrNull { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE } }!!
        // Only the width is compared with the card view here.
        assertEquals(card.laySnapshot.width, android.graphics.BitmapFactory.decodeFile(scan.data!!.path!!)!!.width)
    }

    @Test
    fun messageCardShowsTheTextMessageItIsGivenAndSavesIt() {
        val app = RuntimeEnvironment.getApplication()
        signIn("13800000055")
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val json = """{"id":"p1","type":"ORIGINAL_POST","content":"今天游了一千米","topic":{"id":"t1","type":"TOPIC","content":"游泳打卡"}}"""
        // The post is parsed from JSON with the app's Gson, so nested topic and user fields are
        // filled as the server would send them.
        val post = NetworkManager.gson.fromJson(json, OriginalPost::class.java)
        val intent = Intent(app, ShareMessageCardActivity::class.java).putExtra("message", post)
        val card = StartDriver.buildActivity(ShareMessageCardActivity::class.java, intent).setup().get()
        textsShowing(card, "今天游了一千米", "游泳打卡")

        clickText(card.window.decorView, card.getString(R.string.save))
        val scan = waitFor { shadowOf(app).broadcastIntents.firstOrNull { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE } }!!
        // Here the saved picture's height is compared instead.
        assertEquals(card.laySnapshot.height, android.graphics.BitmapFactory.decodeFile(scan.data!!.path!!)!!.height)
    }

    @Test
    fun personalUpdateCardShowsThePictureAndTextOfThePostItIsGivenAndSavesIt() {
        val app = RuntimeEnvironment.getApplication()
        signIn("13800000056")
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The picture URL comes from `pictureUrl()`, served by the test setup, at 8 by 8.
        val json = """{"id":"pu1","content":"山顶的日出","users":[{"screenName":"登山客"}],"pictureUrls":[{"picUrl":"${pictureUrl()}","width":8,"height":8}]}"""
        val post = NetworkManager.gson.fromJson(json, PersonalUpdateOriginalPostDto::class.java)
        val intent = Intent(app, SharePersonalUpdateCardActivity::class.java).putExtra("personalUpdate", post)
        val card = StartDriver.buildActivity(SharePersonalUpdateCardActivity::class.java, intent).setup().get()
        textsShowing(card, "登山客", "山顶的日出")
        // This waits until the image view both has a drawable and is shown.
        assertTrue(waitFor { card.findViewById<android.widget.ImageView>(R.id.iv_pic).drawable?.takeIf { card.findViewById<android.view.View>(R.id.iv_pic).isShown } } != null)

        clickText(card.window.decorView, card.getString(R.string.save))
        val scan = waitFor { shadowOf(app).broadcastIntents.firstOrNull { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE } }!!
        assertEquals(card.laySnapshot.width, android.graphics.BitmapFactory.decodeFile(scan.data!!.path!!)!!.width)
    }

    @Test
    fun ugcMessageCardShowsTheMessageItIsGivenAndSavesIt() {
        val app = RuntimeEnvironment.getApplication()
        signIn("13800000057")
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The `user` field in the JSON supplies the screen name the card shows.
        val json = """{"id":"p2","type":"ORIGINAL_POST","content":"湖边跑了五公里","user":{"screenName":"跑者"},"topic":{"id":"t2","type":"TOPIC","content":"跑步"}}"""
        val post = NetworkManager.gson.fromJson(json, OriginalPost::class.java)
        val intent = Intent(app, ShareUgcMessageCardActivity::class.java).putExtra("message", post)
        val card = StartDriver.buildActivity(ShareUgcMessageCardActivity::class.java, intent).setup().get()
        textsShowing(card, "跑者", "湖边跑了五公里", "跑步")

        clickText(card.window.decorView, card.getString(R.string.save))
        val scan = waitFor { shadowOf(app).broadcastIntents.firstOrNull { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE } }!!
        // As with the other cards, the saved picture must match the card view's width.
        assertEquals(card.laySnapshot.width, android.graphics.BitmapFactory.decodeFile(scan.data!!.path!!)!!.width)
    }
}
