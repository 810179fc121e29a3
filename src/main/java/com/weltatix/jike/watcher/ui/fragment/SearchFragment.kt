/*
 * Base for fragments that reload their content through a keyword search, where an empty keyword
 * acts as a full refresh. Subclasses call setupViews once their views exist. It registers a
 * broadcast receiver for the subclass's refresh action, and onDestroy unregisters it.
 */
package com.weltatix.jike.watcher.ui.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils

import com.weltatix.jike.core.CoreFragment
import com.weltatix.jike.core.util.GlobalBroadcastUtil
import com.weltatix.jike.watcher.module.base.SearchablePage

abstract class SearchFragment : CoreFragment(), SearchablePage {

    abstract override fun search(keyword: String)

    open fun getRefreshAction(): String = ""

    protected fun refresh() {
        search("")
    }

    /**
     * call this method after init views
     */
    open fun setupViews() {
        registerReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        receiver?.let {
            GlobalBroadcastUtil.unregisterSafely(requireContext(), it)
        }
    }

    private var receiver: BroadcastReceiver? = null
    private fun registerReceiver() {
        // An empty action, which is the default, skips registration, so receiver stays null and
        // onDestroy has nothing to unregister.
        if (!TextUtils.isEmpty(getRefreshAction())) {
            receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    refresh()
                }
            }
            GlobalBroadcastUtil.registerSafely(requireContext(), receiver!!, IntentFilter().also {
                it.addAction(getRefreshAction())
            })
        }
    }

}
