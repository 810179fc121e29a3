package start

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import account.PhonePasswordLogin
import app.account.AccountAppLike
import app.services.ServiceLocator
import com.weltatix.jike.R
import com.weltatix.jike.business.debug.ui.DebugRecommendTestActivity
import com.weltatix.jike.core.AppCore
import com.weltatix.jike.global.JAppWidgetProvider
import com.weltatix.jike.model.bean.BannerObject
import com.weltatix.jike.ui.activity.BannerListActivity
import com.weltatix.jike.ui.activity.BannerTopicActivity
import com.weltatix.jike.ui.activity.BezierDebugActivity
import com.weltatix.jike.ui.activity.CategoryActivity
import com.weltatix.jike.ui.activity.CategoryPagerActivity
import com.weltatix.jike.ui.adapter.FragmentListPagerAdapter
import com.weltatix.jike.ui.activity.CategoryTopicActivity
import com.weltatix.jike.data.category.CategoryBean
import com.weltatix.jike.ui.activity.DailyActivity
import com.weltatix.jike.ui.activity.DailyListActivity
import com.weltatix.jike.ui.activity.InputActivity
import com.weltatix.jike.ui.activity.JikeLoginActivity
import com.weltatix.jike.ui.activity.LoadingDebugActivity
import com.weltatix.jike.ui.activity.MyTopicActivity
import com.weltatix.jike.ui.activity.NewTopicListActivity
import com.weltatix.jike.ui.activity.PopularActivity
import com.weltatix.jike.ui.activity.SearchActivity
import com.weltatix.jike.model.room.RgAppDatabase
import highlight.SearchHistory
import com.weltatix.jike.ui.activity.TopicListActivity
import com.weltatix.jike.ui.fragment.GuideTopicFragment
import stubserver.OldScreensRoutes
import android.content.ContentValues
import android.view.WindowManager
import com.weltatix.jike.mod.watcher.global.contentprovider.CaptureContract
import com.weltatix.jike.mod.watcher.global.contentprovider.CaptureProvider
import com.weltatix.jike.watcher.FloatBoardService
import com.weltatix.jike.watcher.global.room.RgWatcherDatabase
import com.weltatix.jike.watcher.global.room.domain.httpcapture.HttpCapture
import com.weltatix.jike.watcher.module.DebugMainActivity
import com.weltatix.jike.watcher.module.log.LogFragment
import androidx.appcompat.widget.SearchView
import com.weltatix.jike.watcher.module.base.SimpleDetailContentActivity
import com.weltatix.jike.watcher.module.http.HttpCaptureDetailActivity
import com.weltatix.jike.watcher.module.tile.DebugTileService
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.Executors

/** The oldest screens and the HTTP capture watcher, each opened as the program opens it, with the extras its code reads. */
class OldScreensStartTest : StartFlow() {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun started(): Intent = shadowOf(app).nextStartedActivity

    /** A capture written as the watcher writes one (request and response wrapped, stored) is listed on the watcher's screen, opened from its quick-settings tile; its detail shows the request and the response body. */
    @Test
    fun watcherListsACaptureAndShowsItsDetail() {
        val request = Request.Builder().url("https://api.example.test/1.0/users/profile?id=7").build()
        val body = "{\"user\":{\"screenName\":\"watcher-user\"}}"
        val response = Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body(body.toResponseBody("application/json".toMediaType())).build()
        val capture = HttpCapture().apply {
            wrapperRequest(request)
            wrapperResponse(response)
            responseBody = body
            setDuration(120)
        }
        Executors.newSingleThreadExecutor().submit { RgWatcherDatabase.instance.getSecondaryDao().insert(capture) }.get()

        val tile = Robolectric.buildService(DebugTileService::class.java).create().get()
        tile.onClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        val opened = started()
        assertEquals(DebugMainActivity::class.java.name, opened.component?.className)
        val main = StartDriver.buildActivity(DebugMainActivity::class.java, opened).setup().get()
        val row = "GET https://api.example.test/1.0/users/profile?id=7"
        assertTrue(StartDriver.visibleTexts(main).toString(), until { viewWithText(main.window.decorView, row) != null })

        (viewWithText(main.window.decorView, row)!!.parent as View).performClick()
        val detailIntent = started()
        assertEquals(HttpCaptureDetailActivity::class.java.name, detailIntent.component?.className)
        val detail = StartDriver.buildActivity(HttpCaptureDetailActivity::class.java, detailIntent).setup().get()
        assertEquals("GET /1.0/users/profile?id=7", detail.findViewById<TextView>(R.id.tv_title).text.toString())
        detail.findViewById<ViewPager>(R.id.view_pager).setCurrentItem(1, false)
        assertTrue(StartDriver.visibleTexts(detail).toString(), until { StartDriver.visibleTexts(detail).any { it.contains("\"screenName\": \"watcher-user\"") } })
    }

    /** The watcher's search: a query submitted from its bar lists only the captures whose URL holds it; closing the bar lists them all again. */
    @Test
    fun watcherSearchListsOnlyTheMatchingCaptures() {
        val urls = listOf("https://api.example.test/1.0/users/profile", "https://api.example.test/1.0/topics/list")
        urls.forEach { url -> Executors.newSingleThreadExecutor().submit { RgWatcherDatabase.instance.getSecondaryDao().insert(HttpCapture().apply { wrapperRequest(Request.Builder().url(url).build()) }) }.get() }
        val main = StartDriver.buildActivity(DebugMainActivity::class.java).setup().get()
        val rows = { urls.filter { viewWithText(main.window.decorView, "GET $it") != null } }
        assertTrue(until { rows() == urls })
        main.invalidateOptionsMenu()
        assertTrue(until { views(main.window.decorView).any { it is SearchView } })
        val bar = views(main.window.decorView).filterIsInstance<SearchView>().single()
        bar.findViewById<View>(androidx.appcompat.R.id.search_button).performClick()
        bar.setQuery("topics", true)
        assertTrue(until { rows() == urls.drop(1) })
        // The close button first empties the field, then closes the bar.
        repeat(2) { bar.findViewById<View>(androidx.appcompat.R.id.search_close_btn).performClick() }
        assertTrue(until { rows() == urls })
    }

    /** The watcher's event tab: the stored events are listed apart from the marked ones. */
    @Test
    fun watcherEventTabListsEventsApartFromMarks() {
        val db = RgWatcherDatabase.instance.openHelper
        Executors.newSingleThreadExecutor().submit {
            listOf("topic opened" to 0, "read up to here" to 1).forEach { (content, mark) -> db.writableDatabase.execSQL("INSERT INTO event (content, ts, isReadMark) VALUES (?, ?, ?)", arrayOf<Any>(content, 1000L, mark)) }
        }.get()
        val main = StartDriver.buildActivity(DebugMainActivity::class.java).setup().get()
        main.findViewById<com.google.android.material.tabs.TabLayout>(com.weltatix.jike.watcher.R.id.bottom_tab_layout).getTabAt(1)!!.select()
        fun listed(list: Int) = main.findViewById<View>(list)?.let { views(it).filterIsInstance<TextView>().map { v -> v.text.toString() } }.orEmpty()
        assertTrue(until { "topic opened" in listed(com.weltatix.jike.watcher.R.id.rv_common_event) && "read up to here" in listed(com.weltatix.jike.watcher.R.id.rv_mark_event) })
        assertTrue("read up to here" !in listed(com.weltatix.jike.watcher.R.id.rv_common_event))
    }

    /** The watcher's log tab: the stored log lines newest first, an error under its line; a query from the bar keeps the lines whose tag or message holds it. */
    @Test
    fun watcherLogTabListsLinesNewestFirstAndFiltersThem() {
        val db = RgWatcherDatabase.instance.openHelper
        Executors.newSingleThreadExecutor().submit {
            listOf(arrayOf<Any?>("http", "GET /topics", 4, null, 1000L), arrayOf<Any?>("push", "token refused", 6, "timeout", 2000L))
                .forEach { db.writableDatabase.execSQL("INSERT INTO log (tag, message, priority, error, ts) VALUES (?, ?, ?, ?, ?)", it) }
        }.get()
        val main = StartDriver.buildActivity(DebugMainActivity::class.java).setup().get()
        main.findViewById<com.google.android.material.tabs.TabLayout>(com.weltatix.jike.watcher.R.id.bottom_tab_layout).getTabAt(2)!!.select()
        fun listed() = main.supportFragmentManager.fragments.filterIsInstance<LogFragment>().singleOrNull()?.view?.let { views(it) }.orEmpty()
            .filter { it.id == com.weltatix.jike.watcher.R.id.tv_content }.map { (it as TextView).text.toString() }
        assertTrue(listed().toString(), until { listed() == listOf("token refused\ntimeout", "GET /topics") })
        main.invalidateOptionsMenu()
        assertTrue(until { views(main.window.decorView).any { it is SearchView } })
        val bar = views(main.window.decorView).filterIsInstance<SearchView>().single()
        bar.findViewById<View>(androidx.appcompat.R.id.search_button).performClick()
        bar.setQuery("push", true)
        assertTrue(listed().toString(), until { listed() == listOf("token refused\ntimeout") })
    }

    /** The older search screen's history: each tab lists the saved searches of its type newest first, the message tab sets the message hint, and its clear row empties that type only. */
    @Test
    fun olderSearchHistoryListsEachTypeAndClearsIt() {
        // The app's start empties the store once its account is known (on the main looper, then in the background): a marker
        // row stored before the looper runs is gone once that clear has run; seed after that.
        val dao = RgAppDatabase.getInstance().pageDao
        val stored = { Executors.newSingleThreadExecutor().submit<List<String>> { dao.getByType("type_topic", false).map { it.id } }.get() }
        Executors.newSingleThreadExecutor().submit { dao.insert(SearchHistory().apply { id = "start-marker"; text = "marker"; type = "type_topic" }) }.get()
        assertTrue(until { "start-marker" !in stored() })
        val saved = listOf("type_topic" to "older topic words", "type_topic" to "newer topic words", "type_message" to "message words")
        saved.forEachIndexed { i, (kind, words) ->
            Executors.newSingleThreadExecutor().submit { dao.insert(SearchHistory().apply { id = "$kind:$words"; text = words; type = kind; time = 1000L + i }) }.get()
        }
        val screen = StartDriver.buildActivity(SearchActivity::class.java, Intent(app, SearchActivity::class.java).putExtra("type", "type_topic")).setup().get()
        val pages = { screen.supportFragmentManager.fragments.single().childFragmentManager.fragments }
        fun texts(kind: String) = pages().single { it.requireArguments().getString("type") == kind }.view?.let { page -> views(page).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotEmpty() } }
        assertTrue(texts("type_topic").toString(), until { texts("type_topic") == listOf("newer topic words", "older topic words", app.getString(R.string.clear)) })

        screen.findViewById<android.support.design.widget.TabLayout>(R.id.search_tab).getTabAt(1)!!.select()
        assertTrue(until { texts("type_message") == listOf("message words", app.getString(R.string.clear)) })
        assertEquals(app.getString(R.string.search_hint_message), screen.findViewById<EditText>(R.id.search_query).hint.toString())
        viewWithText(pages().single { it.requireArguments().getString("type") == "type_message" }.requireView(), app.getString(R.string.clear))!!.performClick()
        assertTrue(until { texts("type_message") == listOf(app.getString(R.string.clear)) })
        assertEquals(2, Executors.newSingleThreadExecutor().submit<Int> { dao.getByType("type_topic", false).size + dao.getByType("type_message", false).size }.get())
    }

    /** The older search screen's results: a query sent from its field lists the server's topics holding it; the message tab lists the messages holding it. */
    @Test
    fun olderSearchListsTheServersTopicsAndMessages() {
        val me = server.state().phoneAccount("86", "13800000175").also { it.password = "secret-175" }
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000175", "secret-175")) }
        server.state().addTopic("银杏大道", "http://127.0.0.1:1/ginkgo.png")
        server.state().createPost(me, "看银杏去", null, null, null)
        server.state().createPost(me, "今天下雨", null, null, null)
        val screen = StartDriver.buildActivity(SearchActivity::class.java, Intent(app, SearchActivity::class.java)).setup().get()
        val field = screen.findViewById<EditText>(R.id.search_query)
        typeInto(field, "银杏")
        // Typing opens the results page: both tabs' lists have made their first load (shown empty), and no load is in
        // flight (a list takes one request at a time and drops a refresh asked meanwhile), before the query is sent.
        assertTrue(until { views(screen.window.decorView).filter { it.id == R.id.no_result }.let { it.size == 2 && it.all(View::isShown) } })
        assertTrue(until { views(screen.window.decorView).filterIsInstance<com.weltatix.jike.view.JikeRecyclerView<*>>().none { it.isLoading } })
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertTrue(StartDriver.visibleTexts(screen).toString(), until { StartDriver.visibleTexts(screen).contains("银杏大道") })
        screen.findViewById<android.support.design.widget.TabLayout>(R.id.search_tab).getTabAt(1)!!.select()
        val messages = { views(screen.supportFragmentManager.fragments.single().childFragmentManager.fragments[1].requireView()).filterIsInstance<TextView>().map { it.text.toString() } }
        assertTrue(until { messages().contains("看银杏去") })
        assertTrue(!messages().contains("今天下雨"))
    }

    /** The single-field editor: a signed-in user sees the given text and hint, types, saves, and the text comes back as the result. */
    @Test
    fun inputScreenReturnsTheTypedText() {
        server.state().phoneAccount("86", "13800000151").password = "secret-151"
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000151", "secret-151")) }
        val intent = Intent(app, InputActivity::class.java)
            .putExtra("title", "签名").putExtra("content", "旧的签名").putExtra("inputHint", "写点什么")
        val controller = StartDriver.buildActivity(InputActivity::class.java, intent).setup()
        val screen: Activity = controller.get()
        val input = screen.findViewById<EditText>(R.id.et_input)
        assertEquals("旧的签名", input.text.toString())
        assertEquals("写点什么", input.hint.toString())
        assertEquals((50 - 4).toString(), screen.findViewById<TextView>(R.id.tv_remain_count).text.toString())
        input.setText("新的签名")
        screen.findViewById<View>(R.id.tv_save).performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        assertEquals("新的签名", shadowOf(screen).resultIntent.getStringExtra("content"))
    }

    /** The watcher's detail of a stored preference: a true/false value gets its two buttons, and a tap stores the other value. */
    @Test
    fun preferenceDetailFlipsTheStoredValue() {
        ServiceLocator.store.put("watcher_flag", true)
        val intent = Intent(app, SimpleDetailContentActivity::class.java).putExtra("data", "Key: [ watcher_flag ]\nValue: [ true ]")
        val screen = StartDriver.buildActivity(SimpleDetailContentActivity::class.java, intent).setup().get()
        val off = screen.findViewById<Button>(R.id.btn_set_false)
        assertEquals("False", off.text.toString())
        off.performClick()
        assertEquals(false, ServiceLocator.store.getOrDefault("watcher_flag", true))
        assertEquals("Key: [ watcher_flag ]\nValue: [ False ]", screen.findViewById<TextView>(R.id.tv_content).text.toString())
    }

    /** The home-screen widget: an update asked through the app's broadcast gives each placed widget the app's view, and a tap on it shows the push tip. */
    @Test
    fun homeScreenWidgetUpdatesAndItsTapShowsTheTip() {
        val manager = AppWidgetManager.getInstance(app)
        val id = shadowOf(manager).createWidget(JAppWidgetProvider::class.java, R.layout.appwidget)
        assertEquals(listOf(id), manager.getAppWidgetIds(ComponentName(app, JAppWidgetProvider::class.java)).toList())
        app.sendBroadcast(Intent("com.weltatix.jike.action.APPWIDGET_UPDATE").setClass(app, JAppWidgetProvider::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        val widget = shadowOf(manager).getViewFor(id)
        widget.findViewById<View>(R.id.lay_appwidget).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val toast = ShadowToast.getLatestToast()
        assertTrue(toast != null && views(toast.view!!).filterIsInstance<TextView>().any { it.text.toString() == app.getString(R.string.push_assist_tip) })
    }

    /** The watcher's overlay board (drawing over other apps allowed): its network page lists a stored capture, and its clear button empties the captures. */
    @Test
    fun overlayBoardListsCapturesAndClearsThem() {
        val request = Request.Builder().url("https://api.example.test/1.0/topics/list").build()
        val response = Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body("{}".toResponseBody("application/json".toMediaType())).build()
        val capture = HttpCapture().apply { wrapperRequest(request); wrapperResponse(response) }
        val dao = RgWatcherDatabase.instance.getSecondaryDao()
        Executors.newSingleThreadExecutor().submit { dao.insert(capture) }.get()

        ShadowSettings.setCanDrawOverlays(true)
        Robolectric.buildService(FloatBoardService::class.java).create().startCommand(0, 1)
        val board = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views.single()
        val row = "GET https://api.example.test/1.0/topics/list"
        assertTrue(until { views(board).filterIsInstance<TextView>().any { it.isShown && it.text.toString() == row } })

        board.findViewById<View>(R.id.iv_clear).performClick()
        assertTrue(until { Executors.newSingleThreadExecutor().submit<Int> { dao.search("").size }.get() == 0 })
    }

    /** The overlay board, started again while it shows, stays one window; a drag of its corner straight down makes it taller. */
    @Test
    fun overlayBoardOpensOnceAndItsCornerResizesAlongOneAxis() {
        ShadowSettings.setCanDrawOverlays(true)
        Robolectric.buildService(FloatBoardService::class.java).create().startCommand(0, 1).startCommand(0, 2)
        val board = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(WindowManager::class.java)).views.single()
        val window = board.layoutParams as WindowManager.LayoutParams
        val (top, height) = window.y to window.height
        val corner = board.findViewById<View>(R.id.iv_corner)
        listOf(MotionEvent.ACTION_DOWN to top + height, MotionEvent.ACTION_MOVE to top + 2 * height).forEach { (action, y) ->
            corner.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, 10f, y.toFloat(), 0))
        }
        assertTrue(board.findViewById<View>(R.id.lay_container).layoutParams.height > height)
    }

    /** The capture provider (registered for the app's capture authority): a capture inserted through the resolver is updated by its URI, found by a query and deleted. */
    @Test
    fun captureProviderStoresUpdatesAndDeletesCaptures() {
        // Started as the system starts the provider that the manifest registers.
        Robolectric.buildContentProvider(CaptureProvider::class.java).create(app.packageManager.resolveContentProvider("com.weltatix.jike.capture", 0)!!)
        val resolver = app.contentResolver
        val url = "https://api.example.test/1.0/users/profile"
        val row = resolver.insert(CaptureContract.Http.CONTENT_URI, ContentValues().apply { put("url", url); put("method", "GET") })!!
        assertEquals(1, resolver.update(row, ContentValues().apply { put("statusCode", 404) }, null, null))
        resolver.query(CaptureContract.Http.CONTENT_URI, arrayOf("method", "statusCode"), "url = ?", arrayOf(url), null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals("GET", it.getString(0))
            assertEquals(404, it.getInt(1))
        }
        assertEquals(1, resolver.delete(CaptureContract.Http.CONTENT_URI, "_id = ?", arrayOf(row.lastPathSegment!!)))
    }

    /** The capture provider, handed one capture's URI to delete, deletes that capture alone. */
    @Test
    fun captureProviderDeletesOnlyTheCaptureItsUriNames() {
        Robolectric.buildContentProvider(CaptureProvider::class.java).create(app.packageManager.resolveContentProvider("com.weltatix.jike.capture", 0)!!)
        val resolver = app.contentResolver
        val (first, _) = listOf("a", "b").map { resolver.insert(CaptureContract.Http.CONTENT_URI, ContentValues().apply { put("url", "https://api.example.test/one/$it"); put("method", "GET") })!! }
        assertEquals(1, resolver.delete(first, null, null))
        resolver.query(CaptureContract.Http.CONTENT_URI, arrayOf("url"), "url LIKE ?", arrayOf("https://api.example.test/one/%"), null)!!.use {
            assertEquals(1, it.count)
            assertTrue(it.moveToFirst())
            assertEquals("https://api.example.test/one/b", it.getString(0))
        }
    }

    /** The capture provider, queried by one capture's URI, returns that capture alone. */
    @Test
    fun captureProviderQueriesOnlyTheCaptureItsUriNames() {
        Robolectric.buildContentProvider(CaptureProvider::class.java).create(app.packageManager.resolveContentProvider("com.weltatix.jike.capture", 0)!!)
        val resolver = app.contentResolver
        val (first, _) = listOf("a", "b").map { resolver.insert(CaptureContract.Http.CONTENT_URI, ContentValues().apply { put("url", "https://api.example.test/two/$it"); put("method", "GET") })!! }
        resolver.query(first, arrayOf("url"), null, null, null)!!.use {
            assertEquals(1, it.count)
            assertTrue(it.moveToFirst())
            assertEquals("https://api.example.test/two/a", it.getString(0))
        }
    }

    /** The bezier debug screen (on the oldest base, JikeActivity) shows its pull layout. */
    @Test
    fun bezierDebugScreenShowsItsPullLayout() {
        val screen = StartDriver.buildActivity(BezierDebugActivity::class.java, Intent(app, BezierDebugActivity::class.java)).setup().get()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.lay_pull_bezier).visibility)
    }

    /** The category screen (on SwipeBackActivity) lists the categories that the server holds, by name. */
    @Test
    fun categoryScreenListsTheServersCategories() {
        server.state().phoneAccount("86", "13800000153").password = "secret-153"
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000153", "secret-153")) }
        val topic = server.state().addTopic("湖边散步", "http://127.0.0.1:1/topic.png")
        server.part(OldScreensRoutes::class.java).addCategory("户外", topic.get("id").asString)
        server.part(OldScreensRoutes::class.java).addCategory("读书")
        val screen = StartDriver.buildActivity(CategoryActivity::class.java, Intent(app, CategoryActivity::class.java)).setup().get()
        assertTrue(StartDriver.visibleTexts(screen).toString(), until { viewWithText(screen.window.decorView, "户外") != null && viewWithText(screen.window.decorView, "读书") != null })
    }

    /** The banner list lists the server's topic packages, newest first, and keeps the first page to show first when it opens again. */
    @Test
    fun bannerListShowsTheServersPackagesAndKeepsThem() {
        server.state().phoneAccount("86", "13800000154").password = "secret-154"
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000154", "secret-154")) }
        val routes = server.part(OldScreensRoutes::class.java)
        routes.addPackage("周末去哪", "http://127.0.0.1:1/weekend.png")
        routes.addPackage("新书推荐", "http://127.0.0.1:1/books.png")
        val intent = Intent(app, BannerListActivity::class.java)
        val screen = StartDriver.buildActivity(BannerListActivity::class.java, intent).setup().get()
        assertTrue(StartDriver.visibleTexts(screen).toString(), until { viewWithText(screen.window.decorView, "新书推荐") != null })
        (screen.findViewById<android.view.ViewGroup>(R.id.container).getChildAt(0) as com.weltatix.jike.view.JikeRecyclerView<*>).scrollToPosition(1)
        assertTrue(StartDriver.visibleTexts(screen).toString(), until { viewWithText(screen.window.decorView, "周末去哪") != null })
        assertEquals(listOf("新书推荐", "周末去哪"), ServiceLocator.store.getList("packages", BannerObject::class.java)!!.map { it!!.getName() })
    }

    /** The loading debug screen turns its loading ring while it shows, and stops it when it is hidden. */
    @Test
    fun loadingDebugScreenTurnsItsRingWhileShown() {
        val controller = StartDriver.buildActivity(LoadingDebugActivity::class.java, Intent(app, LoadingDebugActivity::class.java)).setup()
        val ring = controller.get().findViewById<android.widget.ImageView>(R.id.iv_refresh).drawable as android.graphics.drawable.Animatable
        assertTrue(ring.isRunning)
        controller.pause().stop()
        assertTrue(!ring.isRunning)
    }

    /** The new topics list (the topic list on ui.activity.base.BaseActivity with its own extras) shows its title and the server's topics, newest first; a topic list without a path closes. */
    @Test
    fun newTopicListShowsTheServersTopicsNewestFirst() {
        server.state().phoneAccount("86", "13800000155").password = "secret-155"
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000155", "secret-155")) }
        server.state().addTopic("晨跑打卡", "http://127.0.0.1:1/run.png")
        server.state().addTopic("今天读什么", "http://127.0.0.1:1/read.png")
        val screen = StartDriver.buildActivity(NewTopicListActivity::class.java, Intent(app, NewTopicListActivity::class.java)).setup().get()
        assertEquals(app.getString(R.string.home_section_new_topics), screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title.toString())
        assertTrue(StartDriver.visibleTexts(screen).toString(), until { StartDriver.visibleTexts(screen).containsAll(listOf("今天读什么", "晨跑打卡")) })
        val texts = StartDriver.visibleTexts(screen)
        assertTrue(texts.toString(), texts.indexOf("今天读什么") < texts.indexOf("晨跑打卡"))
        val noPath = Intent(app, TopicListActivity::class.java).putExtra("topicListTitle", "圈子")
        assertTrue(StartDriver.buildActivity(TopicListActivity::class.java, noPath).setup().get().isFinishing)
    }

    /** My topics (ui/activity/MyTopicActivity, its vertical list at first) show the topics the user joined on the server, and no other. */
    @Test
    fun myTopicsListTheJoinedTopics() {
        val me = server.state().phoneAccount("86", "13800000164").also { it.password = "secret-164" }
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000164", "secret-164")) }
        val joined = server.state().addTopic("我加入的圈子", null).get("id").asString
        server.state().addTopic("没加入的圈子", null)
        server.state().subscribe(me, joined)
        val screen = StartDriver.buildActivity(MyTopicActivity::class.java, Intent(app, MyTopicActivity::class.java)).setup().get()
        assertTrue(StartDriver.visibleTexts(screen).toString(), until { StartDriver.visibleTexts(screen).contains("我加入的圈子") })
        assertTrue(StartDriver.visibleTexts(screen).toString(), "没加入的圈子" !in StartDriver.visibleTexts(screen))
    }

    /** On my topics, each topic update shows the server's count of joined topics in the title, the second as the first. */
    @Test
    fun myTopicsTitleKeepsTheCountAfterEachTopicUpdate() {
        val me = server.state().phoneAccount("86", "13800049101").also { it.password = "secret-49101" }
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800049101", "secret-49101")) }
        server.state().subscribe(me, server.state().addTopic("更新后的圈子", null).get("id").asString)
        val screen = StartDriver.buildActivity(MyTopicActivity::class.java, Intent(app, MyTopicActivity::class.java)).setup().get()
        val toolbar = screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        val counted = app.getString(R.string.my_topics) + " (1)"
        repeat(2) {
            com.weltatix.jike.global.EventBusHelper.post(com.weltatix.jike.core.event.TopicUpdateEvent())
            assertTrue(toolbar.title.toString(), until { toolbar.title.toString() == counted })
        }
    }

    /** The debug screen lists the server's experiments with their groups; a tapped group is kept for its experiment when OK is pressed, and the screen closes. */
    @Test
    fun recommendTestScreenKeepsTheChosenGroup() {
        server.state().phoneAccount("86", "13800000156").password = "secret-156"
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000156", "secret-156")) }
        server.part(OldScreensRoutes::class.java).addRecommendTest("feed-rank", "control", "deep-model")
        val screen = StartDriver.buildActivity(DebugRecommendTestActivity::class.java, Intent(app, DebugRecommendTestActivity::class.java)).setup().get()
        assertTrue(StartDriver.visibleTexts(screen).toString(), until { StartDriver.visibleTexts(screen).containsAll(listOf("feed-rank", "control", "deep-model")) })
        (viewWithText(screen.window.decorView, "deep-model")!!.parent as View).performClick()
        screen.onOptionsItemSelected(org.robolectric.fakes.RoboMenuItem(R.id.menu_ok))
        assertEquals(mapOf("feed-rank" to "deep-model"), AppCore.preferences().get("debug_recommend_test", Map::class.java))
        assertTrue(screen.isFinishing)
    }

    /** The daily list (on ui.activity.base.BaseListActivity) shows the server's daily issues, newest first, each with its title and day. */
    @Test
    fun dailyListShowsTheServersDailiesNewestFirst() {
        server.state().phoneAccount("86", "13800000157").password = "secret-157"
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000157", "secret-157")) }
        val routes = server.part(OldScreensRoutes::class.java)
        routes.addDaily("冬至吃什么", "http://127.0.0.1:1/winter.png", "2026-12-16T12:00:00.000Z")
        routes.addDaily("年终书单", "http://127.0.0.1:1/books.png", "2026-12-17T12:00:00.000Z")
        val screen = StartDriver.buildActivity(DailyListActivity::class.java, Intent(app, DailyListActivity::class.java)).setup().get()
        assertTrue(StartDriver.visibleTexts(screen).toString(), until { StartDriver.visibleTexts(screen).containsAll(listOf("年终书单", "2026.12.17", "冬至吃什么", "2026.12.16")) })
        val texts = StartDriver.visibleTexts(screen)
        assertTrue(texts.toString(), texts.indexOf("年终书单") < texts.indexOf("冬至吃什么"))
    }

    /** The daily screen (no issue handed: it loads the newest) shows the issue's title, day and messages, and shares its title. */
    @Test
    fun dailyScreenShowsTheNewestIssueAndSharesIt() {
        server.state().phoneAccount("86", "13800000191").password = "secret-191"
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000191", "secret-191")) }
        val routes = server.part(OldScreensRoutes::class.java)
        val daily = routes.addDaily("周末读什么", "http://127.0.0.1:1/weekend.png", "2026-12-18T12:00:00.000Z")
        routes.addDailyMessage(daily, "一本讲海的小说", server.state().addTopic("读书", "http://127.0.0.1:1/book.png"), "值得一读")
        val screen = StartDriver.buildActivity(DailyActivity::class.java, Intent(app, DailyActivity::class.java)).setup().get()
        assertTrue(StartDriver.visibleTexts(screen).toString(), until { StartDriver.visibleTexts(screen).containsAll(listOf("周末读什么", "2026.12.18", "一本讲海的小说", "值得一读", "via 读书")) })
        viewWithText(screen.window.decorView, "分享")!!.performClick()
        val chooser = shadowOf(app).nextStartedActivity
        assertTrue(chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("周末读什么"))
    }

    /** On the daily screen, a pull up from a daily with a day to the next one, which has none, leaves the day empty. */
    @Test
    fun dailyScreenPulledToADailyWithoutADayShowsNoDay() {
        server.state().phoneAccount("86", "13800049102").password = "secret-49102"
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800049102", "secret-49102")) }
        val routes = server.part(OldScreensRoutes::class.java)
        // Each with its footer picture: without one, the screen picks a built-in picture by the daily's weekday, on most days a GIF whose native library Robolectric lacks.
        routes.addDaily("没有日期的一篇", "http://127.0.0.1:1/nodate.png", "").addProperty("footerImgUrl", "http://127.0.0.1:1/foot.png")
        routes.addDaily("有日期的一篇", "http://127.0.0.1:1/date.png", "2026-12-19T12:00:00.000Z").addProperty("footerImgUrl", "http://127.0.0.1:1/foot.png")
        val screen = StartDriver.buildActivity(DailyActivity::class.java, Intent(app, DailyActivity::class.java)).setup().get()
        assertTrue(StartDriver.visibleTexts(screen).toString(), until { StartDriver.visibleTexts(screen).containsAll(listOf("有日期的一篇", "2026.12.19")) })
        val list = views(screen.findViewById(R.id.container)).filterIsInstance<com.weltatix.jike.view.JikeRecyclerView<*>>().single()
        assertTrue(until { drag(list, -1500); screen.findViewById<TextView>(R.id.daily_header_title).text.toString() == "没有日期的一篇" })
        assertEquals("", screen.findViewById<TextView>(R.id.daily_header_date).text.toString())
    }

    /** The popular list shows the server's messages, the most commented first. */
    @Test
    fun popularListShowsTheMostCommentedMessagesFirst() {
        val me = server.state().phoneAccount("86", "13800000158").also { it.password = "secret-158" }
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000158", "secret-158")) }
        val quiet = server.state().createPost(me, "安静的一条", null, null, null)
        val talked = server.state().createPost(me, "热闹的一条", null, null, null)
        server.state().addComment(me, talked.get("id").asString, "说得好")
        val screen = StartDriver.buildActivity(PopularActivity::class.java, Intent(app, PopularActivity::class.java)).setup().get()
        assertTrue(StartDriver.visibleTexts(screen).toString(), until { StartDriver.visibleTexts(screen).containsAll(listOf(quiet.get("content").asString, "热闹的一条")) })
        val texts = StartDriver.visibleTexts(screen)
        assertTrue(texts.toString(), texts.indexOf("热闹的一条") < texts.indexOf("安静的一条"))
    }

    /** A category's topic list (its category in the "category" extra) shows the category's name and the server's topics filed under it. */
    @Test
    fun categoryTopicsShowTheCategorysTopics() {
        server.state().phoneAccount("86", "13800000159").password = "secret-159"
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000159", "secret-159")) }
        val filed = server.state().addTopic("山野徒步", "http://127.0.0.1:1/hike.png")
        server.state().addTopic("不在此类", "http://127.0.0.1:1/other.png")
        server.part(OldScreensRoutes::class.java).addCategory("户外", filed.get("id").asString)
        val category = CategoryBean().apply { id = 1; name = "户外" }
        val screen = StartDriver.buildActivity(CategoryTopicActivity::class.java, Intent(app, CategoryTopicActivity::class.java).putExtra("category", category)).setup().get()
        assertEquals("户外", screen.supportActionBar!!.title.toString())
        assertTrue(StartDriver.visibleTexts(screen).toString(), until { StartDriver.visibleTexts(screen).contains("山野徒步") })
        assertTrue(!StartDriver.visibleTexts(screen).contains("不在此类"))
    }

    /** The older category pager (extras categoryPagerInitIndex, categoryListData): a tab for all, then the given categories; the chosen one's page lists the server's topics filed under it. */
    @Test
    fun categoryPagerShowsTheChosenCategorysTopics() {
        server.state().phoneAccount("86", "13800000165").password = "secret-165"
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000165", "secret-165")) }
        val routes = server.part(OldScreensRoutes::class.java)
        val outdoors = routes.addCategory("户外", server.state().addTopic("山野徒步", "http://127.0.0.1:1/hike.png").get("id").asString)
        val reading = routes.addCategory("读书", server.state().addTopic("读书笔记", "http://127.0.0.1:1/book.png").get("id").asString)
        val categories = arrayListOf(CategoryBean().apply { id = outdoors; name = "户外" }, CategoryBean().apply { id = reading; name = "读书" })
        val intent = Intent(app, CategoryPagerActivity::class.java).putExtra("categoryPagerInitIndex", 1).putParcelableArrayListExtra("categoryListData", categories)
        val screen = StartDriver.buildActivity(CategoryPagerActivity::class.java, intent).setup().get()
        val pager = screen.findViewById<android.support.v4.view.ViewPager>(R.id.view_pager)
        val page = { (pager.adapter as FragmentListPagerAdapter<*>).getFragment(2).view?.let { views(it).filterIsInstance<TextView>().map { v -> v.text.toString() } }.orEmpty() }
        assertTrue(page().toString(), until { "读书笔记" in page() })
        assertEquals(2, pager.currentItem)
        assertTrue(textsShowing(screen, "全部", "户外", "读书").containsAll(listOf("全部", "户外", "读书")) && "山野徒步" !in page())
    }

    /** A topic package's screen (its banner in the "banner" extra) shows the banner's name and intro above the package's topics from the server, in the package's order; share hands its name and link to the share sheet. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1600dp") // the shared layout leaves its list a share of the height
    fun bannerTopicsShowThePackagesTopicsAndShareIt() {
        server.state().phoneAccount("86", "13800000160").password = "secret-160"
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000160", "secret-160")) }
        val ride = server.state().addTopic("城市骑行", "http://127.0.0.1:1/ride.png")
        val coffee = server.state().addTopic("咖啡地图", "http://127.0.0.1:1/coffee.png")
        val pkg = com.google.gson.JsonObject().apply {
            addProperty("id", "package-weekend")
            addProperty("name", "周末好去处")
            addProperty("intro", "两个圈子")
            addProperty("url", "https://example.invalid/package/1")
            add("topicIds", com.google.gson.JsonArray().apply { add(coffee.get("id")); add(ride.get("id")) })
        }
        val banner = com.google.gson.Gson().fromJson(pkg, BannerObject::class.java)
        val screen = StartDriver.buildActivity(BannerTopicActivity::class.java, Intent(app, BannerTopicActivity::class.java).putExtra("banner", banner)).setup().get()
        assertTrue(StartDriver.visibleTexts(screen).toString(), until { StartDriver.visibleTexts(screen).containsAll(listOf("周末好去处", "两个圈子", "咖啡地图")) })
        val list = screen.findViewById<android.view.ViewGroup>(R.id.container).getChildAt(0) as com.weltatix.jike.view.JikeRecyclerView<*>
        assertEquals(listOf("咖啡地图", "城市骑行"), (0 until list.adapter!!.dataCount).map { (list.adapter!!.getItem(it) as com.weltatix.jike.model.bean.TopicObject).content })
        screen.onOptionsItemSelected(org.robolectric.fakes.RoboMenuItem(R.id.share))
        val send = started().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("周末好去处 https://example.invalid/package/1", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** The guide's topic page lists the topics it is handed, as the server holds them, in the order given (the hot topics the server lacks stay out). */
    @Test
    fun guideTopicsListTheHandedTopicsInTheirOrder() {
        server.state().phoneAccount("86", "13800000161").password = "secret-161"
        await { AccountAppLike.servicesInstance.login(PhonePasswordLogin("86", "13800000161", "secret-161")) }
        val ride = server.state().addTopic("城市骑行", "http://127.0.0.1:1/ride.png")
        val coffee = server.state().addTopic("咖啡地图", "http://127.0.0.1:1/coffee.png")
        val host = StartDriver.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val page = GuideTopicFragment().apply { setTopicIds(listOf(coffee.get("id").asString, ride.get("id").asString)) }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val list = host.findViewById<android.view.ViewGroup>(R.id.container_hot).getChildAt(0) as com.weltatix.jike.view.JikeRecyclerView<*>
        assertTrue(until { list.adapter!!.dataCount == 2 })
        assertEquals(listOf("咖啡地图", "城市骑行"), (0 until 2).map { (list.adapter!!.getItem(it) as com.weltatix.jike.model.bean.TopicObject).content })
        assertTrue(StartDriver.visibleTexts(host).toString(), until { StartDriver.visibleTexts(host).contains("咖啡地图") })
    }

    /** The older login page: its login tab refuses a password too short, then signs the account in with its name and password and closes. */
    @Test
    fun olderLoginPageSignsInWithNameAndPassword() {
        server.state().register("old-login-user", "secret-164")
        val screen = StartDriver.buildActivity(JikeLoginActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.tv_login).performClick()
        val pager = screen.findViewById<com.weltatix.jike.view.widget.JikeViewPager>(R.id.view_pager)
        assertTrue(until { pager.currentItem == 1 })
        val page = (pager.adapter as com.weltatix.jike.ui.adapter.TabFragmentAdapter<*>).getFragment(1).requireView()
        page.findViewById<EditText>(R.id.et_username).setText("old-login-user")
        page.findViewById<EditText>(R.id.et_password).setText("123")
        page.findViewById<Button>(R.id.btn_register_login).performClick()
        assertEquals(app.getString(R.string.err_msg_password_not_valid), page.findViewById<android.support.design.widget.TextInputLayout>(R.id.lay_password_holder).error)
        page.findViewById<EditText>(R.id.et_password).setText("secret-164")
        page.findViewById<Button>(R.id.btn_register_login).performClick()
        assertTrue(until { screen.isFinishing })
        assertEquals("old-login-user", AccountAppLike.servicesInstance.getCurrentUser().user.id())
    }

    /** The older login page's name field: a letter typed in the middle of the name goes in there and the caret stays right after it. */
    @Test
    fun olderLoginPageKeepsTheCaretWhereTheUserTypes() {
        val screen = StartDriver.buildActivity(JikeLoginActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.tv_login).performClick()
        val pager = screen.findViewById<com.weltatix.jike.view.widget.JikeViewPager>(R.id.view_pager)
        assertTrue(until { pager.currentItem == 1 })
        val name = (pager.adapter as com.weltatix.jike.ui.adapter.TabFragmentAdapter<*>).getFragment(1).requireView().findViewById<EditText>(R.id.et_username)
        name.setText("abcdef")
        name.setSelection(2)
        name.text.insert(name.selectionStart, "X")
        assertEquals("abXcdef", name.text.toString())
        assertEquals(3, name.selectionStart)
    }

    /** The older login page's register tab: a new name and password make the account on the server and sign it in. */
    @Test
    fun olderLoginPageRegistersANewAccount() {
        val screen = StartDriver.buildActivity(JikeLoginActivity::class.java).setup().get()
        val tabs = screen.findViewById<com.weltatix.jike.view.widget.JikeViewPager>(R.id.view_pager).adapter as com.weltatix.jike.ui.adapter.TabFragmentAdapter<*>
        assertTrue(until { tabs.getFragment(0).view != null })
        val page = tabs.getFragment(0).requireView()
        page.findViewById<EditText>(R.id.et_username).setText("new-old-user")
        page.findViewById<EditText>(R.id.et_password).setText("secret-165")
        page.findViewById<Button>(R.id.btn_register_login).performClick()
        assertTrue(until { screen.isFinishing })
        assertEquals("new-old-user", AccountAppLike.servicesInstance.getCurrentUser().user.id())
        assertEquals("secret-165", server.state().findByUsername("new-old-user").password)
    }
}
