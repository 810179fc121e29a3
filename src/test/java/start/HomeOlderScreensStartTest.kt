package start

import android.content.Intent
import com.weltatix.jike.business.banner.ui.PackageActivity
import com.weltatix.jike.business.category.ui.CategoryDetailActivity
import com.weltatix.jike.data.category.CategoryDto
import com.weltatix.jike.business.main.ui.ReceiveShareActivity
import com.weltatix.jike.business.main.ui.TopicListActivity
import com.weltatix.jike.business.rank.ui.RankTopicActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.HomeFeedRoutes
import stubserver.OldScreensRoutes

/** The older screens that nothing in the program opens, each started with the extras its code reads. */
class HomeOlderScreensStartTest : StartFlow() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The topic list of an API path (its version prefix dropped): the topics the path answers, under the given title. */
    @Test
    fun topicListShowsWhatItsPathAnswers() {
        val account = signIn("13800000732")
        val joined = server.state().addTopic("夜跑团", "http://127.0.0.1:1/c.png").get("id").asString
        server.state().addTopic("摄影", "http://127.0.0.1:1/d.png")
        server.state().subscribe(account, joined)
        val intent = Intent(app, TopicListActivity::class.java).putExtra("topicListTitle", "我加入的").putExtra("topicListLoadMorePath", "/1.0/topics/listSubscribed")
        val screen = StartDriver.buildActivity(TopicListActivity::class.java, intent).setup().get()
        val texts = textsShowing(screen, "我加入的", "夜跑团")
        assertTrue(texts.toString(), texts.containsAll(listOf("我加入的", "夜跑团")) && "摄影" !in texts)
    }

    /** The topic ranking: its tabs under the config's titles, the most joined topic first, and a row's join button joins it on the server. */
    @Test
    fun topicRankingListsTheServersTopicsAndJoinsFromARow() {
        val account = signIn("13800000734")
        val other = server.state().phoneAccount("86", "13800000735")
        server.state().addTopic("读书会", "http://127.0.0.1:1/e.png")
        val popular = server.state().addTopic("骑行", "http://127.0.0.1:1/f.png").get("id").asString
        server.state().subscribe(other, popular)
        val screen = StartDriver.buildActivity(RankTopicActivity::class.java, Intent(app, RankTopicActivity::class.java)).setup().get()
        val texts = textsShowing(screen, "人气榜", "活跃榜", "新晋榜", "骑行", "读书会")
        assertTrue(texts.toString(), texts.containsAll(listOf("人气榜", "活跃榜", "新晋榜", "骑行", "读书会")))
        val list = views(screen.window.decorView).filterIsInstance<RecyclerView>().first { it.isShown }
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("骑行", first.findViewById<TextView>(com.weltatix.jike.R.id.tv_topic_content).text.toString())
        first.findViewById<android.view.View>(com.weltatix.jike.R.id.tv_topic_subscribe).performClick()
        assertTrue(until { popular in account.subscribedTopics })
    }

    /** The category pager: a tab for all and one for each category given, the given one shown with the server's topics filed under it. */
    @Test
    fun categoryPagerShowsTheGivenCategorysTopics() {
        signIn("13800000736")
        val hiking = server.state().addTopic("登山", "http://127.0.0.1:1/g.png").get("id").asString
        server.state().addTopic("烘焙", "http://127.0.0.1:1/h.png")
        val outdoors = CategoryDto().apply { id = server.part(OldScreensRoutes::class.java).addCategory("户外", hiking); name = "户外" }
        val intent = Intent(app, CategoryDetailActivity::class.java).putExtra("categoryPagerInitIndex", 0)
            .putParcelableArrayListExtra("categoryListData", arrayListOf(outdoors))
        val screen = StartDriver.buildActivity(CategoryDetailActivity::class.java, intent).setup().get()
        val texts = textsShowing(screen, "全部", "户外", "登山")
        assertTrue(texts.toString(), texts.containsAll(listOf("全部", "户外", "登山")) && "烘焙" !in texts)
    }

    /** Opened with no categories, the pager asks the server for them and makes a tab of each after the one for all, whose page lists the topics filed under any. */
    @Test
    fun categoryPagerWithNoCategoriesTakesTheServers() {
        signIn("13800000737")
        val baking = server.state().addTopic("甜点", "http://127.0.0.1:1/i.png").get("id").asString
        server.part(OldScreensRoutes::class.java).addCategory("美食", baking)
        val screen = StartDriver.buildActivity(CategoryDetailActivity::class.java, Intent(app, CategoryDetailActivity::class.java)).setup().get()
        val texts = textsShowing(screen, "全部", "美食", "甜点")
        assertTrue(texts.toString(), texts.containsAll(listOf("全部", "美食", "甜点")))
    }

    /** The topic package (extras id, ref): its name and intro over the server's topics of the package, in its order; its share button opens the share panel. */
    @Test
    fun packageShowsItsTopics() {
        signIn("13800000738")
        val tea = server.state().addTopic("茶艺", "http://127.0.0.1:1/j.png").get("id").asString
        val ink = server.state().addTopic("书法", "http://127.0.0.1:1/k.png").get("id").asString
        server.state().addTopic("钓鱼", "http://127.0.0.1:1/l.png")
        val pkg = server.part(HomeFeedRoutes::class.java).addPackage("慢生活", "慢下来的爱好", tea, ink).get("id").asString
        val intent = Intent(app, PackageActivity::class.java).putExtra("id", pkg).putExtra("ref", "PACKAGE")
        val screen = StartDriver.buildActivity(PackageActivity::class.java, intent).setup().get()
        val texts = textsShowing(screen, "慢生活", "慢下来的爱好", "茶艺", "书法")
        assertTrue(texts.toString(), texts.containsAll(listOf("慢生活", "慢下来的爱好", "茶艺", "书法")) && "钓鱼" !in texts)
        assertTrue(texts.indexOf("茶艺") < texts.indexOf("书法"))
        screen.findViewById<android.view.View>(com.weltatix.jike.R.id.tv_action_bar_share).performClick()
        val panel = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.view.ViewGroup>(com.weltatix.jike.R.id.lay_container)
        assertTrue(until { panel.childCount > 0 })
    }

    /** A topic's live rooms (TopicLiveListFragment, extra id): the server's rooms held in the topic, each with its host. */
    @Test
    fun topicLivesListTheTopicsRooms() {
        signIn("13800000742")
        val topic = server.state().addTopic("露营", "http://127.0.0.1:1/m.png").get("id").asString
        val host = server.state().phoneAccount("86", "13800000743")
        server.part(HomeFeedRoutes::class.java).addTopicLive(host, "湖边看星星", topic)
        server.state().addLive(host, "别处的直播")
        route.Navigator.openFragment(app, com.weltatix.jike.bu.main.ui.topicdetail.fragment.TopicLiveListFragment::class.java, androidx.core.os.bundleOf("id" to topic))
        val texts = textsShowing(nextScreen(), "湖边看星星", host.screenName)
        assertTrue(texts.toString(), texts.containsAll(listOf("湖边看星星", host.screenName)) && "别处的直播" !in texts)
    }

    /** A topic's live rooms opened without an id: the hub screen closes instead of crashing. */
    @Test
    fun topicLivesWithoutAnIdCloses() {
        signIn("13800000746")
        route.Navigator.openFragment(app, com.weltatix.jike.bu.main.ui.topicdetail.fragment.TopicLiveListFragment::class.java)
        val screen = runCatching { nextScreen() }
        assertTrue(screen.exceptionOrNull().toString(), screen.getOrNull()?.isFinishing == true)
    }

    /** The simple topic list (extras title, ids): the server's topics of the ids given, under the title. */
    @Test
    fun simpleTopicListShowsTheGivenTopics() {
        signIn("13800000744")
        val go = server.state().addTopic("围棋", "http://127.0.0.1:1/n.png").get("id").asString
        server.state().addTopic("象棋", "http://127.0.0.1:1/o.png")
        val intent = Intent(app, com.weltatix.jike.business.main.ui.SimpleTopicListActivity::class.java).putExtra("title", "棋类").putStringArrayListExtra("ids", arrayListOf(go))
        val screen = StartDriver.buildActivity(com.weltatix.jike.business.main.ui.SimpleTopicListActivity::class.java, intent).setup().get()
        val texts = textsShowing(screen, "棋类", "围棋")
        assertTrue(texts.toString(), texts.containsAll(listOf("棋类", "围棋")) && "象棋" !in texts)
    }

    /** The older share receiver (a SEND of text): it closes and opens the search on the shared text, which shows the server's posts of it. */
    @Test
    fun sharedTextOpensTheSearchOnIt() {
        val account = signIn("13800000745")
        server.state().addPost(account, "湖边的银杏黄了", 39.9, 116.4)
        server.state().addPost(account, "今天下雨", 39.9, 116.4)
        val intent = Intent(app, ReceiveShareActivity::class.java).setAction(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "银杏")
        val share = StartDriver.buildActivity(ReceiveShareActivity::class.java, intent).setup().get()
        assertTrue(share.isFinishing)
        val texts = textsShowing(nextScreen(), "湖边的银杏黄了")
        assertTrue(texts.toString(), "湖边的银杏黄了" in texts && "今天下雨" !in texts)
    }
}
