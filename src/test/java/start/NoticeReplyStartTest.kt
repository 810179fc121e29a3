/*
 * Tests of the notifications tab. Each seeds the stub server's notification list, signs in,
 * switches the main screen to the tab, and then acts on a row: replying inline, opening merged
 * mentions, or stopping and reporting. The private helpers carry the shared steps. notice writes a
 * notification's JSON into an account's list, and openNotificationTab logs in and switches tabs.
 * rowOf climbs from a text to its list row so the row can be tapped, chooseInMenu picks a dialog
 * item by its text, and keyboardShows hands the input bar the IME insets a device would send.
 */
package start

import account.PhonePasswordLogin
import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.get
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountAppLike
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.weltatix.jike.R
import com.weltatix.jike.bu.main.ui.MainActivity
import com.weltatix.jike.component.input.InputLayout
import com.weltatix.jike.component.navigator.RgFragHubActivity
import hometab.TabContainerFragment
import notification2.MergedMentionsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import stubserver.ServerState

/** A notification the server lists to [to]: [who] did [type] ([content]) on the post [post]. */
private fun notice(to: ServerState.Account, id: String, who: ServerState.Account, type: String, itemId: String, content: String, post: JsonObject) {
    // Each notice is inserted at index 0, so the one added last lists first. The values go into
    // the JSON text unescaped, so they must hold no double quote or backslash.
    val postId = post.get("id").asString
    to.notifications.add(0, JsonParser.parseString("""{"id": "$id", "type": "NOTIFICATION", "createdAt": "2026-12-16T08:00:00Z",
        "updatedAt": "2026-12-16T08:00:00Z", "linkUrl": "jike://page.jk/originalPost/$postId",
        "actionItem": {"id": "$itemId", "type": "$type", "content": "$content", "targetId": "$postId", "targetType": "ORIGINAL_POST",
        "sourceType": "COMMENT", "usersCount": 1, "users": [{"id": "${who.id}", "username": "${who.username}", "screenName": "${who.screenName}"}]},
        "referenceItem": {"id": "$postId", "type": "ORIGINAL_POST", "content": "${post.get("content").asString}"}}""").asJsonObject)
}

/** The list row (a RecyclerView item) that holds the view. */
private fun rowOf(v: View): View {
    var at = v
    // Climbs one parent at a time until the parent is the RecyclerView. A view outside any
    // RecyclerView makes the cast throw once the climb passes the top of the hierarchy.
    while (at.parent !is RecyclerView) at = at.parent as View
    return at
}

/** Taps the item of the list dialog that shows. */
private fun chooseInMenu(item: String) {
    // Re-reads the latest dialog on each call, because a menu item can open a new dialog that
    // replaces the one before.
    val dialog = { ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog }
    // Waits until that dialog shows and its list holds at least one item.
    assertTrue(waitFor { dialog()?.isShowing == true && (dialog()!!.listView?.adapter?.count ?: 0) > 0 })
    val list = dialog()!!.listView
    val items = (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
    assertTrue("$item not in $items", item in items)
    // Clears the latest-dialog record before the click. The next chooseInMenu call then waits for
    // the dialog this click opens, not the one already handled, which is what the 更多 → 举报 chain
    // needs.
    ShadowDialog.reset()
    // The position is the item's index in the texts read above; the view is null and the id is 0.
    list.performItemClick(null, items.indexOf(item), 0)
}

/** The keyboard that the app asked for opens: the window insets that the system then hands the input bar. */
private fun keyboardShows(bar: InputLayout) {
    val ime = WindowInsetsCompat.Type.ime()
    // Sends the bar's first child insets with an 800-pixel bottom IME area, marked visible.
    ViewCompat.dispatchApplyWindowInsets(bar[0], WindowInsetsCompat.Builder().setInsets(ime, Insets.of(0, 0, 0, 800)).setVisible(ime, true).build())
}

private fun openNotificationTab(phone: String, password: String): Pair<StartDriver, MainActivity> {
    await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", phone, password)) }
    val driver = StartDriver(RuntimeEnvironment.getApplication())
    driver.launch()
    // Waits up to 60 000 ms for the main screen, and single() expects exactly one tab container
    // among its fragments.
    val main = driver.follow(60_000) { it is MainActivity } as MainActivity
    main.supportFragmentManager.fragments.filterIsInstance<TabContainerFragment>().single()
        .switchTab(TabContainerFragment.TAB_NOTIFICATION, null, false)
    return driver to main
}

/**
 * Replying inline from the notifications tab: the comment notification's menu offers 回复, the tab's input bar takes
 * the reply, and the server holds it in the commented thread.
 */
class NoticeReplyStartTest : StartFlow() {
    @Test
    fun commentNotificationRepliedInlineFromTheTab() {
        val me = server.state().phoneAccount("86", "13800000033").apply { password = "secret-33" }
        val other = server.state().phoneAccount("86", "13800000034").apply { screenName = "阿花" }
        val post = server.state().addPost(me, "湖边的银杏黄了", 39.9, 116.4)
        val postId = post.get("id").asString
        val comment = server.state().addComment(other, postId, "写得真好")
        notice(me, "n1", other, "COMMENT", comment.get("id").asString, "写得真好", post)
        val (_, main) = openNotificationTab("13800000033", "secret-33")
        assertTrue(textsShowing(main, "写得真好").contains("写得真好"))

        tap(rowOf(viewWithText(main.window.decorView, "写得真好")!!))
        chooseInMenu("回复")
        val bar = viewsOf(main.window.decorView, InputLayout::class.java).single()
        // The hint is built from the commenter's screen name, 阿花.
        assertEquals("回复阿花: ", bar.hintText)
        keyboardShows(bar)
        // The bar is checked as shown only after the IME insets have reached it.
        assertTrue(bar.isShown)
        typeInto(viewsOf(bar, EditText::class.java).first(), "谢谢")
        tap(bar.findViewById(R.id.laySend))
        // The reply is found among the post's comments. Its threadId must be the commented
        // comment's id, and its user must be the signed-in account.
        assertTrue(waitFor { server.state().comments(postId).any { it.get("content").asString == "谢谢" } })
        val reply = server.state().comments(postId).first { it.get("content").asString == "谢谢" }
        assertEquals(me.id, reply.getAsJsonObject("user").get("id").asString)
        assertEquals(comment.get("id").asString, reply.get("threadId").asString)
    }
}

/** Merged mentions: the tab's merged row (阿花 @了你) opens the list of the mentions the server holds for it. */
class NoticeMentionsStartTest : StartFlow() {
    @Test
    fun mergedMentionRowOpensTheMentions() {
        val me = server.state().phoneAccount("86", "13800000035").apply { password = "secret-35" }
        val other = server.state().phoneAccount("86", "13800000036").apply { screenName = "阿花" }
        val post = server.state().addPost(me, "湖边的银杏黄了", 39.9, 116.4)
        val postId = post.get("id").asString
        val mention = server.state().addComment(other, postId, "@我 快来看")
        notice(me, "m1", other, "MENTION", mention.get("id").asString, "快来看这片银杏", post)
        // Added after m1, the merged row sits at index 0 with item id merged-1 and empty content.
        // The mention text 快来看这片银杏 comes only from m1.
        notice(me, "mm1", other, "MERGED_MENTION", "merged-1", "", post)
        val (driver, main) = openNotificationTab("13800000035", "secret-35")
        val texts = textsShowing(main, "阿花 @了你")
        assertTrue(texts.toString(), texts.contains("阿花 @了你"))

        tap(rowOf(viewWithText(main.window.decorView, "阿花 @了你")!!))
        val hub = driver.follow(10_000) { it is RgFragHubActivity } as RgFragHubActivity
        assertTrue(waitFor { hub.supportFragmentManager.fragments.any { it is MergedMentionsFragment } })
        assertTrue(textsShowing(hub, "快来看这片银杏").contains("快来看这片银杏"))
        // The screen receives the merged notification's own id, mm1, in its id extra, not the item
        // id merged-1.
        assertEquals("mm1", (hub.supportFragmentManager.fragments.single { it is MergedMentionsFragment }).requireActivity().intent.getStringExtra("id"))
    }
}

/**
 * A notification's menu from the notifications tab: 不再通知, confirmed, has the server stop the notification; 更多 →
 * 举报 with a category has the server hold the report of the comment.
 */
class NoticeMenuStartTest : StartFlow() {
    @Test
    fun notificationStoppedAndReportedFromItsMenu() {
        val me = server.state().phoneAccount("86", "13800000037").apply { password = "secret-37" }
        val other = server.state().phoneAccount("86", "13800000038").apply { screenName = "阿花" }
        val post = server.state().addPost(me, "湖边的银杏黄了", 39.9, 116.4)
        val comment = server.state().addComment(other, post.get("id").asString, "写得真好")
        notice(me, "n1", other, "COMMENT", comment.get("id").asString, "写得真好", post)
        // Index 0 is n1, the only notification here. Marking it stoppable is what puts 不再通知 in its
        // menu.
        me.notifications[0].addProperty("stoppable", true)
        val (_, main) = openNotificationTab("13800000037", "secret-37")
        assertTrue(textsShowing(main, "写得真好").contains("写得真好"))

        tap(rowOf(viewWithText(main.window.decorView, "写得真好")!!))
        chooseInMenu("不再通知")
        assertTrue(waitFor { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.isShowing == true })
        // 不再通知 asks for confirmation first. Only the positive button goes on to have the server
        // mark the notification stopped.
        tap((ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE))
        assertTrue(waitFor { me.notifications[0].get("stopped")?.asBoolean == true })

        tap(rowOf(viewWithText(main.window.decorView, "写得真好")!!))
        chooseInMenu("更多")
        chooseInMenu("举报")
        // Picks the first entry of the comment report categories. The server records the report as
        // COMMENT:<comment id>.
        chooseInMenu(main.resources.getStringArray(R.array.comment_report_category)[0])
        assertTrue(waitFor { "COMMENT:${comment.get("id").asString}" in me.reported })
    }
}
