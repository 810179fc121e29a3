/*
 * An activity base that builds its screen from a ViewBinding factory instead of a layout resource.
 * initViews inflates the binding, makes its root the content view, looks for a toolbar by id and
 * then hands the binding to the subclass hook onBindingCreated. getBinding works only between
 * initViews and onDestroy.
 */
package com.weltatix.jike.library.mod_scaffold.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar

import com.weltatix.jike.library.mod_scaffold.R
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity

import androidx.viewbinding.ViewBinding

abstract class RgBindingActivity<T : ViewBinding>(private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> T) :
    RgActivity() {

    private var binding: T? = null

    /**
     * Always 0 because the content comes from the binding; final so subclasses cannot supply a
     * layout id.
     */
    final override fun getLayoutResId() = 0

    final override fun initViews() {
        super.initViews()
        // No parent and attach false: the root is attached only by setContentView.
        binding = bindingInflater(layoutInflater, null, false).also {
            setContentView(it.root)
        }
        // The safe cast gives null when no view has this id or it is not a Toolbar, so
        // setupToolbar is skipped and the field becomes null.
        val toolbar = getBinding().root.findViewById<View>(R.id.toolbar) as? Toolbar
        toolbar?.let { setupToolbar(it) }
        this.toolbar = toolbar

        // Runs last so the hook sees the content view and toolbar already in place.
        getBinding().onBindingCreated()
    }

    protected fun getBinding(): T {
        // Throws NullPointerException before initViews or after onDestroy.
        return binding!!
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropped so the activity no longer holds the view tree.
        binding = null
    }

    protected abstract fun T.onBindingCreated()
}
