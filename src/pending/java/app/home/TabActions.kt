/*
 * Binds long-press shortcuts to feed tabs. Each public method wraps bindTab with one navigation
 * action. A long press runs the action, then selects the tab after a delay, and a plain click only
 * selects it.
 */
package app.home

import app.account2.AccountService
import app.core.JikeRouter
import app.init.ServiceRegistry
import app.letter.LetterActions
import app.notification.stats.NotificationStatsService
import highlight.UrlBuilder
import app.util.ContextUtils
import com.google.android.material.tabs.TabLayout

object TabActions {

    private fun bindTab(tabs: TabLayout, pos: Int, actions: () -> Unit) {
        // Does nothing when there is no tab at pos or the tab has no custom view.
        val tab = tabs.getTabAt(pos) ?: return
        tab.customView?.let {
            it.setOnLongClickListener {
                actions.invoke()
                // After 500 ms the tab is selected if it still is not, so the long-pressed tab
                // ends up current even after navigating away.
                it.postDelayed({
                    if (!tab.isSelected) {
                        tab.select()
                    }
                }, 500)
                // Returning true consumes the long press, so no click follows it.
                true
            }
            it.setOnClickListener { tab.select() }
        }
    }

    fun bindOpenSearchTab(tabs: TabLayout, pos: Int) {
        bindTab(tabs, pos) {
            JikeRouter.openMyCollects(tabs.context)
        }
    }

    fun bindNewPostTab(tabs: TabLayout, pos: Int) {
        bindTab(tabs, pos) {
            val context = tabs.context
            val service = ServiceRegistry.getService(AccountService::class)
            val notification = ServiceRegistry.getService(NotificationStatsService::class)
            val letter = ServiceRegistry.getService(LetterActions::class)
            // Sponsor accounts open the letter inbox; all others open the notification list.
            if (service.user4.isSponsor) {
                letter.openInbox(context)
            } else {
                notification.openNotificationList(context)
            }
        }
    }

    fun bindSearchHintTab(tabs: TabLayout, pos: Int) {
        bindTab(tabs, pos) {
            val activity = ContextUtils.getActivity(tabs.context)
            val url = activity.getString(com.weltatix.jike.R.string.search_hint_tab)
            // Builds a search URL from the string resource, marked as coming from a tab and opened
            // without animation.
            val targetUrl = UrlBuilder.createBuilder().hint(url).fromTab().animate(false).build()

            JikeRouter.openSearch(activity, targetUrl)
        }
    }
}
