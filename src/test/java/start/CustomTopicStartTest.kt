package start

import android.app.Activity
import android.content.Intent
import android.widget.Switch
import com.weltatix.jike.R
import com.weltatix.jike.business.customtopic.ui.AnnouncementActivity
import com.weltatix.jike.business.customtopic.ui.BotConfigActivity
import com.weltatix.jike.business.customtopic.ui.BotConfigFragment
import com.weltatix.jike.business.customtopic.ui.CustomTopicEntryActivity
import com.weltatix.jike.business.customtopic.ui.CustomTopicEditActivity
import com.weltatix.jike.business.customtopic.ui.CustomTopicAdvanceSettingActivity
import com.weltatix.jike.business.customtopic.ui.CustomTopicInfoActivity
import com.weltatix.jike.business.customtopic.ui.CustomTopicInputActivity
import com.weltatix.jike.business.customtopic.ui.CustomTopicManageActivity
import com.weltatix.jike.business.customtopic.ui.CustomTopicSelectPhotoActivity
import com.weltatix.jike.business.customtopic.ui.LabActivity
import com.weltatix.jike.business.customtopic.ui.SimilarTopicListActivity
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The custom topic screens of part profile-social, each started with the extras its code reads. */
class CustomTopicStartTest : ProfileSocialFlow() {

    /**
     * Renaming a custom topic: a name that another topic holds is refused by the server and the screen stays; a free
     * name goes back to the editor that opened it.
     */
    @Test
    fun renameIsCheckedByTheServer() {
        signIn("13800001801")
        val mine = server.state().addTopic("我的圈子", "")
        server.state().addTopic("别人的圈子", "")
        val screen = StartDriver.buildActivity(CustomTopicInputActivity::class.java, Intent(app, CustomTopicInputActivity::class.java)
            .putExtra("topicId", mine.get("id").asString).putExtra("content", "我的圈子")).setup().get()
        assertEquals("我的圈子", screen.etInput.text.toString())
        assertEquals("保存", screen.tvToolbarAction.text.toString())

        screen.etInput.setText("别人的圈子")
        screen.tvToolbarAction.performClick()
        assertTrue(until { screen.tvToolbarAction.isEnabled })
        assertFalse(screen.isFinishing)

        screen.etInput.setText("新名字")
        screen.tvToolbarAction.performClick()
        assertTrue(until { screen.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("新名字", shadowOf(screen).resultIntent.getStringExtra("content"))
    }

    /** The description editor counts down from 200 characters; the advance settings hand the anonymity switch back. */
    @Test
    fun descriptionAndAdvanceSettings() {
        signIn("13800001802")
        val info = StartDriver.buildActivity(CustomTopicInputActivity::class.java, Intent(app, CustomTopicInputActivity::class.java)
            .putExtra("topicId", "t1").putExtra("customTopicNameInput", false)).setup().get()
        info.etInput.setText("简介")
        assertEquals("198", info.tvRemainCount.text.toString())

        val settings = StartDriver.buildActivity(CustomTopicAdvanceSettingActivity::class.java, Intent(app, CustomTopicAdvanceSettingActivity::class.java)
            .putExtra("customTopicAnonymous", true)).setup().get()
        val switch = settings.findViewById<Switch>(R.id.sw_anonymous)
        assertTrue(switch.isChecked)
        switch.isChecked = false
        settings.tvToolbarAction.performClick()
        assertFalse(shadowOf(settings).resultIntent.getBooleanExtra("customTopicAnonymous", true))
    }

    /** A custom topic's info: its name, intro and the bots that fill it, as the server gives them. */
    @Test
    fun infoShowsTheTopicsBots() {
        signIn("13800001803")
        val topic = server.state().addTopic("天气圈", "").apply {
            addProperty("briefIntro", "每天的天气")
            addProperty("isDreamTopic", true)
            add("botParams", com.google.gson.JsonParser.parseString("""[{"name":"上海天气","botTemplate":{"name":"天气预报"}}]"""))
        }
        val screen = StartDriver.buildActivity(CustomTopicInfoActivity::class.java, Intent(app, CustomTopicInfoActivity::class.java)
            .putExtra("topicId", topic.get("id").asString)).setup().get()
        assertTrue(until { screen.progressBar.visibility == View.GONE })
        assertEquals("天气圈", screen.toolbar!!.title)
        assertEquals("每天的天气", screen.tvIntro.text.toString())
        assertEquals(listOf("天气预报", "上海天气", "梦想圈子", ""), views(screen.layFormula).filterIsInstance<android.widget.TextView>().map { it.text.toString() }.toList())
    }

    /** The info of a topic the server does not know: the page ends its loading, and the refusal reaches no default handler. */
    @Test
    fun infoOfAnUnknownTopicEndsItsLoading() {
        signIn("13800001827")
        val errors = mutableListOf<Throwable>()
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { errors += it }
        try {
            val screen = StartDriver.buildActivity(CustomTopicInfoActivity::class.java, Intent(app, CustomTopicInfoActivity::class.java)
                .putExtra("topicId", "no-such-topic")).setup().get()
            assertTrue(until { screen.progressBar.visibility == View.GONE })
            assertEquals(emptyList<Throwable>(), errors)
        } finally {
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null)
        }
    }

    /**
     * The custom topics I created, newest first after the create-new item; with my three used up, the item says the
     * capacity is full and a tap on it creates nothing; a tap on a topic opens its page.
     */
    @Test
    fun manageListsMyCustomTopics() {
        val me = signIn("13800001804")
        val routes = server.part(stubserver.ProfileSocialRoutes::class.java)
        val names = listOf("读书圈", "跑步圈", "摄影圈").associateBy { routes.createCustomTopic(me, it).get("id").asString }
        val screen = StartDriver.buildActivity(CustomTopicManageActivity::class.java, Intent(app, CustomTopicManageActivity::class.java)).setup().get()
        val full = "(" + app.getString(R.string.custom_topic_capacity_full) + ")"
        val texts = textsShowing(screen, "摄影圈", full)
        assertEquals(listOf(full, "摄影圈", "跑步圈", "读书圈"), texts.filter { it == full || it.endsWith("圈") })

        tap(screen.window.decorView, full)
        assertEquals(app.getString(R.string.custom_topic_capacity_full), latestToastText())
        tap(screen.window.decorView, "跑步圈")
        assertEquals("跑步圈", names[shadowOf(app).nextStartedActivity.getStringExtra("id")])
    }

    /** A custom topic's announcements under its name: its maintainer writes one in the input, and it shows, as the server keeps it. */
    @Test
    fun maintainerPostsAnAnnouncement() {
        val me = signIn("13800001805")
        val topic = server.part(stubserver.ProfileSocialRoutes::class.java).createCustomTopic(me, "公告圈")
        val screen = StartDriver.buildActivity(AnnouncementActivity::class.java, Intent(app, AnnouncementActivity::class.java)
            .putExtra("id", topic.get("id").asString)).setup().get()
        assertTrue(until { screen.title == "公告圈" })

        tap(screen.window.decorView, app.getString(R.string.announcement_quick_reply))
        assertTrue(screen.layInput.isShown)
        find<android.widget.EditText>(screen.layInput).setText("周六停更一天")
        screen.layInput.findViewById<View>(R.id.laySend).performClick()
        assertTrue(textsShowing(screen, "周六停更一天").contains("周六停更一天"))
    }

    /** The photos a custom topic may take, from its "picUrls" extra, three a row; without any the screen does not open. */
    @Test
    fun selectPhotoShowsThePhotos() {
        signIn("13800001806")
        val urls = arrayListOf("http://localhost/p/1.jpg", "http://localhost/p/2.jpg", "http://localhost/p/3.jpg", "http://localhost/p/4.jpg")
        val screen = StartDriver.buildActivity(CustomTopicSelectPhotoActivity::class.java, Intent(app, CustomTopicSelectPhotoActivity::class.java)
            .putStringArrayListExtra("picUrls", urls)).setup().get()
        val grid = find<androidx.recyclerview.widget.RecyclerView>(screen.window.decorView)
        assertTrue(until { grid.childCount == 4 })
        assertEquals(3, (grid.layoutManager as androidx.recyclerview.widget.GridLayoutManager).spanCount)
        assertTrue(StartDriver.buildActivity(CustomTopicSelectPhotoActivity::class.java, Intent(app, CustomTopicSelectPhotoActivity::class.java)).setup().get().isFinishing)
    }

    /** The lab: a code the server did not give stays on the screen; one it gave opens my custom topics, once. */
    @Test
    fun labCodeOpensTheCustomTopics() {
        signIn("13800001807")
        server.part(stubserver.ProfileSocialRoutes::class.java).addLabCode("open-lab")
        val lab = StartDriver.buildActivity(LabActivity::class.java, Intent(app, LabActivity::class.java)).setup().get()
        val input = find<android.widget.EditText>(lab.window.decorView)
        input.setText("guess")
        lab.findViewById<View>(R.id.iv_enter).performClick()
        assertTrue(until { server.requests().any { it.contains("/customTopics/lab/verify -> 400") } })
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(app).peekNextStartedActivity())

        input.setText("open-lab")
        lab.findViewById<View>(R.id.iv_enter).performClick()
        assertTrue(until { shadowOf(app).peekNextStartedActivity() != null })
        assertEquals(CustomTopicManageActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    /**
     * Creating a custom topic: the manage screen's create-new item opens the entry, whose start opens the bot config
     * with the server's templates; a template chosen and used, its bot assembled from the typed word and tested (the
     * server's posts holding the word), the server validates the bot and the edit screen opens showing it, with a hint
     * that opens the similar topics (another user's topic tracks the same word); named
     * (a name no other topic of the shared server holds) and submitted, the topic is created and my topics list it.
     */
    @Test
    fun createNewAssemblesTheFirstBot() {
        val me = signIn("13800001808")
        server.state().addPost(me, "周末去跑步", 0.0, 0.0)
        server.part(stubserver.ProfileSocialRoutes::class.java).createCustomTopic(server.state().phoneAccount("86", "13800001809"), "跑步小队")
            .add("botParams", com.google.gson.JsonParser.parseString("""[{"botTemplateId":"keyword","parameters":["跑步"],"filters":[]}]"""))
        val manage = StartDriver.buildActivity(CustomTopicManageActivity::class.java, Intent(app, CustomTopicManageActivity::class.java)).setup().get()
        textsShowing(manage, "(还能创建3个)")
        tap(manage.window.decorView, "(还能创建3个)")
        val entry = startNext(CustomTopicEntryActivity::class.java)
        tap(entry.window.decorView, app.getString(R.string.custom_topic_entry_start))
        val config = startNext(BotConfigActivity::class.java)

        tap(row(config.window.decorView, "关键词追踪"), "关键词追踪")
        tap(config.window.decorView, app.getString(R.string.bot_template_use))
        val fragment = config.supportFragmentManager.fragments.filterIsInstance<BotConfigFragment>().single()
        fragment.layClickAssembleBot.performClick()
        find<android.widget.EditText>(dialog().window!!.decorView).setText("跑步")
        tapInDialog(app.getString(R.string.layouts_ok))
        assertEquals("跑步", fragment.layBotDetail.tvName.text.toString())

        tap(fragment.layBotDetail, app.getString(R.string.bot_test))
        assertTrue(until { views(dialog().window!!.decorView).any { it is android.widget.TextView && it.text.toString() == "周末去跑步" } })
        dialog().dismiss()
        tap(fragment.layBotDetail, app.getString(R.string.bot_next))
        assertTrue(until { config.isFinishing })
        assertTrue(server.requests().any { it.contains("/customTopics/custom/validateBot -> 200") })

        // the edit screen opens showing the bot; named and submitted, the topic is created and my topics show it
        val editor = startNext(CustomTopicEditActivity::class.java)
        row(editor.window.decorView, "跑步")
        assertTrue(until { editor.layCheckSimilar.hasOnClickListeners() })
        editor.layCheckSimilar.performClick()
        assertTrue(textsShowing(startNext(SimilarTopicListActivity::class.java), "跑步小队").contains("跑步小队"))
        editor.editTabName.performClick()
        val name = startNext(CustomTopicInputActivity::class.java)
        name.etInput.setText("夜跑圈")
        name.tvToolbarAction.performClick()
        assertTrue(until { name.isFinishing })
        shadowOf(editor).receiveResult(name.intent, shadowOf(name).resultCode, shadowOf(name).resultIntent)
        editor.tvSubmit.performClick()
        tapInDialog(app.getString(R.string.action_confirm))
        assertTrue(until { shadowOf(app).peekNextStartedActivity() != null })
        assertTrue(textsShowing(startNext(CustomTopicManageActivity::class.java), "夜跑圈").contains("夜跑圈"))
    }
}
