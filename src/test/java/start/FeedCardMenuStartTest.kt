package start

import android.view.View
import android.widget.TextView
import com.weltatix.jike.R
import com.weltatix.jike.bu.main.ui.MainActivity
import com.weltatix.jike.bu.main.ui.topicdetail.TopicActivity
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** The feed cards' menus: a post disliked in the recommend feed leaves it, and the server leaves it out; a suggested user's card follows, and its ignore button takes it away. */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
class FeedCardMenuStartTest : StartFlow() {
    @Test
    fun dislikedPostLeavesRecommendFeed() {
        val account = signIn("13800000401")
        val other = server.state().phoneAccount("86", "13800000402")
        val topic = server.state().addTopic("吃喝玩乐", "http://127.0.0.1:1/topic.png").get("id").asString
        server.state().addPost(other, "想吃火锅", topic, 39.9, 116.4)
        val post = server.state().addPost(other, "周末看展", topic, 39.9, 116.4).get("id").asString
        val top = launchUntil(MainActivity::class.java)!!
        assertTrue(textsShowing(top, "周末看展", "想吃火锅").containsAll(listOf("周末看展", "想吃火锅")))
        val list = shownLists(top).single { it.javaClass.name.contains("RecommendFragment") }

        val card = (0 until list.childCount).map { list.getChildAt(it) }.first { c -> views(c).any { it is TextView && it.text.toString() == "周末看展" } }
        views(card).first { it.id == MORE_BUTTON && it.isShown }.performClick()
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, "不感兴趣")
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, "不想看这条动态")

        assertTrue(until { "ORIGINAL_POST:$post" in account.dismissed })
        assertTrue(StartDriver.visibleTexts(top).toString(), until { frames(top); "周末看展" !in StartDriver.visibleTexts(top) })
        // Pulled again, the feed comes without it.
        drag(list, 900)
        assertTrue(textsShowing(top, "想吃火锅").contains("想吃火锅"))
        assertFalse(StartDriver.visibleTexts(top).contains("周末看展"))
    }

    @Test
    fun followButtonOnSuggestedUserCard() {
        // The followings feed suggests the poster; the card's button follows.
        val (me, other, top, list, card) = suggestedUserCard("13800000403", "13800000404", "新认识的朋友的动态")
        tap(views(card).first { it is com.weltatix.jike.component.user.follow.FollowButton })
        assertTrue(until { other.id in me.following })
        // Pulled again, the feed holds the followed account's post.
        drag(list, 900)
        assertTrue(until { StartDriver.visibleTexts(top).contains("新认识的朋友的动态").also { if (!it) drag(list, -300) } })
    }

    @Test
    fun ignoredSuggestedUserLeavesFollowingsFeed() {
        val (me, other, top, _, card) = suggestedUserCard("13800000405", "13800000406", "不想认识的人的动态")
        tap(views(card).first { it.id == IGNORE_BUTTON })
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, top.getString(com.weltatix.jike.R.string.ok))
        assertTrue(until { "USER:${other.id}" in me.dismissed })
        assertTrue(until { frames(top); other.screenName !in StartDriver.visibleTexts(top) })
    }

    private data class SuggestedCard(val me: stubserver.ServerState.Account, val other: stubserver.ServerState.Account,
        val top: android.app.Activity, val list: androidx.recyclerview.widget.RecyclerView, val card: View)

    /** Signed in as [phone], the followings tab shows the card suggesting the account [otherPhone], which posted [post]. */
    private fun suggestedUserCard(phone: String, otherPhone: String, post: String): SuggestedCard {
        val me = signIn(phone)
        val other = server.state().phoneAccount("86", otherPhone)
        server.state().addPost(other, post, 39.9, 116.4)
        val top = launchUntil(MainActivity::class.java)!!
        tapTab(top, top.getString(com.weltatix.jike.R.string.tab_following_personal_update))
        assertTrue(until { shownLists(top).any { it.javaClass.name.contains("FollowingsFeedFragment") } })
        val list = shownLists(top).single { it.javaClass.name.contains("FollowingsFeedFragment") }
        // Waits on the followings list itself: the home tab's lists may show the poster's name first.
        val named = { (0 until list.childCount).any { i -> views(list.getChildAt(i)).any { it is TextView && it.text.toString() == other.screenName } } }
        assertTrue(until { named().also { if (!it) drag(list, -300) } })
        val card = (0 until list.childCount).map { list.getChildAt(it) }.first { c -> views(c).any { it is TextView && it.text.toString() == other.screenName } }
        return SuggestedCard(me, other, top, list, card)
    }

    companion object {
        /** The card's more button (LikeBinding.iconImage). */
        const val MORE_BUTTON = R.id.ivMore
        /** A suggested user's ignore button (FollowUserItemBinding.moreIcon). */
        const val IGNORE_BUTTON = R.id.ivClose
    }
}

/** The followings feed's banner row (the server's banners, app/banner BannerCloseHolder): a tap opens the banner's link; closed and confirmed, it leaves the row, and the server keeps it closed for the account. */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
class FeedBannerStartTest : StartFlow() {
    @Test
    fun bannerOpensItsLinkAndClosesForGood() {
        val account = signIn("13800000407")
        val topic = server.state().addTopic("看展", "http://127.0.0.1:1/topic.png").get("id").asString
        val other = server.state().phoneAccount("86", "13800000408")
        server.state().addPost(other, "新展开幕", 39.9, 116.4)
        val banner = server.part(stubserver.HomeFeedRoutes::class.java).addBanner("http://127.0.0.1:1/banner.png", "jike://page.jk/topic/$topic")
        val driver = StartDriver(org.robolectric.RuntimeEnvironment.getApplication())
        driver.launch()
        val top = driver.follow(30_000) { it is MainActivity }!!
        tapTab(top, top.getString(com.weltatix.jike.R.string.tab_following_personal_update))
        assertTrue(until { shownLists(top).any { it.javaClass.name.contains("FollowingsFeedFragment") } })
        val list = shownLists(top).single { it.javaClass.name.contains("FollowingsFeedFragment") }
        // A banner is a row of the horizontal list that the feed's first row holds.
        val shown = { views(list).firstOrNull { it is GradualRelativeLayout && it.isShown && it.parent is RecyclerView && it.parent !== list } }
        // The stories header comes first; the banner row is the feed's first row below it.
        assertTrue(until { (shown() != null).also { if (!it) drag(list, -300) } })

        tap(shown()!!)
        val page = driver.follow(30_000) { it is TopicActivity }
        assertTrue(page is TopicActivity)
        page!!.finish()
        assertTrue(driver.follow(5_000) { it === top } === top)

        tap(views(shown()!!).first { it.id == CLOSE_BUTTON })
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, "确认")
        assertTrue(until { "BANNER:${banner.get("id").asString}" in account.dismissed })
        assertTrue(until { frames(top); shown() == null })
    }

    companion object {
        /** The banner's close icon (GradualLayoutBinding2.firstImage). */
        const val CLOSE_BUTTON = R.id.ivClose
    }
}
