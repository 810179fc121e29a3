/*
 * Hosts the search screen: it places a search bar in the toolbar, sends typed and submitted
 * queries to a result pager or a suggestion list, and shows a start page when the query is empty.
 * initFromIntent parses the intent into a SearchOption and builds the pager presenter. initPages,
 * search and back handling use that presenter, so they depend on this step. The query field holds
 * the last searched word, so a repeated identical query is skipped. pendingIndex carries a tab
 * index from a new intent into the next search. The EventBus registration made in onCreate is
 * removed in onDestroy, where the pager is also abandoned.
 */
package com.weltatix.jike.business.search.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import com.weltatix.jike.R
import com.weltatix.jike.business.guide.GuideTask
import com.weltatix.jike.business.search.event.SearchEvent
import com.weltatix.jike.business.search.option.SearchOption
import com.weltatix.jike.business.search.option.SearchOption.SearchType
import com.weltatix.jike.business.search.ui.startpage.StartPagePresenter
import com.weltatix.jike.business.search.ui.suggestion.SuggestionPresenter
import com.weltatix.jike.core.callback.NightCallback
import com.weltatix.jike.core.util.KeyboardUtils
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.global.event.EventBus
import com.weltatix.jike.ui.activity.RgActivity
import com.weltatix.jike.ui.adapter.PageAdapter
import com.weltatix.jike.util.ViewUtils
import com.weltatix.jike.view.widget.SearchActionBarLayout
import com.weltatix.jike.widget.view.guide.GuideBuilder
import org.greenrobot.eventbus.Subscribe

/**
 * 搜索页面
 */
class SearchActivity : RgActivity() {

    // 搜索选项
    private lateinit var searchOption: SearchOption
    /**
     * Created in initFromIntent; onDestroy and getPageAdapter check isInitialized before touching
     * it.
     */
    private lateinit var pagerPresenter: SearchPagerPresenter
    private lateinit var startPagePresenter: StartPagePresenter
    /**
     * Exists only for the TOPIC_DISCOVER type.
     */
    private var actionPresenter: SearchActionPresenter? = null
    /**
     * Exists only when searchOption.showSuggestion() is true.
     */
    private var suggestionPresenter: SuggestionPresenter? = null
    // 搜索关键词
    private var query: String? = null
    private var actionBarLayout: SearchActionBarLayout? = null
    /**
     * Deferred start-page load. It returns true once it has run, and the caller then clears it;
     * while the activity is paused it returns false and stays set, so onResume retries it.
     */
    private var callback: (() -> Boolean)? = null
    /**
     * A value of -1 means no requested tab; onNewIntent sets it and search consumes it and resets
     * it.
     */
    private var pendingIndex = -1

    override fun getLayoutRes(): Int {
        return R.layout.activity_search
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
        if (::pagerPresenter.isInitialized) {
            pagerPresenter.abandon()
        }
    }

    override fun initFromIntent(intent: Intent): Boolean {
        // The pager presenter needs the parsed option, so it is built right after.
        searchOption = Navigator.parseSearchOption(getIntent())
        pagerPresenter = SearchPagerPresenter(context(), searchOption)
        return ::searchOption.isInitialized
    }

    override fun setupToolbar(toolbar: Toolbar) {
        toolbar.setOnClickListener { scrollToTop(null) }
        toolbar.b(0, 0)
        ViewUtils.applyToolbarStyle(toolbar)
    }

    override fun setupContent() {
        super.setupContent()
        ViewUtils.applyContainerStyle(findViewById<View>(R.id.lay_container))
    }

    override fun isToolbarEnabled(): Boolean = true

    override fun onTabChanged(isManually: Boolean, newIndex: Int) {
        // Only user tab switches re-run the current query, using the newly selected page type.
        // Programmatic changes do nothing, and so does the case with no query or no suggestion
        // presenter.
        if (isManually) {
            query?.let {
                suggestionPresenter?.apply {
                    val selectedType = pagerPresenter.currentSearchPageType
                    search(it, selectedType)
                }
            }
        }
    }

    override fun initPages() {
        // 搜索建议列表
        if (searchOption.showSuggestion()) {
            suggestionPresenter = SuggestionPresenter(context())
        }
        // 起始页
        startPagePresenter = StartPagePresenter(context(), searchOption)
        // 初始化结果页
        pagerPresenter.init(context(), supportFragmentManager)
        // 搜索栏声明和点击事件
        setupActionBar {
            // This block runs when the search bar's enter step finishes. If the activity is paused
            // at that moment, the load is skipped and onResume performs it later.
            callback = {
                val needExpand = !isPaused()
                if (needExpand) {
                    startPagePresenter.load()
                }
                needExpand
            }
            if (callback?.invoke() == true) {
                callback = null
            }
        }

        // For INTERACT the keyboard opens only after the guide is dismissed; for other types it
        // opens only if showKeyboard is set.
        val scrollTo: () -> Unit = { actionBarLayout?.let { KeyboardUtils.show(it) } }
        if (searchOption.type == SearchType.INTERACT) {
            showGuideDelayed(scrollTo)
        } else if (searchOption.showKeyboard) {
            scrollTo()
        }
    }

    override fun onResume() {
        super.onResume()
        // Completes a start-page load that was skipped while the activity was paused.
        if (callback?.invoke() == true) {
            callback = null
        }
    }

    private fun showGuideDelayed(next: () -> Unit) {
        // Does nothing until setupActionBar has assigned actionBarLayout. The guide is anchored to
        // the bar's edit text, and next is passed to onDismiss.
        actionBarLayout?.let { layout ->
            runDelayed({
                object : GuideTask(context()) {
                    override fun showGuide() {
                        GuideBuilder.create(layout.editText) {
                            radius(4f)
                            onDismiss(next)
                            text("试试搜索感兴趣的词汇，还有更多圈子等你发现")
                            offset(0, 25)
                        }.show()
                    }

                    override fun guideKey(): String {
                        return "user_guide_tip_topic_search_original_post"
                    }
                }.tryShow()
            }, 100)
        }
    }

    private fun setupActionBar(block: NightCallback) {
        val v = SearchActionBarLayout(context())
        v.setOnBackClickListener { onBackPressed() }
        // An empty or null hint falls back to the generic search string.
        val hint = if (TextUtils.isEmpty(searchOption.hint)) ResourceUtils.string(R.string.search) else searchOption.hint
        v.setup(hint, searchOption.barStyle)
        v.setOnQuerySubmitListener { onQuerySubmitted(it) }
        v.queryChanges().b {
            // Clearing the text resets query to null, so retyping the previous word searches it
            // again instead of being skipped as a duplicate.
            if (it.isEmpty()) {
                // 没有搜索内容了，展示起始页
                isShowingStartPage()
                query = null
                suggestionPresenter?.setVisible(false)
            } else {
                // 自动搜索
                suggestionPresenter?.apply {
                    val selectedType = pagerPresenter.currentSearchPageType
                    search(it, selectedType)
                } ?: search(it, false)
            }
        }.m()

        if (searchOption.type == SearchType.TOPIC_DISCOVER) {
            actionPresenter = SearchActionPresenter(v)
        }

        // Assigned before the enter callback runs, because the guide, search, focus handling and
        // finish read this field.
        actionBarLayout = v
        val toolbar = mToolbar
        if (toolbar != null) {
            // The bar, and the action presenter view if there is one, are added only when a
            // toolbar exists.
            toolbar.addView(v, Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            actionPresenter?.contentView()?.let { toolbar.addView(it, Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)) }
        }

        val callback = object : NightCallback {
            override fun call() {
                // The caller's block (the start-page load) runs first. A preset keyword is then
                // posted into the bar; without one, focus is dropped unless the keyboard was
                // requested.
                block.call()
                // 有预设关键词时填入搜索栏
                if (!searchOption.keyword.isNullOrEmpty()) {
                    v.post { v.setQuery(searchOption.keyword, true) }
                } else if (!searchOption.showKeyboard) {
                    v.clearFocus()
                }
            }
        }
        // With a transition, the callback waits for the end of the enter animation; otherwise it
        // is posted to run after layout.
        if (searchOption.withTransition) {
            actionBarLayout?.startEnterAnimation(callback)
        } else {
            actionBarLayout?.post { callback.call() }
        }
    }

    private fun onQuerySubmitted(query0: String) {
        // 重置query，重新执行搜索
        query = null
        search(query0, true)
    }

    private fun search(query0: String?, dismissKeyboard: Boolean) {
        // Example: after searching "cat", a query change to "cat" does nothing. With pendingIndex
        // 2 the search goes to tab 2 and pendingIndex returns to -1; with -1 it uses the pager's
        // current index.
        if (query0 != null && !TextUtils.equals(query0, query)) {
            // 隐藏搜索建议
            suggestionPresenter?.setVisible(false)
            // 隐藏起始页
            startPagePresenter.hide()
            // 更新搜索词
            query = query0
            // 如果请求搜索的分类索引不合法，则使用当前选中的分类索引
            val index = if (pendingIndex >= 0) pendingIndex else pagerPresenter.currentIndex()
            pagerPresenter.search(query0, dismissKeyboard, index)
            pendingIndex = -1
            if (dismissKeyboard) {
                actionBarLayout?.clearFocus()
            }
        }
    }

    fun expandSearchBar() {
        actionBarLayout?.setExpanded(true)
    }

    fun collapseSearchBar() {
        actionBarLayout?.setExpanded(false)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // 监听up事件，方便放弃焦点
        val upEvent = ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL
        val layout = actionBarLayout
        // Focus is cleared only on up or cancel below the toolbar bottom plus the tab height plus
        // a thin divider. Example: a bottom of 100, a tab of 48 and a divider of 1 need rawY above
        // 149.
        val statusBarHeight = ResourceUtils.dimen(R.dimen.tab_height) + resources.getDimensionPixelSize(R.dimen.divider_size_thin)
        val toolbarHeight = mToolbar?.bottom ?: 0
        // 点击在toolbar内不使其放弃焦点
        if (layout != null && upEvent && layout.hasFocus() && ev.rawY > toolbarHeight + statusBarHeight) {
            layout.clearFocus()
        }
        // The event is always passed on, whether or not focus was cleared.
        return super.dispatchTouchEvent(ev)
    }

    override fun onBackPressed() {
        // 有可能正在展示起始页，需要处理
        if (isShowingStartPage()) {
            // 隐藏 presenter
            hideActionPresenter()
            actionBarLayout?.setQuery(null, false)
        } else {
            super.onBackPressed()
        }
    }

    fun hideActionPresenter() {
        actionPresenter?.setVisible(false)
    }

    private fun isShowingStartPage(): Boolean {
        // Because of &&, startPagePresenter.show() is called only when the pager has a result, and
        // its return value decides the answer.
        return pagerPresenter.hasResult() && startPagePresenter.show()
    }

    private fun shouldKeepFocus(): Boolean =
            ::searchOption.isInitialized && searchOption.withTransition

    override fun onStop() {
        super.onStop()
        hideActionPresenter()
    }

    override fun isBackDisabled(): Boolean {
        // For TOPIC_MESSAGE, back is always reported as disabled.
        return searchOption.type == SearchType.TOPIC_MESSAGE || super.isBackDisabled()
    }

    override fun finish() {
        val finishBlock = {
            super.finish()
            actionBarLayout?.clearFocus()
        }
        // With a transition, the bar plays its exit animation first; then the activity finishes
        // and the window transition is suppressed.
        if (shouldKeepFocus()) {
            actionBarLayout?.startExitAnimation(NightCallback {
                finishBlock()
                // 不使用退出动画
                overridePendingTransition(0, 0)
            })
        } else {
            finishBlock()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val option = Navigator.parseSearchOption(intent)
        // New intents are ignored until the search bar exists.
        if (actionBarLayout == null) {
            return
        }
        option?.also {
            // Stores the tab index so that the next call to search uses it, then puts the keyword
            // into the bar.
            pendingIndex = it.tabIndex()
            actionBarLayout!!.setQuery(it.keyword, true)
        }
    }

    override fun getPageAdapter(): PageAdapter? =
            if (::pagerPresenter.isInitialized) pagerPresenter.pageAdapter() else null

    @Subscribe
    fun onEvent(event: SearchEvent) {
        // Only events targeted at this activity instance are handled.
        val v: SearchActionBarLayout? = if (event.target() == this) {
            actionBarLayout
        } else {
            null
        }
        v?.also {
            val link = event.item().link
            // An item without a link fills the bar with its word; an item with a link opens that
            // link instead.
            if (link.isNullOrEmpty()) {
                // 走默认逻辑
                it.setQuery(event.item().word, true)
            } else {
                // 触发跳转
                Navigator.openLink(context(), link)
            }
        }
    }
}
