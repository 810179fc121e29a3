/*
 * Signs in as a sponsor against the stub server, seeds a topic and another account's post in it,
 * and likes that post from the topic page. It then checks three things in turn: the server records
 * the like, the browsing history lists the post, and hiding the post from its card menu removes it
 * from the screen and from the local store. Each screen is reached from the one before, so the
 * steps must run in this order.
 */
package start

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.router.Router
import com.weltatix.jike.R
import com.weltatix.jike.bu.feed.ui.widget.PostActionsLayout
import com.weltatix.jike.bu.main.ui.topicdetail.TopicActivity
import com.weltatix.jike.library.database.DB
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.HomeFeedRoutes

/**
 * A sponsor's browsing history: a post liked on a topic's page is recorded, listed on the more page's "浏览记录",
 * and hidden from it through its card's menu.
 */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
class HomeRecordStartTest : StartFlow() {
    @Test
    fun likedPostIsRecordedAndHidden() {
        // The sponsor flag is set on the server before signing in, so the login already sees it.
        server.state().phoneAccount("86", "13800000721").profile.addProperty("isSponsor", true)
        val me = signIn("13800000721")
        val topic = server.state().addTopic("露营", "http://127.0.0.1:1/t.png").get("id").asString
        // The post belongs to a second account, so the like goes on someone else's post.
        val post = server.state().addPost(server.state().phoneAccount("86", "13800000722"), "湖边的帐篷", topic, 39.9, 116.4).get("id").asString

        val page = openLink("jike://page.jk/topic/$topic", TopicActivity::class.java)
        assertTrue(textsShowing(page, "湖边的帐篷").contains("湖边的帐篷"))
        // Only shown layouts count, and the first of them belongs to the single seeded post.
        views(page.window.decorView).filterIsInstance<PostActionsLayout>().first { it.isShown }.binding.likeView.performClick()
        // The like request finishes off the main thread, so this polls for up to 20 s.
        assertTrue(until { server.part(HomeFeedRoutes::class.java).likes(me, post) })

        // Routes straight to the more page instead of tapping through the tabs.
        Router.handleUri(page, Uri.parse("jike://page.jk/personalMore"), null)
        tapText(nextScreen().window.decorView, "浏览记录")
        val records = nextScreen()
        assertTrue(textsShowing(records, "湖边的帐篷").contains("湖边的帐篷"))

        views(records.window.decorView).first { it.id == FeedCardMenuStartTest.MORE_BUTTON && it.isShown }.performClick()
        val hide = views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<ImageView>()
            .first { it.drawable != null && shadowOf(it.drawable).createdFromResId == R.drawable.ic_menu_hide }
        // The hide icon may have no click listener itself, so the walk climbs its parents to the
        // first view that takes clicks.
        generateSequence(hide as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // Redraws the screen on each poll so the card's removal can finish before the text is
        // checked.
        assertTrue(until { frames(records); views(records.window.decorView).none { it is TextView && it.text.toString() == "湖边的帐篷" && it.isShown } })
        // The store is read off the main thread, as Room requires.
        assertTrue(until { java.util.concurrent.CompletableFuture.supplyAsync { DB.instance.getStore().findRecords(20, 0, me.id) }.get().isEmpty() })
    }
}
