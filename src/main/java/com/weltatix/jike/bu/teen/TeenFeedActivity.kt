/*
 * Hosts the teen-mode feed screen. Once the view binding exists, it hides the shared app bar and
 * puts a TeenFeedFragment into the container.
 */
package com.weltatix.jike.bu.teen

import android.view.View
import com.weltatix.jike.R
import com.weltatix.jike.library.mod_scaffold.databinding.ActivityFragmentBinding
import com.weltatix.jike.library.mod_scaffold.ui.binding.RgBindingActivity
import com.weltatix.jike.library.utils.arch.AppLifecycle

class TeenFeedActivity : RgBindingActivity<ActivityFragmentBinding>(ActivityFragmentBinding::inflate) {

    override fun ActivityFragmentBinding.onBindingCreated() {
        layoutAppbar.layAppBar.visibility = View.GONE

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, TeenFeedFragment())
            .commit()
    }

    /**
     * super.onBackPressed() is never called, so the back key only runs AppLifecycle.finishAll().
     */
    override fun onBackPressed() {
        AppLifecycle.finishAll()
    }
}
