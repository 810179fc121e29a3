/*
 * Standalone page for the user's topics that reuses MyTopicsFragment's list, adds a search action
 * to the options menu and places a lock icon in the host toolbar. setupView creates and adds the
 * lock icon. It then starts a coroutine on the view lifecycle that collects
 * accountService.preferencesFlow through LockVisibilityCollector. Because lockView is assigned
 * before the collection is launched, the collector never reads it uninitialized.
 */
package com.weltatix.jike.bu.main.ui.mytopics

import app.account2.AccountService
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import android.content.Context
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.component.navigator.RgFragHubActivity
import com.weltatix.jike.library.data.server.meta.user.UserPreferences
import app.core.JikeRouter
import highlight.UrlBuilder
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.init.ServiceRegistry

class MyTopicAllFragment : MyTopicsFragment() {

    private val accountService: AccountService by lazy { ServiceRegistry.requireService() }
    private lateinit var lockView: View

    init {
        // Runs at construction, after the parent's controller field is initialized and before any
        // view is set up.
        controller.setCustomEnabled(true)
    }

    override fun setupView(view: View) {
        super.setupView(view)

        // Needed for onCreateOptionsMenu below to be called for this fragment.
        setHasOptionsMenu(true)

        //添加 lock
        lockView = createLockIcon(requireContext())
        // Throws through !! when no host activity is found or it has no toolbar.
        RgFragHubActivity.findHostActivity(this)?.toolbar!!.addView(lockView)

        // Scoped to the view lifecycle, so collection is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            accountService.preferencesFlow.collect(LockVisibilityCollector(this@MyTopicAllFragment))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val item = menu.add(R.string.search)
            .setIcon(R.drawable.ic_search)
            .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
            .setOnMenuItemClickListener {
                openTopicSearch(it)
            }
        (requireActivity() as RgGenericActivity<*>).syncMenuItemIconColor(item)
    }

    override fun getPageTitle() = "我的圈子"

    private fun createLockIcon(context: Context): View {
        return ImageView(context).apply {
            setImageResource(R.drawable.ic_private)
            layoutParams = Toolbar.LayoutParams(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER_VERTICAL)
        }
    }

    private fun openTopicSearch(menuItem: MenuItem): Boolean {
        // Restricted to subscribed topics, with the input focused on open; returning true marks
        // the click as handled.
        val search = UrlBuilder.createBuilder(UrlBuilder.SearchType.TOPIC)
            .subscribedOnly(true)
            .autoFocus(true)
            .build()
        JikeRouter.openSearch(requireContext(), search)
        return true
    }

    /**
     * MyTopicsFragment reads these two flags in canDisplay and scrollRecyclerToTop.
     */
    override fun isStandalonePage() = true

    override fun isScrollToTopEnabled() = true

    override fun defaultPageName() = PageName.MY_TOPICS

    /**
     * 隐藏 / 展示 锁
     */
    private class LockVisibilityCollector(
        private val fragment: MyTopicAllFragment
    ) : FlowCollector<UserPreferences> {

        override suspend fun emit(value: UserPreferences) {
            // true shows the lock; false uses GONE, so the icon takes no toolbar space.
            val visible = value.privateTopicSubscribe
            fragment.lockView.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
