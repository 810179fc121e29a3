package start

import account.PhonePasswordLogin
import app.account.AccountAppLike
import app.bootstrap2.AppServices
import com.google.gson.JsonParser
import com.weltatix.jike.bu.main.ui.MainActivity
import com.weltatix.jike.business.notification.ui.system.NotificationsSystemFragment
import com.weltatix.jike.component.navigator.RgFragHubActivity
import hometab.TabContainerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/**
 * The notifications tab: the server's notifications listed (which reads them, so the unread count that the server and
 * the main screen hold goes down to 0), and the system notices header opening the system notices (read, their count goes
 * down to 0 too).
 */
class NoticeStartTest : StartFlow() {
    @Test
    fun notificationTabListsNotificationsAndUnreadCountGoesDown() {
        val account = server.state().phoneAccount("86", "13800000031").apply { password = "secret-31" }
        val other = server.state().phoneAccount("86", "13800000032").apply { screenName = "阿花" }
        val post = server.state().addPost(account, "湖边的银杏黄了", 39.9, 116.4)
        account.notifications.add(0, JsonParser.parseString("""{"id": "n1", "type": "NOTIFICATION", "createdAt": "2026-12-16T08:00:00Z",
            "updatedAt": "2026-12-16T08:00:00Z", "actionItem": {"id": "c1", "type": "COMMENT", "content": "写得真好",
            "users": [{"id": "${other.id}", "username": "${other.username}", "screenName": "阿花"}]},
            "referenceItem": {"id": "${post.get("id").asString}", "type": "ORIGINAL_POST", "content": "湖边的银杏黄了"}}""").asJsonObject)
        account.systemNotifications.add(JsonParser.parseString("""{"id": "s1", "title": "系统维护", "content": "系统维护通知", "url": "http://localhost/pages/notice", "createdAt": "2026-12-16T08:00:00Z"}""").asJsonObject)
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000031", "secret-31")) }
        assertEquals(1, server.state().unreadNotifications(account))
        // The manifest's androidx.startup provider, which a device creates as the process starts (Robolectric creates no
        // provider of the manifest): its initializers start the process lifecycle that the unread counters follow.
        org.robolectric.Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "com.weltatix.jike.androidx-startup")
        val driver = StartDriver(RuntimeEnvironment.getApplication())
        driver.launch()
        val main = driver.follow(60_000) { it is MainActivity } as MainActivity
        // At start the main screen holds the server's unread count of system notices: one.
        assertTrue(waitFor { AppServices.systemUnreadCounter.flow.value.unreadCount == 1 })
        main.supportFragmentManager.fragments.filterIsInstance<TabContainerFragment>().single()
            .switchTab(TabContainerFragment.TAB_NOTIFICATION, null, false)
        val texts = textsShowing(main, "写得真好")
        assertTrue(texts.toString(), texts.containsAll(listOf("阿花 评论了你", "写得真好")))
        // Listed, they are read: the server's count and the main screen's are 0.
        assertTrue(waitFor { server.state().unreadNotifications(account) == 0 && AppServices.unreadCounter.flow.value.unreadCount == 0 })

        // The system notices' header shows the count; listed, they are read: the count goes down to 0 and the badge goes.
        val header = tappable(viewWithText(main.window.decorView, "系统通知")!!)
        val badge = header.findViewById<android.widget.TextView>(com.weltatix.jike.business.notification.R.id.tvCount)
        assertTrue(badge.visibility == android.view.View.VISIBLE && badge.text.toString() == "1")
        tap(header)
        val hub = driver.follow(10_000) { it is RgFragHubActivity } as RgFragHubActivity
        assertTrue(waitFor { hub.supportFragmentManager.fragments.any { it is NotificationsSystemFragment } })
        assertTrue(textsShowing(hub, "系统维护通知").contains("系统维护通知"))
        assertTrue(waitFor { AppServices.systemUnreadCounter.flow.value.unreadCount == 0 && badge.visibility != android.view.View.VISIBLE })
        assertEquals(0, AppServices.unreadCounter.flow.value.unreadCount)
    }
}
