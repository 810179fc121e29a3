/*
 * Binds a Fragment's current view through ViewBinder on first read and caches the result, then
 * clears the cache when the view lifecycle ends, so the next read binds the fragment's new view.
 */
package com.weltatix.jike.library.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import app.util.ViewBinder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * 专为Fragment设计的ViewBinding委托属性。
 * Fragment视图销毁时清空绑定。
 *
 * @property clazz 要绑定的 [ViewBinding] 实现类。
 */
class FragmentViewBindingDelegate<T : ViewBinding>(private val clazz: Class<T>) : ReadOnlyProperty<Fragment, T>, DefaultLifecycleObserver {
    private var binding: T? = null

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return binding ?: run {
            ViewBinder.bind(clazz, thisRef.requireView()).also {
                binding = it
                // The observer is added to the view lifecycle, not the fragment's, so onDestroy
                // runs each time the view is torn down.
                thisRef.viewLifecycleOwner.lifecycle.addObserver(this)
            }
        } ?: throw IllegalStateException("must use binding between onCreate and onDestroy")
    }

    override fun onDestroy(owner: LifecycleOwner) {
        binding = null
    }
}
