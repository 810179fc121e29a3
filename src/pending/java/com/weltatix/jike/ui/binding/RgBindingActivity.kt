/*
 * Base activity that builds its screen from a ViewBinding inflater passed to the constructor, with
 * getLayoutRes fixed at 0. setupContent inflates the binding, sets it as content, hands any
 * Toolbar found under R.id.toolbar to the toolbar hooks, and then calls onBindingCreated. The
 * binding is cleared in onDestroy, so getBinding throws NullPointerException before setupContent
 * or after destruction.
 */
package com.weltatix.jike.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.weltatix.jike.R
import com.weltatix.jike.ui.activity.RgActivity

abstract class RgBindingActivity<T : ViewBinding>(private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> T) : RgActivity() {
    private var binding: T? = null

    final override fun getLayoutRes() = 0

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    final override fun setupContent() {
        super.setupContent()

        // The null parent and false attachToRoot leave attaching to setContentView.
        binding = bindingInflater(layoutInflater, null, false)
        setContentView(binding!!.root)

        val toolbar = binding!!.root.findViewById<View>(R.id.toolbar) as? Toolbar
        if (toolbar != null) {
            initToolbar(toolbar)
        }

        // setToolbar gets the lookup result even when it is null, which happens when no view has
        // that id or the view is not a Toolbar.
        setToolbar(toolbar)
        onBindingCreated(binding!!)
    }

    protected abstract fun onBindingCreated(binding: T)

    protected fun getBinding(): T {
        return binding!!
    }
}
