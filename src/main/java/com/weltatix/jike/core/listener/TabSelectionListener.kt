package com.weltatix.jike.core.listener

import com.google.android.material.tabs.TabLayout

/**
 * A tab listener for callers that only act on selection.
 */
abstract class TabSelectionListener : TabLayout.OnTabSelectedListener {
    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
