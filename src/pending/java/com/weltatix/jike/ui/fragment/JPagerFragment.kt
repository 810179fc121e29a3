/*
 * List fragment that sits in a pager, deferring its load under lazy loading until the page first
 * turns visible, and clearing its cache on view destruction.
 */
package com.weltatix.jike.ui.fragment

import com.weltatix.jike.view.widget.refresh.RefreshLayout

/**
 * 一个 pager 中的 list 页面
 */
abstract class JPagerFragment : JListFragment<RefreshLayout<*>>() {
    private var cache: HashMap<*, *>? = null

    override fun isStandalonePage(): Boolean {
        return false
    }

    override fun loadOnViewCreated(): Boolean {
        return !isLazyLoad()
    }

    override fun onUserVisibleChanged(visible: Boolean) {
        // Read before super runs, so the check below sees the state from before this change.
        val before = isUserVisible()
        super.onUserVisibleChanged(visible)
        // 第一次变为可见时加载数据
        if (visible && !before && listView != null) {
            loadData(!hasData(), true)
        }
    }

    fun clearCache() {
        cache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun isInPager(): Boolean {
        return true
    }

}
