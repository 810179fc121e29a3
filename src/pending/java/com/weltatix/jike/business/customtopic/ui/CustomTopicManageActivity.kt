package com.weltatix.jike.business.customtopic.ui

import androidx.fragment.app.Fragment
import com.weltatix.jike.R
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity

class CustomTopicManageActivity : RgActivity() {

    override fun getLayoutResId() = R.layout.activity_custom_topic_manage

    override fun initViews() {
        // The fragment is cast to Fragment for the transaction. replace swaps out anything
        // already in lay_container.
        val fragment = CustomTopicManageFragment()
        supportFragmentManager.beginTransaction()
                .replace(R.id.lay_container, fragment as Fragment)
                .commit()
    }
}
