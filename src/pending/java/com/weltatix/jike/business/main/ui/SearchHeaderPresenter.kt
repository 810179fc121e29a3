/*
 * Drives the search bar at the top of one tab, chosen by tabIndex (0 for home, 1 for discover).
 * The constructor binds the views, registers on the event bus and wires the click, so its owner
 * must call unregister to balance that registration. A click opens search using the hint text
 * currently shown. SearchHintEvent replaces that hint with the tab's configured value.
 */
package com.weltatix.jike.business.main.ui

import android.app.Activity
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.b.a.b.RxView
import com.weltatix.jike.R
import com.weltatix.jike.business.main.ui.event.SearchHintEvent
import com.weltatix.jike.business.search.option.SearchOption
import com.weltatix.jike.core.da.view.DaLinearLayout
import com.weltatix.jike.core.util.ResourceUtils
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.global.bus.RgEventBus
import com.weltatix.jike.track.Tracker
import com.weltatix.jike.widget.view.ViewStyler
import org.greenrobot.eventbus.Subscribe

class SearchHeaderPresenter(view: View, activity: Activity, private val tabIndex: Int) {

    @BindView
    lateinit var laySearch: DaLinearLayout

    @BindView
    lateinit var tvSearchHint: TextView

    init {
        ButterKnife.bind(this, view)
        RgEventBus.register(this)
        setupSearchClick(activity)
    }

    private fun setupSearchClick(activity: Activity) {
        ViewStyler.withBackground(R.color.jike_search_background)
            .corner(8f)
            .applyTo(laySearch)
        RxView.c(laySearch)
            .b {
                Tracker.send(
                    Tracker.event("toolbar_search", searchTabName))
                val hint = tvSearchHint.text.toString()
                val option = SearchOption.createBuilder()
                    .keyword(hint)
                    .defaultTab()
                    .autoSearch(ResourceUtils.getString(R.string.search_hint_tab) != hint)
                    .build()
                Navigator.openSearch(activity, option)
                // Zero resources for both arguments turn off the activity transition animation.
                activity.overridePendingTransition(0, 0)
            }
            .m()
    }

    private val searchTabName: String
        get() = when (tabIndex) {
            0 -> "tabbar_home"
            1 -> "tab_discover"
            else -> "tab_unknown"
        }

    fun unregister() {
        RgEventBus.unregister(this)
    }

    @Subscribe
    fun onEvent(e: SearchHintEvent) {
        // Tab indexes other than 0 and 1 reset the hint to the default string. A null configured
        // hint shows as empty text.
        val hint = when (tabIndex) {
            0 -> e.config.homeTab
            1 -> e.config.discoverTab
            else -> ResourceUtils.getString(R.string.search_hint_tab)
        }
        tvSearchHint.text = hint ?: ""
    }
}
