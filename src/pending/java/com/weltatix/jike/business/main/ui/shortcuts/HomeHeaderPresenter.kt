/*
 * Builds and maintains a home header that shows a horizontal row of shortcuts, and may show a
 * one-off guide tip over it. Construction adds the layout if the container is empty, starts a load
 * and registers for bus events. Each refresh hands out a new stream and starts a fetch; the stream
 * gets one value and completes through completeSubject. A successful load fills the adapter, and
 * then shows the tip only when the visibility conditions hold. release() must be called to stop
 * receiving web and login events.
 */
package com.weltatix.jike.business.main.ui.shortcuts

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.business.guide.GuideTask
import com.weltatix.jike.business.main.ui.widget.OverScrollView
import com.weltatix.jike.business.web.event.WebEvent
import com.weltatix.jike.business.web.event.WebPostResultEvent
import com.weltatix.jike.core.AppContext
import com.weltatix.jike.core.util.ActivityUtil
import com.weltatix.jike.core.util.ViewInflater
import com.weltatix.jike.data.server.meta.ShortCutsData
import com.weltatix.jike.library.data.server.meta.tips.GuideTips
import com.weltatix.jike.event.LoginEvent
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.global.bus.GlobalBus
import com.weltatix.jike.model.api.ShortcutApi
import com.weltatix.jike.model.api.TipAnalytics
import com.weltatix.jike.model.api.TipApi
import com.weltatix.jike.track.Analytics
import com.weltatix.jike.ui.activity.RgGenericActivity
import com.weltatix.jike.view.widget.HorizontalOverScrollLayout
import com.weltatix.jike.view.widget.drawable.TouchGifDrawable
import com.weltatix.jike.widget.view.guide.GuideBuilder
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.dip

/**
 * isShortcutVisible is checked every time a tip could be shown, together with the flag set through
 * setShortcutVisible.
 */
class HomeHeaderPresenter(private val container: ViewGroup,
                          private val isShortcutVisible: () -> Boolean) {

    /**
     * Holds the stream from the latest refresh. It is set back to null once completed, so each
     * stream gets at most one value.
     */
    private var subject: Subject<Any>? = null
    private var adapter: ShortcutsAdapter? = null
    /**
     * This is 0 after an empty or fallback result, which blocks the tip.
     */
    private var shortcutCount = 0
    private var shortcutVisible = false
    /**
     * Set by a shortcuts web event that has no payload, and cleared by refreshIfPending.
     */
    private var pendingRefresh = false

    /**
     * Looked up once, on first access. A null tip means guideListener returns early and no guide
     * is shown.
     */
    private val topicGuide: GuideTips? by lazy {
        TipApi.getTip("NOVICE_GUIDE_TO_TOPIC_TIP")
    }

    private val guideTouch: View by lazy {
        ViewInflater.inflate(container.context, R.layout.layout_touch_guide).apply {
            (findViewById<ImageView>(R.id.iv_gif))
                    .setImageDrawable(TouchGifDrawable())
        }
    }

    private val contentView: View by lazy {
        ViewInflater.inflate(container.context, R.layout.layout_home_shortcuts, container).apply {
            ButterKnife.bind(this@HomeHeaderPresenter, this)
            // Over-scrolling is refused while adapter is null. The action opens the shortcuts
            // screen.
            ShortcutsScrollHelper(layContainer, overScrollView, { adapter?.canOverScroll() == true }, { Navigator.openShortcuts(container.context) })
            com.b.a.b.b_2.c(layShortcuts)
                    .e { Navigator.openShortcuts(container.context) }
        }
    }

    @BindView(R.id.lay_shortcuts_container)
    lateinit var layContainer: HorizontalOverScrollLayout

    @BindView(R.id.over_scroll)
    lateinit var overScrollView: OverScrollView

    @BindView(R.id.lay_shortcuts)
    lateinit var layShortcuts: View

    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView

    private val guideContentView: View by lazy {
        ViewInflater.inflate(container.context, R.layout.layout_tip_content).apply {
            findViewById<TextView>(R.id.tv_content_text).text = topicGuide?.text
        }
    }

    init {
        addContent()
        refresh()
        GlobalBus.register(this)
    }

    private fun addContent() {
        // The empty check stops repeated loads from stacking copies. After clearContent, the same
        // contentView is added again and a new adapter is built over the same layContainer.
        if (container.childCount == 0) {
            container.addView(contentView)
            adapter = ShortcutsAdapter(layContainer)
        }
    }

    private fun clearContent() {
        // Only the adapter is dropped. contentView and its bound fields stay alive for a later
        // addContent.
        container.removeAllViews()
        adapter = null
    }

    private fun loadShortcuts(showAnim: Boolean) {
        // On failure fall back to the cached copy, then to empty data
        ShortcutApi.Request.fetchShortcuts()
                .b {
                    AppContext.cache().save("home_shortcuts_data", it)
                }
                .onErrorResumeNext { _: Throwable ->
                    AppContext.cache().load("home_shortcuts_data", ShortCutsData::class.java)
                }
                .onErrorResumeNext { _: Throwable -> Observable.just(ShortCutsData()) }
                .b {
                    // The count is recorded before branching, so an empty list resets it to 0.
                    shortcutCount = it.shortcuts.size
                    if (it.shortcuts.isNotEmpty()) {
                        // Flags the first item after the recommended ones. For example,
                        // recommendCount 3 marks index 3. Nothing is marked if recommendCount is 0
                        // or the list has 3 or fewer items.
                        it.takeIf { it.recommendCount > 0 }
                                ?.shortcuts?.getOrNull(it.recommendCount)
                                ?.run { showDivider = true }
                        // Must run before update: after clearContent the adapter is null, and
                        // update would be skipped.
                        addContent()
                        tvTitle.text = it.title
                        adapter?.update(it.shortcuts, showAnim)
                        showTipIfReady()
                    } else {
                        clearContent()
                    }
                }
                .e {
                    completeSubject()
                }
                .subscribe()
    }

    fun setShortcutVisible(visible: Boolean) {
        shortcutVisible = visible
        showTipIfReady()
    }

    private fun showTipIfReady() {
        // Showing the tip needs at least two shortcuts, the caller's check and the
        // setShortcutVisible flag. The method is reached both after a load and on visibility
        // changes.
        if (shortcutCount < 2) return
        if (!isShortcutVisible()) return
        if (!shortcutVisible) return

        guideListener(topicGuide)
    }

    private fun guideListener(tips: GuideTips?) {
        tips ?: return

        // Posting defers the offset lookup until after the adapter update above, instead of
        // running it inline.
        layContainer.post {
            // Uses the offset of the second item. A null offset means no tip is shown.
            adapter?.itemOffset(1)?.let {
                object : GuideTask(layContainer.context) {

                    override fun perform() {
                        showTip(tips, it)
                    }

                    override fun key(): String {
                        return "shortcut_tip"
                    }

                    override fun maxCount(): Int {
                        return 1
                    }

                }.execute()
            }
        }
    }

    private fun showTip(tips: GuideTips, i: Int) {
        // Requires the hosting activity to be an RgGenericActivity; its currentPageName tags both
        // the show and click analytics.
        val activity = ActivityUtil.findActivity(layContainer.context) as RgGenericActivity<*>
        val guideView = guideTouch.findViewById<View>(R.id.iv_gif)
        val lp = guideView.layoutParams as ViewGroup.MarginLayoutParams
        // Places the touch animation 10dp left of the item. For example, offset 300px at density 3
        // gives 300 - 30 = 270. A result of 0 or less leaves the existing margin unchanged.
        val left = i - activity.dip(10)
        if (left > 0) {
            lp.leftMargin = left
        }
        guideView.layoutParams = lp
        GuideBuilder.GuideHelper
                .create(layContainer) {
                    radius(4f)
                    offsets(-10f, 10f, -10f, -5f)
                    content(guideContentView)
                    touch(guideTouch)
                    duration(tips.duration)
                    onClick {
                        Analytics.logClick(TipAnalytics.event(tips, activity.currentPageName()))
                    }
                }
                .show()

        Analytics.logShow(TipAnalytics.event(tips, activity.currentPageName()))
    }

    fun refresh(showAnim: Boolean = true): Observable<Any> {
        // Ends the previous caller's stream before a new one is created, even if that caller's
        // load is still running.
        completeSubject()
        // The subject is stored before loading starts, so the load chain's completeSubject can
        // find it.
        val subject = PublishSubject.create<Any>().apply { this@HomeHeaderPresenter.subject = this }
        loadShortcuts(showAnim)
        return subject
    }

    private fun completeSubject() {
        subject?.run {
            // Sends a placeholder value and then completes; subscribers only learn that the
            // refresh finished.
            onNext(Any())
            onComplete()
            subject = null
        }
    }

    @Subscribe
    fun onEvent(event: WebEvent) {
        // With a payload, the event refreshes without animation and posts the outcome back with
        // that payload. Without a payload, the refresh waits for refreshIfPending.
        if (event.type() == "shortcuts") {
            event.payload()?.run {
                refresh(showAnim = false)
                        .d { GlobalBus.post(WebPostResultEvent(this, true)) }
                        .doOnError { GlobalBus.post(WebPostResultEvent(this, false)) }
                        .subscribe()
            } ?: run {
                pendingRefresh = true
            }
        }
    }

    @Subscribe
    fun onEvent(event: LoginEvent) {
        // A login reloads the list with animation.
        refresh()
    }

    fun refreshIfPending() {
        if (pendingRefresh) {
            // The flag is cleared before refreshing, so one pending event triggers one refresh.
            pendingRefresh = false
            refresh(showAnim = false)
        }
    }

    fun release() {
        // Only stops bus delivery. The views stay in place, and an already running load can still
        // update them.
        GlobalBus.unregister(this)
    }

}
