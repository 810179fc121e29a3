package start

import android.widget.ImageView
import android.widget.TextView
import com.weltatix.jike.R
import com.weltatix.jike.bu.main.ui.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.weltatix.jike.bu.jcoin.gift.GiftRecordListFragment
import com.weltatix.jike.component.navigator.RgFragHubActivity
import com.weltatix.jike.library.data.server.meta.user.User
import route.Navigator
import stubserver.ProfileSocialRoutes
import app.api.JcoinApi
import kotlinx.coroutines.rx2.await

/** A gift from a feed post's menu: with no coins it asks for a recharge; from the records page (赠送) with coins it is sent and listed there. */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
class SocialGiftStartTest : ProfileSocialFlow() {
    @Test
    fun giftWithoutCoinsOpensTheRechargePanel() {
        val before = server.requests().size
        signIn("13800000721")
        val topic = server.state().addTopic("花园", "").get("id").asString
        server.state().addPost(server.state().phoneAccount("86", "13800000722"), "送我一朵花", topic, 39.9, 116.4)
        val top = launchUntil(MainActivity::class.java)!!
        assertTrue(textsShowing(top, "送我一朵花").contains("送我一朵花"))
        val list = shownLists(top).single { it.javaClass.name.contains("RecommendFragment") }
        val card = (0 until list.childCount).map { list.getChildAt(it) }.first { c -> views(c).any { it is TextView && it.text.toString() == "送我一朵花" } }
        views(card).first { it.id == FeedCardMenuStartTest.MORE_BUTTON && it.isShown }.performClick()
        views(dialog().window!!.decorView).first { it is ImageView && it.drawable != null && shadowOf(it.drawable).createdFromResId == R.drawable.ic_menu_gift }
            .let { v -> generateSequence(v) { it.parent as? android.view.View }.first { it.isClickable } }.performClick()

        val panel = dialog().window!!.decorView
        assertTrue(server.requests().takeLast(10).toString(), until { views(panel).any { it is TextView && it.text.toString() == "小红花" } })
        // Send tapped on the special page (no gift to select there) leaves send usable back on the gifts page.
        val pager = panel.findViewById<androidx.viewpager.widget.ViewPager>(R.id.vp)
        panel.findViewById<TextView>(R.id.tvSpecialGift).performClick()
        assertTrue(until { pager.currentItem == 1 })
        panel.findViewById<TextView>(R.id.tvDonate).performClick()
        panel.findViewById<TextView>(R.id.tvGift).performClick()
        assertTrue(until { pager.currentItem == 0 })
        assertTrue(panel.findViewById<TextView>(R.id.tvDonate).isEnabled)
        panel.findViewById<TextView>(R.id.tvDonate).performClick()
        assertTrue(until { views(dialog().window!!.decorView).any { it is TextView && it.text.toString() == "当前即刻币不足" } })
        assertFalse(server.requests().drop(before).any { it.contains("/endow/create") })
    }

    @Test
    fun giftSentFromTheRecordsPageIsListedThere() {
        val routes = server.part(ProfileSocialRoutes::class.java)
        val me = signIn("13800000723")
        routes.credit(me, 50)
        val post = server.state().addPost(server.state().phoneAccount("86", "13800000724"), "谢谢你的花", 39.9, 116.4)
        val author = Gson().fromJson(post.get("user"), User::class.java)
        // The page opens from a post's row of givers, so it has a record already (an empty list shows the failed view).
        await { JcoinApi.createEndow(post.get("id").asString, "ORIGINAL_POST", "gift_10").await() }
        Navigator.openFragment(app, GiftRecordListFragment::class.java, bundleOf("id" to post.get("id").asString, "type" to "ORIGINAL_POST", "data" to author))
        val page = startNext(RgFragHubActivity::class.java)
        assertTrue(textsShowing(page, me.screenName).contains(me.screenName))

        tap(page.window.decorView, "赠送")
        val panel = dialog().window!!.decorView
        assertTrue(until { views(panel).any { it is TextView && it.text.toString() == "小红花" } })
        panel.findViewById<TextView>(R.id.tvDonate).performClick()
        assertTrue(until { views(dialog().window!!.decorView).any { it is TextView && it.text.toString() == "赠送礼物并同步到动态" } })
        dialog().window!!.decorView.findViewById<TextView>(R.id.tvDonate).performClick()

        assertTrue(server.requests().takeLast(5).toString(), until { routes.coinsOf(me) == 30 })
        assertTrue(StartDriver.visibleTexts(page).toString(), until { views(page.window.decorView).count { it is TextView && it.isShown && it.text.toString() == me.screenName } == 2 })
    }

    /** The panel's second page lists the special gifts; with none on the server its loading ends instead of spinning on. */
    @Test
    fun emptySpecialGiftsPageEndsItsLoading() {
        signIn("13800000727")
        val topic = server.state().addTopic("草地", "").get("id").asString
        server.state().addPost(server.state().phoneAccount("86", "13800000728"), "送我一片叶子", topic, 39.9, 116.4)
        val top = launchUntil(MainActivity::class.java)!!
        assertTrue(textsShowing(top, "送我一片叶子").contains("送我一片叶子"))
        val list = shownLists(top).single { it.javaClass.name.contains("RecommendFragment") }
        val card = (0 until list.childCount).map { list.getChildAt(it) }.first { c -> views(c).any { it is TextView && it.text.toString() == "送我一片叶子" } }
        views(card).first { it.id == FeedCardMenuStartTest.MORE_BUTTON && it.isShown }.performClick()
        views(dialog().window!!.decorView).first { it is ImageView && it.drawable != null && shadowOf(it.drawable).createdFromResId == R.drawable.ic_menu_gift }
            .let { v -> generateSequence(v) { it.parent as? android.view.View }.first { it.isClickable } }.performClick()

        val panel = dialog().window!!.decorView
        assertTrue(until { views(panel).any { it is TextView && it.text.toString() == "小红花" } })
        // The special list comes back empty; the loading of both pages then ends.
        assertTrue(until { server.requests().any { it.contains("/endow/product/special/list") } })
        assertTrue(until { views(panel).none { it.id == R.id.loading } })
    }

    /** A post that was given a gift shows its givers and its gift entry in the feed (GiftEndowerHolder); the entry opens the gift panel. */
    @Test
    fun givenPostsGiftEntryOpensTheGiftPanel() {
        val me = signIn("13800000725")
        server.part(ProfileSocialRoutes::class.java).credit(me, 10)
        val topic = server.state().addTopic("花开", "").get("id").asString
        val post = server.state().addPost(server.state().phoneAccount("86", "13800000726"), "今天的花开了", topic, 39.9, 116.4)
        await { JcoinApi.createEndow(post.get("id").asString, "ORIGINAL_POST", "gift_10").await() }
        val top = launchUntil(MainActivity::class.java)!!
        assertTrue(textsShowing(top, "今天的花开了").contains("今天的花开了"))
        // The tap needs the feed's load finished and the entry of the post's card bound (its tap handler set).
        val list = shownLists(top).single { it.javaClass.name.contains("RecommendFragment") } as com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView<*>
        val entry = { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { c -> views(c).any { it is TextView && it.text.toString() == "今天的花开了" } }
            ?.let { c -> views(c).firstOrNull { it.id == R.id.layEndowButton && it.isShown && it.hasOnClickListeners() } } }
        assertTrue(until { !list.isLoading() && entry() != null })
        entry()!!.performClick()
        // Looked for among the dialogs shown, not only the last one: the main screen may open another as it settles.
        assertTrue(until { ShadowDialog.getShownDialogs().any { d -> d.isShowing && views(d.window!!.decorView).any { it is TextView && it.text.toString() == "小红花" } } })
    }
}
