/*
 * Story screen base: after the scaffold's view setup it styles the window with both flags false,
 * and it skips the parent's initWindow entirely.
 */
package com.weltatix.jike.bu.story.ui

import android.annotation.SuppressLint
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import theme.WindowStyler

abstract class StoryThemeActivity : RgActivity() {

    override fun initViews() {
        super.initViews()
        WindowStyler.styleWindow(this, false, false)
    }

    @SuppressLint("MissingSuperCall")
    override fun initWindow() {
        // do nothing
    }

}
