/*
 * Hosts CareTopicFragment inside the frame of the shared layout and adds a search action. The
 * search screen is started for a result with requestCode. When it returns OK with data, that data
 * becomes this activity's own result and the activity closes.
 */
package com.weltatix.jike.bu.care.topic

import android.app.Activity
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import com.weltatix.jike.R
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import ui.binding.RelativeFrameBinding
import app.delegate.unsafeLazy
import app.core.JikeRouter
import highlight.UrlBuilder
import app.util.StatusBarUtils

class CareTopicActivity : RgActivity() {

    /**
     * Resolved on first access, which must come after the layout is set, since BindingLoader reads
     * the content frame.
     */
    private val bindingLazy = unsafeLazy(BindingLoader(this))
    private val binding: RelativeFrameBinding get() = bindingLazy.value as RelativeFrameBinding
    private val requestCode = 233

    override fun getLayoutResId(): Int = R.layout.layout_cardless_fragment

    override fun initViews() {
        super.initViews()
        StatusBarUtils.applyTopMargin(binding.frame)
        supportFragmentManager.beginTransaction().replace(R.id.frame, CareTopicFragment()).commit()

        title = "热门圈子"
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(R.string.search)
            .setIcon(R.drawable.ic_action_search)
            .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS)
            .setOnMenuItemClickListener(::onSearchMenuClick)
        return super.onCreateOptionsMenu(menu)
    }

    private fun onSearchMenuClick(item: MenuItem): Boolean {
        val currentActivity = activity
        val option = UrlBuilder
            .createBuilder(UrlBuilder.SearchType.CARE_TOPIC)
            .enableSearch(true)
            .hint(activity.getString(R.string.search_input_hint_circle))
            .build()
        // Passing requestCode makes the search result arrive in onActivityResult.
        JikeRouter.openSearch(currentActivity, option, requestCode)
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled search, or one with no data, leaves this screen open.
        if (requestCode == this.requestCode) {
            if (data != null && Activity.RESULT_OK == resultCode) {
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }
    }
}
