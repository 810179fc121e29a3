package com.weltatix.jike.business.customtopic.ui

import androidx.fragment.app.Fragment
import com.weltatix.jike.R
import com.weltatix.jike.ui.activity.RgActivity

class CustomTopicManageActivity : RgActivity() {

    override fun getLayoutId() = R.layout.activity_custom_topic_manage

    override fun getPageName() = "CT_MANAGE"

    override fun setupViews() {
        // The inherited field is cast to Fragment for the transaction. replace swaps out anything
        // already in lay_container.
        fragment = TopicManageFragment()
        supportFragmentManager.beginTransaction()
                .replace(R.id.lay_container, fragment as Fragment)
                .commit()
    }
}
