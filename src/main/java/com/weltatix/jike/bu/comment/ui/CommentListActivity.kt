/*
 * Provides a base screen for comment lists built on the main_screen layout, exposing lazily bound
 * views to subclasses. The binding wraps the first child of the window's content view, so the lazy
 * view fields depend on the layout being set. onCreate then caps input length from the app config.
 * Subclasses attach a header section and call loadPendingOrRefresh. That method loads the next
 * page only when the list sits near the top, and defers the load to onResume if the screen is
 * paused.
 */
package com.weltatix.jike.bu.comment.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import com.weltatix.jike.R
import com.weltatix.jike.component.input.InputLayout
import com.weltatix.jike.library.data.server.meta.type.message.Comment
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout
import app.limit.AppConfig
import ui.binding.MainScreenBinding
import app.delegate.lazyBinding
import app.comment.input.CommentInputOptions
import app.comment.input.CommentSectionController
import app.init.ServiceRegistry
import app.share10.ShareHost
import app.util.StatusBarUtils
import app.util.ViewBinder

abstract class CommentListActivity : RgGenericActivity<Comment>() {
    /**
     * Throws if the content view has no child, so this must not be read before the layout is set.
     */
    protected val binding: MainScreenBinding by lazyBinding {
        val container = findViewById<View>(android.R.id.content) as? ViewGroup
        ViewBinder.bind(MainScreenBinding::class.java, container?.getChildAt(0)!!)
    }
    /**
     * Fails with a cast error unless the input layout's option view is a CheckBox.
     */
    protected val optionCheckBox by lazy {
        binding.inputLayout.optionView as CheckBox
    }
    @Suppress("UNCHECKED_CAST")
    protected val refreshLayout: PullRefreshLayout<Comment> by lazy { binding.refreshLayout as PullRefreshLayout<Comment> }
    /**
     * The mention target provider is installed once, on first access; it resolves the current user
     * through ShareHost each time it is asked.
     */
    protected val inputLayout: InputLayout by lazy {
        binding.inputLayout.apply {
            setMentionTargetProvider { ServiceRegistry.requireService(ShareHost::class).loadCurrentUser(context) }
        }
    }
    protected val titleView: TextView by lazy { binding.titleText }
    protected val listHelper = CommentInputOptions(this)
    /**
     * The header section of the list, once the screen has attached one.
     */
    protected var headerSection: CommentSectionController.HeaderSection? = null
        private set

    /**
     * Set when a load was requested while the screen was not resumed; onResume clears it before
     * loading, so the deferred load runs once.
     */
    private var loadPending: Boolean = false

    protected fun attachSection(section: CommentSectionController.HeaderSection) {
        headerSection = section
    }

    override fun getLayoutResId(): Int {
        return R.layout.main_screen
    }

    override fun initViews() {
    }

    override fun initWindow() {
        super.initWindow()
        StatusBarUtils.applyTopMargin(this.findViewById<View>(R.id.layContainer))
    }

    override fun shouldObserveKeyboard(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inputLayout.setMaxChCount(AppConfig.current().base.contentMaxLength.comment)
    }

    override fun onPause() {
        super.onPause()
        inputLayout.clearFocus()
    }

    override fun onResume() {
        super.onResume()
        if (loadPending) {
            loadPending = false
            loadNextPage()
        }
    }

    protected fun loadPendingOrRefresh() {
        if (activityRecyclerView.isNearTop) {
            if (isResumed) {
                loadNextPage()
            } else {
                loadPending = true
            }
        }
    }

    override fun getPageIndexBase(): Int {
        return inputLayout.heightWithoutShadow
    }
}
