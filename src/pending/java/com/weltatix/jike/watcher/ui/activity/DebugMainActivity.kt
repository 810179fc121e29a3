/*
 * Hosts a two-page debug screen with a bottom tab bar and a ViewPager kept in step, plus a toolbar
 * search box that forwards text to the page currently shown. onCreate sets up the toolbar, then
 * the tabs, then the pager. The tabs come first because the pager's page-change listener and its
 * padding both read tabLayout. Both pages are SearchFragment instances, so every query goes
 * through the same search call whichever page is visible.
 */
package com.weltatix.jike.watcher.ui.activity

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.SearchView
import android.support.v7.widget.Toolbar
import android.view.Menu

import com.weltatix.jike.core.CoreActivity
import com.weltatix.jike.core.listener.SimpleOnTabSelectedListener
import com.weltatix.jike.watcher.R
import com.weltatix.jike.watcher.ui.fragment.EventFragment
import com.weltatix.jike.watcher.ui.fragment.NetworkFragment
import com.weltatix.jike.watcher.ui.fragment.SearchFragment

class DebugMainActivity : CoreActivity() {

    private lateinit var toolbar: Toolbar
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager
    private lateinit var fragmentPagerAdapter: FragmentPagerAdapter
    private var searchView: SearchView? = null

    private val networkFragment = NetworkFragment()
    private val eventFragment = EventFragment()

    /**
     * Keys must match the tab order in initTabs. getItem and the search listeners look pages up by
     * viewPager.currentItem, so a position without a key throws, through !! in getItem and through
     * getValue in the search listeners.
     */
    private val fragments = hashMapOf<Int, SearchFragment>(
        0 to networkFragment,
        1 to eventFragment
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_watcher_main)
        initViews()
    }

    private fun initViews() {
        initToolbar()
        initTabs()
        initViewPager()
    }

    private fun initToolbar() {
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.a("即刻小儿子")
    }

    private fun initTabs() {
        tabLayout = findViewById(R.id.bottom_tab_layout)
        tabLayout.a(tabLayout.newTab().a("网络"))
        tabLayout.a(tabLayout.newTab().a("事件"))
        // The listener touches viewPager only when a tab is selected, which is why it can be
        // registered before initViewPager assigns that lateinit field.
        tabLayout.a(object : SimpleOnTabSelectedListener {
            override fun a(tab: TabLayout.Tab) {
                viewPager.currentItem = tab.position
            }
        })
    }

    private fun initViewPager() {
        viewPager = findViewById(R.id.lay_container)
        fragmentPagerAdapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int) = fragments[position]!!

            override fun getCount(): Int = fragments.size
        }
        viewPager.adapter = fragmentPagerAdapter
        // Together with the tab listener above, this syncs both ways: swiping a page moves the tab
        // indicator, and tapping a tab moves the pager.
        viewPager.a(TabLayout.TabLayoutOnPageChangeListener(tabLayout))

        // Keep the last page content above the bottom tab bar
        tabLayout.post {
            // post defers the read until the tab bar has been laid out; read directly here, its
            // height would not be measured yet.
            viewPager.setPadding(0, 0, 0, tabLayout.height)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.search_view, menu)
        searchView = menu?.findItem(R.id.menu_search)?.actionView as SearchView
        initSearchView()
        return super.onCreateOptionsMenu(menu)
    }

    private fun initSearchView() {
        searchView?.let { searchView ->
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun b(query: String): Boolean {
                    return false
                }

                override fun a(query: String): Boolean {
                    // Only the page current at this moment receives the query; the other page
                    // keeps whatever filter it had before.
                    fragments.getValue(viewPager.currentItem).search(query)
                    return true
                }
            })
            // Closing the search view clears the current page's filter
            searchView.setOnCloseListener {
                fragments.getValue(viewPager.currentItem).search("")
                searchView.onActionViewCollapsed()
                // Passing false empties the text without submitting it, so the query listener is
                // not called again with the empty string.
                searchView.setQuery("", false)
                searchView.clearFocus()
                // Returning true marks the close as handled, so SearchView skips its default close
                // handling and the manual collapse above replaces it.
                true
            }
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }
}
