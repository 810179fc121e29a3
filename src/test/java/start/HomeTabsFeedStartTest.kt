package start

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import account.PhonePasswordLogin
import app.account.AccountAppLike
import com.google.android.material.tabs.TabLayout
import com.weltatix.jike.R
import com.weltatix.jike.bu.main.ui.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import stubserver.ServerState

/** Signs a phone account in with the app's own login, as a user did on an earlier run. */
fun StartFlow.signIn(phone: String): ServerState.Account {
    val state = stubserver.StubServer.shared().state()
    val account = state.phoneAccount("86", phone).apply { password = "secret" }
    await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", phone, "secret")) }
    return account
}

/** Taps the tab titled [title] in any tab bar of the activity. */
fun tapTab(activity: Activity, title: String) {
    val tab = views(activity.window.decorView).filterIsInstance<TabLayout>()
        .flatMap { bar -> (0 until bar.tabCount).mapNotNull { bar.getTabAt(it) } }
        .first { it.text?.toString() == title || views(it.view).any { v -> v is android.widget.TextView && v.text.toString() == title } }
    tab.view.performClick()
    frames(activity)
}

/** The screen redraws for a while, as a device's display does: scrolls and page flips run on to their end. */
fun frames(activity: Activity) {
    val root = activity.window.decorView
    val canvas = android.graphics.Canvas(android.graphics.Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), android.graphics.Bitmap.Config.ARGB_8888))
    repeat(60) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        root.draw(canvas)
    }
}

/** Runs the main looper until [done] holds (true) or 20 s are up (false). */
fun until(done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + 20_000
    while (!done()) {
        if (System.currentTimeMillis() > end) return false
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        Thread.sleep(20)
    }
    return true
}

/** The view and all views under it. */
fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

/** The lists shown on the activity. */
fun shownLists(activity: Activity): List<RecyclerView> = views(activity.window.decorView).filterIsInstance<RecyclerView>().filter { it.isShown }

/** Robolectric has no GL driver to ask for the texture limit that the picture pages read: the phone's limit is given. */
fun givePhoneTextureLimit() =
    app.util.GlUtils::class.java.getDeclaredField("maxTextureSize").apply { isAccessible = true }.setInt(null, 4096)

/** A finger drags the view [dy] pixels down (up for a negative [dy]) from its middle, then lifts. */
fun drag(v: View, dy: Int) {
    val x = v.width / 2f
    val y = v.height / 3f
    val t = android.os.SystemClock.uptimeMillis()
    v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
    for (i in 1..10) v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 16, android.view.MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0))
    v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, x, y + dy, 0))
    shadowOf(android.os.Looper.getMainLooper()).idle()
}

/** The home tabs: the recommend feed pages on and refreshes, the nearby feed follows the location permission, the followings feed. */
@org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
class HomeTabsFeedStartTest : StartFlow() {
    @Test
    fun recommendFeedLoadsNextPageAndRefreshes() {
        signIn("13800000101")
        val other = server.state().phoneAccount("86", "13800000102")
        val topic = server.state().addTopic("周末去哪儿", "http://127.0.0.1:1/topic.png").get("id").asString
        for (i in 1..14) server.state().addPost(other, "第${i}条动态", topic, 39.9, 116.4)
        val top = launchUntil(MainActivity::class.java)!!
        assertTrue(textsShowing(top, "第14条动态").contains("第14条动态"))
        val list = shownLists(top).single { it.javaClass.name.contains("RecommendFragment") }

        // Scrolling down past the first page asks for the posts after its last one.
        repeat(6) { drag(list, -1500) }
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        assertTrue(textsShowing(top, "第1条动态").contains("第1条动态"))

        // Back at the top, a pull shows the post added since.
        server.state().addPost(other, "刚刚发的动态", topic, 39.9, 116.4)
        list.scrollToPosition(0)
        frames(top)
        drag(list, 900)
        assertTrue(textsShowing(top, "刚刚发的动态").contains("刚刚发的动态"))
    }

    @Test
    fun nearbyFeedAsksForLocationUntilGranted() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        signIn("13800000103")
        server.state().addPost(server.state().phoneAccount("86", "13800000104"), "楼下新开了面包店", 39.9, 116.4)
        val top = launchUntil(MainActivity::class.java)!!
        tapTab(top, top.getString(R.string.tab_nearby))
        // Refused: the list opens with the guide that asks for the location.
        val nearby = shownLists(top).single { it.javaClass.name.contains("NearbyMessageFragment") }
        assertTrue(textsShowing(top, "开启定位，看看附近的动态").contains("开启定位，看看附近的动态"))

        // Granted in the system settings: back on the app, the guide goes and the nearby posts show.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(top)
        ReflectionHelpers.callInstanceMethod<Unit>(top, "performResume", ClassParameter.from(Boolean::class.java, false), ClassParameter.from(String::class.java, "back"))
        assertTrue(until { views(nearby).none { it.id == R.id.tvOk } })
        assertTrue(textsShowing(top, "楼下新开了面包店").contains("楼下新开了面包店"))
    }

    @Test
    fun followingTabListsFollowedAccountsPosts() {
        val me = signIn("13800000105")
        val followed = server.state().phoneAccount("86", "13800000106")
        server.state().addPost(followed, "关注的人发的动态", 39.9, 116.4)
        server.state().addPost(server.state().phoneAccount("86", "13800000107"), "陌生人发的动态", 39.9, 116.4)
        server.state().follow(me, followed, true)
        val top = launchUntil(MainActivity::class.java)!!
        tapTab(top, top.getString(R.string.tab_following_personal_update))
        // Cards that suggest other posters lead the feed: the followed account's post is below them.
        assertTrue(until { shownLists(top).any { it.javaClass.name.contains("FollowingsFeedFragment") } })
        val list = shownLists(top).single { it.javaClass.name.contains("FollowingsFeedFragment") }
        assertTrue(until { StartDriver.visibleTexts(top).contains("关注的人发的动态").also { if (!it) drag(list, -300) } })
        assertFalse(StartDriver.visibleTexts(top).contains("陌生人发的动态"))
    }

    /** A followed account's joined topics show as a card in the followings feed; its "all" label lists them all. */
    @Test
    fun followedAccountsJoinedTopicsOpenTheirList() {
        val me = signIn("13800000108")
        val followed = server.state().phoneAccount("86", "13800000109")
        listOf("登山", "观鸟", "露营").forEach { server.state().subscribe(followed, server.state().addTopic(it, "http://127.0.0.1:1/t.png").get("id").asString) }
        server.state().follow(me, followed, true)
        val top = launchUntil(MainActivity::class.java)!!
        tapTab(top, top.getString(R.string.tab_following_personal_update))
        assertTrue(until { shownLists(top).any { it.javaClass.name.contains("FollowingsFeedFragment") } })
        val feed = shownLists(top).single { it.javaClass.name.contains("FollowingsFeedFragment") }
        assertTrue(until { StartDriver.visibleTexts(top).contains("查看全部3个").also { if (!it) drag(feed, -300) } })
        tapText(top.window.decorView, "查看全部3个")
        val list = nextScreen()
        assertTrue(textsShowing(list, "登山", "观鸟", "露营").containsAll(listOf("登山", "观鸟", "露营")))
    }
}
