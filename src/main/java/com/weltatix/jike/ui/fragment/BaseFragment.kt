package com.weltatix.jike.ui.fragment

import android.view.View
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import page.BasePage

/**
 * Base of the Kotlin-era pages that the fragment hub hosts: a page names its title and layout, gets
 * its bound views, then sets them up in onViewCreated(View).
 */
abstract class BaseFragment : BasePage() {

    /** The hub's title for the page; null leaves the hub's own. */
    open fun getTitle(): String? = null

    override fun getPageTitle(): String = getTitle() ?: ""

    open fun onViewCreated(view: View) {
    }

    final override fun onViewReady(rootView: View) {
        ButterKnife.bind(this, rootView)
        onViewCreated(rootView)
    }

    /** The page as the owner its streams are bound to. */
    fun fragment(): Fragment = this

    fun baseActivity(): RgGenericActivity<*> = getCoreActivity()
}
