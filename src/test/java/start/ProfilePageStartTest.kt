package start

import android.view.View
import android.widget.TextView
import com.weltatix.jike.R
import com.weltatix.jike.bu.personal.ui.PersonalViewPagerActivity
import com.weltatix.jike.bu.personal.widget.PersonalActionBarLayout
import com.weltatix.jike.bu.personal.widget.PersonalFollowButton
import com.weltatix.jike.bu.personal.widget.PersonalHeaderView
import com.weltatix.jike.bu.user.ui.UserListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Another user's page (jike://page.jk/user/NAME): its header, follow (and the header's recommend card) and unfollow, block and report from its menu. */
class ProfilePageStartTest : ProfileSocialFlow() {
    @Test
    fun followUnfollowBlockAndReportFromOthersPage() {
        val me = signIn("13800000101")
        val other = server.state().phoneAccount("86", "13800000102")
        server.state().addPost(other, "秋天的第一杯奶茶", 39.9, 116.4)
        val fan = server.state().phoneAccount("86", "13800000103")
        server.state().follow(fan, other, true)
        server.state().follow(other, fan, true)

        val page = open("jike://page.jk/user/" + other.username, PersonalViewPagerActivity::class.java)
        val texts = textsShowing(page, other.screenName, "被关注", "秋天的第一杯奶茶")
        assertTrue(texts.toString(), texts.containsAll(listOf(other.screenName, "秋天的第一杯奶茶")))
        val header = find<PersonalHeaderView>(page.window.decorView)
        // The follower count the server keeps, as the header of the page opened again shows it.
        val followers = { val again = open("jike://page.jk/user/" + other.username, PersonalViewPagerActivity::class.java); textsShowing(again, "被关注")
            (views(again.window.decorView).first { it is TextView && it.text.toString() == "被关注" }.parent as View).let { row -> views(row).filterIsInstance<TextView>().map { it.text.toString() }.toList() }.also { again.finish() } }

        val follow = find<PersonalFollowButton>(header)
        follow.performClick()
        assertTrue(until { follow.text.isEmpty() })
        assertTrue(other.followers.contains(me.id) && me.following.contains(other.id))
        // The follow fills the header's recommend card with those the followed user follows, as the server relates them.
        val card = { views(header.binding.frameThird).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }.toList() }
        assertTrue(card().toString(), until { card().containsAll(listOf("为你推荐有趣的即友", fan.screenName)) })
        assertEquals(listOf("2", "被关注"), followers())

        follow.performClick()
        tapInDialog(app.getString(com.weltatix.jike.R.string.ok))
        assertTrue(until { follow.text.isNotEmpty() })
        assertTrue(!other.followers.contains(me.id))
        assertEquals(listOf("1", "被关注"), followers())

        // The follower count opens the list of followers.
        tap(header, "被关注")
        val list = startNext(UserListActivity::class.java)
        assertTrue(textsShowing(list, fan.screenName).contains(fan.screenName))
        list.finish()
        // The following count opens the list of those the user follows.
        generateSequence(views(header).first { it is TextView && it !is PersonalFollowButton && it.text.toString() == "关注" }) { it.parent as? View }
            .first { it.isClickable }.performClick()
        val following = startNext(UserListActivity::class.java)
        assertTrue(textsShowing(following, fan.screenName).contains(fan.screenName))
        following.finish()

        val bar = find<PersonalActionBarLayout>(page.window.decorView)
        bar.findViewById<View>(R.id.ivMore).performClick()
        tapInDialog(app.getString(com.weltatix.jike.R.string.report))
        tapInDialog(app.resources.getStringArray(com.weltatix.jike.R.array.act_report_user_menu)[0])
        assertTrue(until { other.reports.size == 1 })
        assertEquals(me.id, other.reports[0].get("reporter").asString)

        bar.findViewById<View>(R.id.ivMore).performClick()
        tapInDialog(app.getString(com.weltatix.jike.R.string.add_block))
        tapInDialog("加入黑名单")
        tapInDialog("退出")
        assertTrue(until { me.blocking.contains(other.id) })
    }

    /** A note on a followed user's name, saved from their page's menu (添加备注): the save fails, and the failure reaches no default handler. */
    @Test
    fun aliasThatFailsToSaveReachesNoDefaultHandler() {
        val me = signIn("13800000110")
        val other = server.state().phoneAccount("86", "13800000111")
        server.state().follow(me, other, true)
        val page = open("jike://page.jk/user/" + other.username, PersonalViewPagerActivity::class.java)
        textsShowing(page, other.screenName)
        val more = find<PersonalActionBarLayout>(page.window.decorView).findViewById<View>(R.id.ivMore)
        assertTrue(until { more.hasOnClickListeners() })
        val unhandled = mutableListOf<Throwable>()
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler { unhandled += it }
        try {
            more.performClick()
            tapInDialog("添加备注")
            val panel = dialog().window!!.decorView
            find<android.widget.EditText>(panel).setText("老同学")
            panel.findViewById<View>(R.id.tvSend).performClick()
            assertTrue(until { server.requests().any { it.contains("/userRelation/editAlias") } })
            waitFor(2) { false }
            assertEquals("the failed save crashes the app", emptyList<Throwable>(), unhandled)
        } finally {
            io.reactivex.plugins.RxJavaPlugins.setErrorHandler(null)
        }
    }

    /** My own page's header card of today's visitors: the count of those who opened my page today, the latest one's page a tap away. */
    @Test
    fun ownPageHeaderShowsTodaysVisitors() {
        val me = server.state().phoneAccount("86", "13800000106").apply { password = "secret" }
        val visitor = signIn("13800000107")
        textsShowing(open("jike://page.jk/user/" + me.username, PersonalViewPagerActivity::class.java), me.screenName)
        closeScreens()

        signIn("13800000106")
        val page = open("jike://page.jk/user/" + me.username, PersonalViewPagerActivity::class.java)
        val texts = textsShowing(page, "今日访客 1")
        assertTrue(texts.toString(), texts.contains("今日访客 1"))
        val card = find<PersonalHeaderView>(page.window.decorView).binding.statsItem.root
        card.performClick()
        val visited = startNext(PersonalViewPagerActivity::class.java)
        assertTrue(textsShowing(visited, visitor.screenName).contains(visitor.screenName))
    }

    /** The page's profile tab (档案) shows what the user filled in, as the server gives it. */
    @Test
    fun profileTabShowsTheUsersInfo() {
        signIn("13800000104")
        val other = server.state().phoneAccount("86", "13800000105")
        other.profile.addProperty("bio", "爱爬山的程序员")
        other.profile.addProperty("gender", "FEMALE")
        other.profile.addProperty("industry", "互联网")
        other.profile.add("school", com.google.gson.JsonParser.parseString("""{"name":"北京大学","major":"物理","enrollmentYear":2018}"""))

        val page = open("jike://page.jk/user/" + other.username, PersonalViewPagerActivity::class.java)
        textsShowing(page, other.screenName, "档案")
        tapTab(page, "档案")
        val want = listOf("爱爬山的程序员", "互联网", "性别", "女", "北京大学\n2018级 物理")
        // The tab's sections lie below the header, past the screen's bottom: the texts of the page in view are read.
        val texts = { views(page.window.decorView).filter { it is android.widget.TextView && it.isShown && IntArray(2).also(it::getLocationOnScreen)[0] in 0 until page.window.decorView.width }
            .map { (it as android.widget.TextView).text.toString() }.toList() }
        val shown = until { texts().containsAll(want) }
        assertTrue(texts().toString(), shown)
    }
}
