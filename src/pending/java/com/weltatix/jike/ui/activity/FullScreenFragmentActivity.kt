/*
 * Hosts a fragment the same way as RgFragHubActivity, but with no status bar, and hides the app
 * bar view after the base setup has placed the fragment.
 */
package com.weltatix.jike.ui.activity

import android.view.View
import butterknife.BindView
import com.weltatix.jike.R

class FullScreenFragmentActivity : RgFragHubActivity() {

    @BindView(R.id.layAppBar)
    lateinit var layAppBar: View


    override fun shouldShowStatusBar(): Boolean {
        return false
    }

    override fun setupContent() {
        super.setupContent()
        layAppBar.visibility = View.GONE
    }
}
