/*
 * Hosts a hub page with the app bar hidden and no light status bar.
 */
package com.weltatix.jike.component.navigator

import android.view.View

class FullScreenFragmentActivity : RgFragHubActivity() {

    override fun shouldUseLightStatusBar() = false

    override fun initViews() {
        super.initViews()
        binding.appbar.root.visibility = View.GONE
    }
}
