/*
 * Runs a search screen: a search bar placed in the toolbar feeds typed text either to a suggestion
 * presenter or straight into a search, a start page shows until a search runs, and a tabbed pager
 * shows the results. isValidIntent must run before initViews, because it assigns searchOption and
 * pagerPresenter, which nearly every later method reads. Submitted queries go through searchFor,
 * while typed changes go through the bar's change stream. currentQuery blocks repeat searches for
 * the same text, and pageIndex carries a one-shot tab position from a new intent into the next
 * search.
 */
package com.weltatix.jike.bu.search.ui

import android.content.Intent
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import binding.FrameContainerBinding
import com.weltatix.jike.R
import com.weltatix.jike.bu.search.ui.suggestion.SearchSuggestionPresenter
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import com.weltatix.jike.library.widget.guide.GuideTip
import com.weltatix.jike.view.widget.SearchActionBarLayout
import app.delegate.unsafeLazy
import functional.Action
import highlight.UrlBuilder
import holder.SuggestionEntry
import org.greenrobot.eventbus.Subscribe
import app.page.PageTracked
import prompt.PromptGuide
import route.Navigator
import app.core.JikeRouter
import app.rxlifecycle.bindObservable
import search.startpage.SearchPageSwitcher
import app.util.KeyboardUtils
import app.util.StatusBarUtils
import app.util.StringResUtils
import app.util.ViewBinder

open class SearchActivity : RgActivity() {

    /**
     * Read from the launching intent; it decides animation, suggestions, hint, preset keywords,
     * focus and back behaviour.
     */
    private lateinit var searchOption: UrlBuilder
    private lateinit var pagerPresenter: SearchPagerPresenter
    private var actionBarLayout: SearchActionBarLayout? = null
    /**
     * -1 means no requested tab; onNewIntent sets it, and the next performSearch uses it once and
     * then resets it.
     */
    private var pageIndex: Int = -1
    private lateinit var startPageSwitcher: SearchPageSwitcher
    /**
     * Retried on every onResume until it returns true, so showing the start fragment can wait
     * until the activity is valid again.
     */
    private var resumeAction: (() -> Boolean)? = null

    /**
     * Binds the first child of the content view, so it can only be read after the layout is set;
     * earlier access fails on the !!.
     */
    private val binding: FrameContainerBinding by unsafeLazy {
        ViewBinder.bind(FrameContainerBinding::class.java, (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)!!)
    }

    private val isActionBarEnabled: Boolean
        get() = searchOption.animated

    private var currentQuery: String? = null
    private var suggestionPresenter: SearchSuggestionPresenter? = null

    override fun shouldObserveKeyboard(): Boolean {
        return true
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_frame_container
    }

    override fun setupToolbar(toolbar: Toolbar) {
        toolbar.setOnClickListener {
            refreshList(null)
        }
        toolbar.setContentInsetsAbsolute(0, 0)
        StatusBarUtils.applyToolbarInset(toolbar)
    }

    override fun initWindow() {
        super.initWindow()
        StatusBarUtils.applyTopMargin(findViewById<View>(R.id.layContainer))
    }

    /**
     * Always accepts the intent; it is used here to create searchOption and the pager presenter
     * before the views are built.
     */
    override fun isValidIntent(intent: Intent): Boolean {
        searchOption = JikeRouter.getSearchOption(this.intent)
        pagerPresenter = SearchPagerPresenter(activity, searchOption)
        pagerPresenter.observeLifecycle(this)
        return true
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        JikeRouter.getSearchOption(intent)?.let { searchOption ->
            actionBarLayout ?: return
            pageIndex = searchOption.initialPosition()
            actionBarLayout!!.setQueryText(searchOption.keywords, true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Cleared only after it succeeds, so a failed attempt is repeated on the next resume.
        if (resumeAction?.invoke() == true) {
            resumeAction = null
        }
    }

    override fun initViews() {
        // With no suggestion presenter, typed text triggers a search directly instead of updating
        // suggestions.
        if (searchOption.hasSuggestion()) {
            suggestionPresenter = SearchSuggestionPresenter(activity)
        }

        startPageSwitcher = SearchPageSwitcher(activity, searchOption)
        val tab = binding.layTabViewPager.tabs
        val pager = binding.layTabViewPager.pager
        pagerPresenter.setup(tab, pager, supportFragmentManager)

        // Runs once the bar has appeared; it tries to show the start fragment at once and keeps
        // the action for onResume if the activity is not valid yet.
        setupActionBar {
            resumeAction = {
                if (!isActivityInvalid()) {
                    startPageSwitcher.showSearchFragment()
                    true
                } else {
                    false
                }
            }
            if (resumeAction?.invoke() == true) {
                resumeAction = null
            }
        }

        val openKeyboard = {
            actionBarLayout?.let { KeyboardUtils.showKeyboardDelayed(it.editText) }
            Unit
        }

        // Topic-pick searches show a one-time guide tip over the field and open the keyboard when
        // the tip is dismissed; other types open it only when autoFocus is set.
        when (searchOption.type) {
            UrlBuilder.SearchType.TOPIC_PICK -> {
                openKeyboardDelayed(openKeyboard)
            }
            else -> {
                if (searchOption.autoFocus) {
                    openKeyboard()
                }
            }
        }
    }

    private fun openKeyboardDelayed(openKeyboard: () -> Unit) {
        // No guide is shown if the search bar was never created; the tip is posted 100 ms later.
        val actionBarLayout = actionBarLayout ?: return
        postDelayed({
            object : PromptGuide(activity) {
                override fun showGuide() {
                    GuideTip.with(actionBarLayout.editText) {
                        cornerRadius(4f)
                        onDismiss(openKeyboard)
                        text("\u8bd5\u8bd5\u641c\u7d22\u611f\u5174\u8da3\u7684\u8bcd\u6c47\uff0c\u8fd8\u6709\u66f4\u591a\u5708\u5b50\u7b49\u4f60\u53d1\u73b0")
                        offset(0, 25)
                    }.show()
                }

                /**
                 * Key under which PromptGuide tracks this guide for tryShow.
                 */
                override fun guideKey(): String {
                    return "user_guide_tip_topic_search_original_post"
                }
            }.tryShow()
        }, 100)
    }

    override fun ensurePresenter(): PageTracked? {
        // Page tracking follows whichever fragment is visible: the start page's while it shows,
        // otherwise the pager's current tab.
        return if (startPageSwitcher.isShowing()) {
            startPageSwitcher.currentFragment
        } else {
            pagerPresenter.currentFragment
        }
    }

    override fun hasCustomPageName(): Boolean {
        return searchOption.type == UrlBuilder.SearchType.TOPIC_MESSAGE || super.hasCustomPageName()
    }

    private fun setupActionBar(endCallback: Action) {
        val actionBarLayout = SearchActionBarLayout(activity)
        actionBarLayout.setOnBackClickListener { onBackPressed() }
        // A null or empty hint falls back to the search string resource.
        val hint = searchOption.hint.takeUnless { it.isNullOrEmpty() } ?: StringResUtils.getStringById(R.string.search)
        actionBarLayout.applyHint(hint, searchOption.hintEnabled)
        actionBarLayout.setOnQuerySubmitListener { query ->
            searchFor(query)
        }
        actionBarLayout.queryChanges()
                .doOnNext { query ->
                    if (query.isEmpty()) {
                        dismissSearchResults()
                        currentQuery = null
                        suggestionPresenter?.toggleSuggestions(false)
                        return@doOnNext
                    }
                    // performSearch runs only when the safe call yields null, as when no
                    // suggestion presenter exists.
                    suggestionPresenter?.updateQuery(query, pagerPresenter.currentQuery()) ?: performSearch(query, false)
                }
                .bindObservable(activity)
                .subscribe()

        this.actionBarLayout = actionBarLayout
        toolbar?.addView(actionBarLayout, Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        // The keywords are posted so the bar is laid out before the text is set; without keywords,
        // focus is dropped unless autoFocus is set.
        val animEndCallback = Action {
            endCallback.call()
            val text = searchOption.keywords
            if (!text.isNullOrEmpty()) {
                actionBarLayout.post {
                    actionBarLayout.setQueryText(searchOption.keywords, true)
                }
            } else if (!searchOption.autoFocus) {
                this.actionBarLayout?.clearFocus()
            }
        }
        // Without animation, the callback is still posted so that it runs after the bar has been
        // added to the toolbar.
        if (isActionBarEnabled) {
            this.actionBarLayout?.animateIn(animEndCallback)
        } else {
            actionBarLayout.post {
                animEndCallback.call()
            }
        }
    }

    override fun onPageScrolled(currentPageVisible: Boolean, position: Int) {
        // Re-sends the current query to the suggestions when the page becomes visible again.
        if (currentPageVisible) {
            currentQuery?.let { suggestionPresenter?.updateQuery(it, pagerPresenter.currentQuery()) }
        }
    }

    /**
     * True only when the pager had results to clear and the start page was hidden and is now
     * shown.
     */
    private fun dismissSearchResults(): Boolean {
        if (pagerPresenter.clearResults()) {
            if (startPageSwitcher.showIfHidden()) {
                return true
            }
        }
        return false
    }

    override fun finish() {
        val finishAction = {
            super.finish()
            actionBarLayout?.clearFocus()
            Unit
        }
        // With the animated option, finishing waits for the bar's exit animation and turns off the
        // window transition.
        if (!isActionBarEnabled) {
            finishAction()
            return
        }

        actionBarLayout?.animateOut(Action {
            finishAction()
            overridePendingTransition(0, 0)
        })
    }

    override fun onBackPressed() {
        // Back is consumed only if keepResultsOnBack is false and results were dismissed; for
        // example, with results shown it returns to the start page and empties the field instead
        // of closing.
        if (searchOption.keepResultsOnBack || !dismissSearchResults()) {
            super.onBackPressed()
        } else {
            actionBarLayout?.setQueryText(null, false)
        }
    }

    /**
     * 先清空当前查询词，使重复提交相同的关键词时也会重新查询。
     */
    private fun searchFor(query: String) {
        currentQuery = null
        performSearch(query, true)
    }

    /**
     * Null text and text equal to currentQuery are ignored. For the tab, pageIndex 2 searches on
     * tab 2 and then resets to -1; with -1 the pager's current position is used.
     */
    private fun performSearch(query: String?, fromUser: Boolean) {
        if (query == null) {
            return
        }
        if (!TextUtils.equals(query, currentQuery)) {
            // 收起搜索建议
            suggestionPresenter?.toggleSuggestions(false)

            // 隐藏起始页
            startPageSwitcher.hideStartPage()

            currentQuery = query
            pagerPresenter.searchTab(query, fromUser, if (pageIndex >= 0) pageIndex else pagerPresenter.currentPosition())
            pageIndex = -1
            // Only explicit submits take focus from the bar; typed searches leave it in place.
            if (fromUser) {
                actionBarLayout?.clearFocus()
            }
        }
    }

    fun showSearchBar() {
        actionBarLayout?.setExpanded(true)
    }

    fun hideSearchBar() {
        actionBarLayout?.setExpanded(false)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val actionUp = MotionEvent.ACTION_UP
        val actionCancel = MotionEvent.ACTION_CANCEL
        // On finger lift or cancel, focus is cleared when the touch lies below the toolbar bottom
        // plus a threshold built from the search_bar_height and margin_8 resources; for example,
        // with a bottom of 150 and a threshold of 120, only touches below 270 clear it.
        if (ev.actionMasked == actionUp || ev.actionMasked == actionCancel) {
            val clearFocusThreshold = StringResUtils.getColorById(R.dimen.search_bar_height).plus(resources.getDimensionPixelSize(R.dimen.margin_8))
            val toolbarPos = toolbar?.bottom ?: 0
            actionBarLayout?.let {
                if (it.hasFocus() && ev.rawY > toolbarPos + clearFocusThreshold) {
                    it.clearFocus()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Only handles suggestion events whose payload is this activity: a non-empty link opens that
     * URL, and otherwise the word goes into the query field.
     */
    @Subscribe
    fun onEvent(event: SuggestionEntry) {
        actionBarLayout ?: return
        if (event.payload == this@SearchActivity) {
            val link = event.topic.link
            if (link.isNullOrEmpty()) {
                actionBarLayout!!.setQueryText(event.topic.word, true)
            } else {
                Navigator.openUrl(activity, link)
            }
        }
    }
}
