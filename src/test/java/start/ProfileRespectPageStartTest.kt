package start

import androidx.viewpager.widget.ViewPager
import com.weltatix.jike.bu.main.ui.MainActivity
import hometab.TabContainerFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import stubserver.ProfileSocialRoutes

/** The respect page ("夸夸") that the main pager takes in beside the me tab lists the respects the server keeps for me, received and given. */
class ProfileRespectPageStartTest : ProfileSocialFlow() {
    @Test
    fun respectPageBesideTheMeTabListsRespectsReceived() {
        val me = signIn("13800000605")
        server.part(ProfileSocialRoutes::class.java).respect(server.state().phoneAccount("86", "13800000606"), me, "你的书单很有用")
        server.part(ProfileSocialRoutes::class.java).respect(me, server.state().phoneAccount("86", "13800000607"), "谢谢你的歌单")
        val driver = StartDriver(app)
        driver.launch()
        val main = driver.follow(30_000) { it is MainActivity } as MainActivity

        // Reaching the me tab puts the respect page into the main pager, beside it.
        main.supportFragmentManager.fragments.filterIsInstance<TabContainerFragment>().single()
            .switchTab(TabContainerFragment.TAB_ME, null, false)
        val titled = { p: ViewPager -> p.adapter?.let { a -> (0 until a.count).firstOrNull { a.getPageTitle(it) == "夸夸" } } }
        assertTrue(until { views(main.window.decorView).filterIsInstance<ViewPager>().any { titled(it) != null } })
        val pager = views(main.window.decorView).filterIsInstance<ViewPager>().first { titled(it) != null }
        pager.setCurrentItem(titled(pager)!!, false)

        val texts = textsShowing(main, "最新夸我", "你的书单很有用")
        assertTrue(texts.toString(), texts.containsAll(listOf("最新夸我", "你的书单很有用")))
        // The tab of respects I gave lists the one I gave.
        tapTab(main, "我夸过的")
        assertTrue(textsShowing(main, "谢谢你的歌单").contains("谢谢你的歌单"))
    }
}
