package start

import account.PhonePasswordLogin
import app.account.AccountAppLike
import app.api.UserApi2
import com.weltatix.jike.bu.main.ui.MainActivity
import com.weltatix.jike.business.notification.ui.merged.AvatarGreetListFragment
import com.weltatix.jike.component.navigator.RgFragHubActivity
import kotlinx.coroutines.rx2.awaitFirst
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import route.Navigator

/**
 * The avatar greet list (business/notification/ui/merged AvatarGreetListFragment): who greeted the user's avatar today
 * on the server, each with how many times.
 */
class NoticeGreetStartTest : StartFlow() {
    @Test
    fun greetListShowsTodaysGreetsFromTheServer() {
        val me = server.state().phoneAccount("86", "13800000751").apply { password = "secret-751" }
        server.state().phoneAccount("86", "13800000752").apply { password = "secret-752"; screenName = "小鹿" }
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000752", "secret-752")) }
        repeat(2) { await { UserApi2.createAvatarGreet(me.username).awaitFirst() } }
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000751", "secret-751")) }
        val driver = StartDriver(RuntimeEnvironment.getApplication())
        driver.launch()
        // The older avatar greet notification row (bu/notification AvatarGreetNotificationViewHolder) opened it so.
        Navigator.openFragment(driver.follow(60_000) { it is MainActivity }!!, AvatarGreetListFragment::class.java)
        val page = driver.follow(10_000) { it is RgFragHubActivity }!!
        assertTrue(until { StartDriver.visibleTexts(page).any { it.startsWith("小鹿") } })
        // Two greets from one account make one row.
        assertEquals(1, StartDriver.visibleTexts(page).count { it.startsWith("小鹿") })
        assertTrue(page.title.toString(), page.title == "最近弹了你头像的人")
    }
}
