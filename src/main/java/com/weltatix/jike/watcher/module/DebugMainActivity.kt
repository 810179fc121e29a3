/*
 * Hosts three searchable debug pages in a ViewPager driven by a bottom TabLayout, with a search
 * box in the toolbar. Selecting a tab moves the pager, and swiping a page moves the tab selection,
 * so the two stay in step. Submitted search text goes to whichever page the pager currently shows,
 * and closing the search sends an empty query to that same page. The pages are created once with
 * the activity and looked up by position in a shared map.
 */
package com.weltatix.jike.watcher.module

import android.os.Bundle
import android.view.Menu
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.weltatix.jike.library.mod_scaffold.CoreActivity
import com.weltatix.jike.core.listener.TabSelectionListener
import com.weltatix.jike.watcher.R
import com.weltatix.jike.watcher.ui.fragment.EventFragment
import com.weltatix.jike.watcher.module.base.SearchablePage
import com.weltatix.jike.watcher.module.log.LogFragment
import com.weltatix.jike.watcher.ui.fragment.NetworkFragment as HttpFragment

class DebugMainActivity : CoreActivity() {

  private lateinit var fragmentPagerAdapter: FragmentPagerAdapter
  private lateinit var tabLayout: TabLayout
  private lateinit var viewPager: ViewPager
  private lateinit var toolbar: Toolbar

  private val httpFragment = HttpFragment()
  private val eventFragment = EventFragment()
  private val logFragment = LogFragment()
  private var searchView: SearchView? = null

  /**
   * Keys must be exactly the pager positions 0 to 2, because the adapter's count is the map size
   * and both the adapter and the search callbacks look pages up by the current position.
   */
  private val fragments: HashMap<Int, SearchablePage> = hashMapOf(0 to httpFragment, 1 to eventFragment, 2 to logFragment)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_watcher_main)
    initViews()
  }

  private fun initViews() {
    initToolbar()
    // The tab layout is set up before the pager because initViewPager reads tabLayout, while the
    // tab listener touches viewPager only later, when a tab is selected.
    initTabLayout()
    initViewPager()
  }

  private fun initToolbar() {
    toolbar = findViewById(R.id.toolbar)
    setSupportActionBar(toolbar)
    supportActionBar?.title = "即刻小儿子"
  }

  private fun initTabLayout() {
    tabLayout = findViewById(R.id.bottom_tab_layout)
    tabLayout.addTab(tabLayout.newTab().setText("网络"))
    tabLayout.addTab(tabLayout.newTab().setText("事件"))
    tabLayout.addTab(tabLayout.newTab().setText("日志"))
    tabLayout.addOnTabSelectedListener(object : TabSelectionListener() {
      override fun onTabSelected(tab: TabLayout.Tab) {
        viewPager.currentItem = tab.position
      }
    })
  }

  private fun initViewPager() {
    viewPager = findViewById(R.id.lay_container)
    fragmentPagerAdapter = object : FragmentPagerAdapter(supportFragmentManager) {

      override fun getItem(position: Int): Fragment {
        // A position missing from the map throws at the non-null assertion.
        return fragments[position]!! as Fragment
      }

      override fun getCount() = fragments.size


    }
    viewPager.adapter = fragmentPagerAdapter
    viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
    // Posted so it runs after layout, when tabLayout has its measured height; the pager then gets
    // bottom padding equal to that height.
    tabLayout.post {
      viewPager.setPadding(viewPager.paddingLeft, viewPager.paddingTop, viewPager.paddingRight, tabLayout.height)
    }
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    val searchItem = menu.add("搜索")
    searchView = SearchView(this)
    searchItem.apply {
      actionView = searchView
      setShowAsAction(2/*MenuItem.SHOW_AS_ACTION_ALWAYS*/)
    }
    initSearchView()
    return super.onCreateOptionsMenu(menu)
  }

  private fun initSearchView() {
    searchView?.apply {
      setOnQueryTextListener(object : SearchView.OnQueryTextListener {
        // Returning false leaves typing to the SearchView's default handling; pages are searched
        // only on submit.
        override fun onQueryTextChange(newText: String): Boolean {
          return false
        }

        override fun onQueryTextSubmit(query: String): Boolean {
          fragments.getValue(viewPager.currentItem).search(query)
          return true
        }

      })
      setOnCloseListener(object : SearchView.OnCloseListener {
        // Returning true marks the close as handled, so after the page is reset with an empty
        // query, the view is collapsed, emptied and unfocused by hand here.
        override fun onClose(): Boolean {
          fragments.getValue(viewPager.currentItem).search("")
          onActionViewCollapsed()
          setQuery("", false)
          clearFocus()
          return true
        }

      })
    }
  }

  override fun finish() {
    super.finish()
    overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
  }
}
