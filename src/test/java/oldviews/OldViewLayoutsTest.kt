/*
 * Scans the source tree for layouts referenced in code or in other layouts and reads each as text
 * to collect its custom tag names. Layouts whose custom classes all load are inflated, laid out
 * and drawn on a shared 1080x1920 canvas. Failures are gathered into one message instead of
 * stopping at the first. The remaining tests each build one view directly, with attributes from
 * Robolectric's attribute set builder, and drive it through public methods or synthetic touch
 * events. They observe the results through child views, visibility, listener counts, or a Canvas
 * subclass that records translate calls.
 */
package oldviews

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.weltatix.jike.R
import com.weltatix.jike.view.widget.CategoryTitleItem
import start.StartDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The older custom views (com.weltatix.jike view/, widget/, core/da, zxing/view) in the layouts that
 * name them: every layout that the code inflates or includes (R.layout.x, @layout/x) and whose custom
 * views are all built is inflated in the app's theme, laid out at 1080x1920, drawn and laid out again;
 * each built older view that such a layout names and that no fully built layout shows is created as
 * inflation creates it (context and attributes) and laid out alone. The discover page's app bar
 * (RefreshAppBarLayout) pulled to its refreshing offset tells its listener once per pull, and a
 * listener taken off hears none of its offsets; the web
 * page's BottomSlideLayout slides off the screen to gone and back; a badge dragged far off the
 * bezier debug screen's PullBezierView explodes, one dropped near goes back.
 */
@RunWith(RobolectricTestRunner::class)
class OldViewLayoutsTest {

    /**
     * Matches fully qualified class names under the older packages; only these count as older
     * views.
     */
    private val older = Regex("""^com\.weltatix\.jike\.(view|widget|core\.da|zxing\.view)\.""")
    /**
     * Captures a dotted element name after "<", such as a.b.C, followed by whitespace, "/" or ">".
     * Framework tags like <TextView> have no dot and are not captured.
     */
    private val tag = Regex("""<([a-z][\w]*(?:\.[\w]+)+)[\s/>]""")

    /** The layouts that the code or another layout names. */
    private fun usedLayouts(): Set<String> {
        val used = mutableSetOf<String>()
        // Only one group fills per match: a code reference fills group 1 and an XML @layout/
        // reference fills group 2. The ifEmpty below picks whichever matched.
        val ref = Regex("""R\.layout\.(\w+)|@layout/(\w+)""")
        // Paths are relative to the working directory, so the test must run from the module root
        // for these folders to be found.
        listOf("src/main/java", "src/pending/java", "src/main/res/layout").forEach { dir ->
            File(dir).walkTopDown().filter { it.isFile }.forEach { f ->
                ref.findAll(f.readText()).forEach { used += it.groupValues[1].ifEmpty { it.groupValues[2] } }
            }
        }
        return used
    }

    /** A built class that inflation can create (an abstract list base, such as JikeRecyclerView, it can't). */
    private fun loads(name: String) =
        runCatching { !java.lang.reflect.Modifier.isAbstract(Class.forName(name, false, javaClass.classLoader).modifiers) }.getOrDefault(false)

    @Test
    fun layoutsNamingOlderViewsInflateAndLayOut() {
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        StartDriver.reportOpenGlEs2(activity)
        val used = usedLayouts()
        // Inflating through this ContextThemeWrapper applies the app theme, so theme attributes
        // used in the layouts resolve.
        val context = ContextThemeWrapper(activity, R.style.JikeTheme)
        val inflater = LayoutInflater.from(context)
        // One bitmap-backed canvas is reused for every draw. Its pixels are never checked, only
        // that drawing does not throw.
        val canvas = Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888))
        val failures = mutableListOf<String>()
        // namedOlder is sorted, so the standalone pass runs in a fixed order. shown collects the
        // older views covered by a fully inflated layout.
        val namedOlder = sortedSetOf<String>()
        val shown = mutableSetOf<String>()
        var inflated = 0
        // Files are sorted by name, so the order and the failure list are the same on every run.
        // listFiles returns null for a missing folder, and the !! then fails the test at once.
        for (file in File("src/main/res/layout").listFiles()!!.sortedBy { it.name }) {
            if (file.nameWithoutExtension !in used) continue
            val classes = tag.findAll(file.readText()).map { it.groupValues[1] }.toSet()
            val olderHere = classes.filter { older.containsMatchIn(it) && loads(it) }
            namedOlder += olderHere
            // A layout is skipped if it names no loadable older view, or if any of its custom tags
            // fails to load, because inflation would stop at that tag. Its older views then get
            // only the standalone pass below.
            if (olderHere.isEmpty() || !classes.all { loads(it) }) continue
            // getIdentifier maps the file name to its generated layout id. It returns 0 when no
            // such resource exists, which makes inflate throw, and the error is recorded below.
            val layout = context.resources.getIdentifier(file.nameWithoutExtension, "layout", context.packageName)
            try {
                val parent = FrameLayout(context)
                // a <merge> layout's views land in the parent, which is then what is laid out
                val root = if (file.readText().contains("<merge")) inflater.inflate(layout, parent, true) else inflater.inflate(layout, parent, false)
                layOut(root)
                root.draw(canvas)
                // A second layout after the draw checks that laying the tree out again once it has
                // been drawn also does not throw.
                layOut(root)
                inflated++
                shown += olderHere
            } catch (e: Exception) {
                // Inflation wraps errors from a view's constructor, so the innermost cause is
                // added to the message next to the outer exception.
                var cause: Throwable = e
                while (cause.cause != null) cause = cause.cause!!
                failures += "${file.name}: $e ($cause)"
            }
        }
        // Guards against an empty pass, such as running from a directory where no layouts were
        // found.
        assertTrue("no layout names a built older view", inflated > 0)
        assertTrue(failures.size.toString() + " layouts fail:\n" + failures.joinToString("\n"), failures.isEmpty())
        // Takes the older views named by some used layout but never shown by a fully inflated one,
        // for example because a sibling tag in that layout failed to load.
        for (name in namedOlder - shown) {
            try {
                // The (Context, AttributeSet) constructor is the one inflation calls. It gets an
                // empty attribute set, so the view sees only its defaults.
                val view = Class.forName(name).getConstructor(android.content.Context::class.java, android.util.AttributeSet::class.java)
                    .newInstance(context, Robolectric.buildAttributeSet().build()) as View
                // Adding the view to a throwaway FrameLayout gives it a parent, as inflation
                // would.
                FrameLayout(context).addView(view)
                layOut(view)
                view.draw(canvas)
            } catch (e: Exception) {
                var cause: Throwable = e
                while (cause.cause != null) cause = cause.cause!!
                failures += "$name alone: $e ($cause)"
            }
        }
        assertTrue(failures.size.toString() + " older views fail alone:\n" + failures.joinToString("\n"), failures.isEmpty())
    }

    @Test
    fun badgeImageViewDrawsItsBadgeInTheBottomRightCornerUntilCleared() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = com.weltatix.jike.view.widget.BadgeImageView(activity)
        val translations = mutableListOf<Pair<Float, Float>>()
        // This Canvas subclass records each translate call. Drawing the badge shows up as one
        // translation to the badge's top-left corner.
        val canvas = object : Canvas(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)) {
            override fun translate(dx: Float, dy: Float) { translations += dx to dy; super.translate(dx, dy) }
        }
        view.setPadding(0, 0, 20, 8)
        view.setBadgeRes(R.drawable.layouts_placeholder)
        val badge = activity.getDrawable(R.drawable.layouts_placeholder)!!
        // For a 40x30 badge, the expected corner is x = 200 - 20 - 40 + min(10, 20) = 150 and y =
        // 100 - 8 - 30 = 62. The overhang is capped at the right padding.
        val (w, h) = badge.intrinsicWidth to badge.intrinsicHeight
        view.draw(canvas)
        // it may overhang the right padding by a quarter of its width
        assertEquals(listOf((200 - 20 - w + minOf(w / 4, 20)).toFloat() to (100 - 8 - h).toFloat()), translations)

        translations.clear()
        // Resource 0 clears the badge, after which draw makes no translate call at all.
        view.setBadgeRes(0)
        view.draw(canvas)
        assertTrue(translations.isEmpty())
    }

    @Test
    fun transitionTextLayoutReadsItsAttributesAndCrossFadesToTheNextText() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // 30px is a raw pixel size, so textSize reads back exactly 30 whatever the screen density.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.ttl_text, "首页").addAttribute(R.attr.ttl_text_size, "30px").build()
        val layout = com.weltatix.jike.view.widget.TransitionTextLayout(activity, attrs)
        // The layout holds two TextViews. The attributes land on child 1, named next here.
        val (current, next) = (0..1).map { layout.getChildAt(it) as android.widget.TextView }
        assertEquals("首页", next.text.toString())
        assertEquals(30f, next.textSize)
        // After setText, the old text is on child 0 and the new text is on child 1.
        layout.setText(R.string.app_name)
        // the attribute's text fades out as the new one fades in
        assertEquals("首页", current.text.toString())
        assertEquals(activity.getString(R.string.app_name), next.text.toString())
    }

    @Test
    fun personalPageSocialDataLayoutShowsItsLabelAttributeAndCountsAboveAThousandInK() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.label, "关注").build()
        val layout = com.weltatix.jike.view.widget.PersonalPageSocialDataLayout(activity, attrs)
        fun text(id: Int) = layout.findViewById<android.widget.TextView>(id).text.toString()
        assertEquals("关注", text(R.id.tv_label))
        // 1000 is shown as is, while 1234 becomes 1.2K, so the K form starts only above 1000.
        layout.setNumber(1000)
        assertEquals("1000", text(R.id.tv_number))
        layout.setNumber(1234)
        assertEquals("1.2K", text(R.id.tv_number))
    }

    @Test
    fun nightModeIsStoredAndReachesTheNightViewsNestedInATree() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val tab = com.weltatix.jike.view.widget.TabTextView(activity)
        // calls counts night callback runs. It is reset after setNightMode, so only the calls
        // caused by applyNightToViews are counted.
        var calls = 0
        tab.setNightCallback(com.weltatix.jike.core.callback.ArgsCallback<Boolean> { calls++ })
        // The tab sits two levels deep, inside a LinearLayout inside the root FrameLayout, so
        // reaching it needs a walk through nested groups.
        val root = FrameLayout(activity).apply { addView(android.widget.LinearLayout(activity).apply { addView(tab) }) }
        try {
            com.weltatix.jike.core.night.NightHelper.setNightMode(true)
            assertTrue(com.weltatix.jike.core.night.NightHelper.isNightMode(activity))
            assertTrue(com.weltatix.jike.core.AppContext.preferences().contains("night_mode"))
            calls = 0
            com.weltatix.jike.core.night.NightHelper.applyNightToViews(root)
            assertTrue(calls > 0)
        } finally {
            // Night mode is a stored setting shared across tests, so it is turned off in finally.
            com.weltatix.jike.core.night.NightHelper.setNightMode(false)
        }
    }

    @Test
    fun dailyActionLayoutShowsItsLabelAndThenTheProgressAndSwallowsTouches() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // @color/bright_red is a resource reference, resolved when the view reads the attribute.
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.dal_action_text, "打卡").addAttribute(R.attr.dal_color, "@color/bright_red").build()
        val layout = com.weltatix.jike.view.widget.DailyActionLayout(activity, attrs)
        // This listener throws, so any click that reaches it fails the test.
        layout.setOnClickListener { throw AssertionError("clicked") }
        val label = layout.findViewById<android.widget.TextView>(R.id.tv_action)
        assertEquals("打卡", label.text.toString())
        assertEquals(activity.getColor(R.color.bright_red), label.currentTextColor)
        layout.setProgressImmediately(42)
        assertEquals("42%", layout.findViewById<android.widget.TextView>(R.id.tv_percent).text.toString())
        assertEquals(42, layout.findViewById<android.widget.ProgressBar>(R.id.pb_percent).progress)
        // once it shows progress it takes no more clicks
        assertTrue(layout.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1f, 1f, 0)))
        assertTrue(layout.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1f, 1f, 0)))
    }

    @Test
    fun loopPagerPadsItsBannersWithWrapCopies() {
        val banners = List(3) { com.weltatix.jike.library.data.server.meta.type.banner.Banner() }
        val (a, b, c) = banners
        // Three banners are padded to seven: the last two come first, then all three, then the
        // first two. A single banner comes back unpadded.
        assertEquals(listOf(b, c, a, b, c, a, b), com.weltatix.jike.view.widget.LoopPager.transformList(banners))
        assertEquals(banners.take(1), com.weltatix.jike.view.widget.LoopPager.transformList(banners.take(1)))
    }

    @Test
    fun trianglePagerIndicatorIsAsHighAsItsTriangleCentredUnderTheFirstTab() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.tpi_triangle_base, "20px").addAttribute(R.attr.tpi_triangle_height, "10px").build()
        val indicator = com.weltatix.jike.view.widget.indicator.TrianglePagerIndicator(activity, attrs)
        indicator.setupWithViewPager(android.support.v4.view.ViewPager(activity))
        // AT_MOST 100 lets the indicator choose its own height, and it picks 10, the triangle
        // height.
        indicator.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.AT_MOST))
        assertEquals(10, indicator.measuredHeight)
        indicator.layout(0, 0, 400, 10)
        // The one recorded x offset is the triangle's left edge, centred in the first 200px tab:
        // (200 - 20) / 2 = 90.
        val translations = mutableListOf<Float>()
        indicator.draw(object : Canvas(Bitmap.createBitmap(400, 10, Bitmap.Config.ARGB_8888)) {
            override fun translate(dx: Float, dy: Float) { translations += dx; super.translate(dx, dy) }
        })
        // two tabs of 200: the 20 wide triangle starts at 90
        assertEquals(listOf(90f), translations)
    }

    @Test
    fun appBarPulledToItsRefreshingOffsetNotifiesOncePerPull() {
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val context = ContextThemeWrapper(activity, R.style.JikeTheme)
        val coordinator = com.weltatix.jike.view.widget.appbarrefresh.RefreshCoordinatorLayout(context)
        val appBar = com.weltatix.jike.view.widget.appbarrefresh.RefreshAppBarLayout(context)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        coordinator.addView(appBar, android.support.design.widget.CoordinatorLayout.LayoutParams(-1, -2))
        activity.setContentView(coordinator)
        var refreshes = 0
        appBar.setOnRefreshListener { refreshes++ }
        // Each idle lets a second of scheduled work run, so delayed steps that follow
        // expandRefresh or collapseRefresh finish before the checks.
        val idle = { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) }
        idle()
        layOut(coordinator)
        assertTrue(appBar.isRefreshHidden)
        // A listener taken off again hears none of the pull's offsets.
        val heard = mutableListOf<Int>()
        val listener = android.support.design.widget.AppBarLayout.OnOffsetChangedListener { _, offset -> heard += offset }
        appBar.addOnOffsetChangedListener(listener)
        // The listener is added and removed before any pull, so an empty heard list afterwards
        // shows that removal took it off.
        appBar.removeOnOffsetChangedListener(listener)

        appBar.expandRefresh()
        idle()
        assertEquals(1, refreshes)
        assertEquals(emptyList<Int>(), heard)
        appBar.collapseRefresh()
        idle()
        assertTrue(appBar.isRefreshHidden)
        // The collapse between the two expands makes this a second pull, and refreshes rises to 2.
        appBar.expandRefresh()
        idle()
        assertEquals(2, refreshes)
    }

    @Test
    fun laidOutAppBarCollapsesOnSetExpandedWithoutAnotherLayout() {
        val activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().get()
        val context = ContextThemeWrapper(activity, R.style.JikeTheme)
        val coordinator = com.weltatix.jike.view.widget.appbarrefresh.RefreshCoordinatorLayout(context)
        val appBar = com.weltatix.jike.view.widget.appbarrefresh.RefreshAppBarLayout(context)
        // A 300px child with scrollFlags 1, AppBarLayout's SCROLL flag, gives the bar a range to
        // collapse through.
        appBar.addView(View(context), android.support.design.widget.AppBarLayout.LayoutParams(-1, 300).apply { scrollFlags = 1 })
        coordinator.addView(appBar, android.support.design.widget.CoordinatorLayout.LayoutParams(-1, -2))
        activity.setContentView(coordinator)
        val idle = { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) }
        idle()
        assertTrue(appBar.isRefreshHidden)
        // setExpanded(false) comes after the first layout, with no measure or layout called here.
        // Only the idle runs before the check.
        appBar.setExpanded(false)
        idle()
        assertTrue(appBar.isAppBarCollapsed)
    }

    @Test
    fun bottomSlideLayoutSlidesOffTheScreenToGoneAndBack() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val bar = com.weltatix.jike.view.widget.BottomSlideLayout(activity, null)
        activity.setContentView(FrameLayout(activity).apply { addView(bar, 1080, 100) })
        val idle = { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) }
        // Each setShown is followed by a one-second idle before its check. While hidden, the bar
        // rests one screen height down.
        bar.setShown(false)
        idle()
        assertEquals(View.GONE, bar.visibility)
        assertEquals(com.weltatix.jike.core.util.ScreenUtil.getScreenHeight().toFloat(), bar.translationY)
        bar.setShown(true)
        idle()
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(0f, bar.translationY)
    }

    @Test
    fun bezierBadgeDroppedNearGoesBackAndDraggedFarExplodes() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val bezier = com.weltatix.jike.view.widget.PullBezierView(activity)
        val badge = android.widget.TextView(activity).apply { text = "3" }
        // The bezier view is added after the 40x40 badge and fills the parent, so it lies on top
        // and receives the touches.
        activity.setContentView(FrameLayout(activity).apply { addView(badge, 40, 40); addView(bezier, -1, -1) })
        val idle = { org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle() }
        var explosions = 0
        bezier.showBadge(badge) { explosions++ }
        idle()
        val canvas = Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888))
        // origin is the bezier view's screen position and at is the badge's. Both are read after
        // the idle, once layout has placed them.
        val (origin, at) = List(2) { IntArray(2) }.also { bezier.getLocationOnScreen(it[0]); badge.getLocationOnScreen(it[1]) }
        // Each drag sends three events: down at the badge centre (at + 20 on both axes), a move
        // shifted by distance along x, then up at the same spot. Actions 0, 2 and 1 are DOWN, MOVE
        // and UP.
        fun drag(distance: Float) = listOf(0f, distance, distance).zip(listOf(0, 2, 1)).forEach { (dx, action) ->
            // raw (screen) coordinates find the badge; the view reads its own
            val event = android.view.MotionEvent.obtain(0, 0, action, at[0] + 20f + dx, at[1] + 20f, 0)
            // offsetLocation changes only the event's view-relative x and y. The raw screen values
            // set by obtain stay as they were.
            event.offsetLocation(-origin[0].toFloat(), -origin[1].toFloat())
            bezier.dispatchTouchEvent(event)
            bezier.draw(canvas)
            idle()
        }
        // The cut-off lies somewhere between 40px, where the badge goes back with no explosion,
        // and 400px, where it explodes and is hidden.
        drag(40f)
        assertEquals(0, explosions)
        assertEquals(View.VISIBLE, badge.visibility)
        drag(400f)
        assertEquals(1, explosions)
        assertEquals(View.GONE, badge.visibility)
    }

    private fun layOut(root: View) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        // The root is laid out at its measured size from the top-left corner, which is 1080x1920
        // given the exact specs.
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
    }

    @Test
    fun categoryTitleWithoutItsArrowHasNoPressMask() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // setContentView attaches the item to a window, and idleMainLooper runs the work posted
        // while it is laid out.
        fun laidOut(item: View) = item.apply { activity.setContentView(this); org.robolectric.shadows.ShadowLooper.idleMainLooper() }
        val plain = laidOut(CategoryTitleItem(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.show_more, "false").build()))
        assertEquals(View.GONE, plain.findViewById<View>(R.id.iv_more).visibility)
        // With show_more false the arrow is hidden and no background is set. The default item
        // shows the arrow with a ShapeDrawable background.
        assertEquals(null, plain.background)
        val more = laidOut(CategoryTitleItem(activity))
        assertEquals(View.VISIBLE, more.findViewById<View>(R.id.iv_more).visibility)
        assertTrue(more.background is android.graphics.drawable.ShapeDrawable)
    }
}
