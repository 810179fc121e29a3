package com.weltatix.jike.business.customtopic.ui

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.weltatix.jike.R
import com.weltatix.jike.data.client.ClientData
import com.weltatix.jike.ui.activity.JActivity

class CustomTopicManageActivity : JActivity<ClientData>() {

    lateinit var mTvToolbarAction: TextView

    override fun getLayoutId() = R.layout.activity_custom_topic_manage

    override fun onCreateWithLayout(savedInstanceState: Bundle?) {
        // The fragment is cast to Fragment for the transaction. replace swaps out anything
        // already in lay_container.
        val fragment = CustomTopicManageFragment()
        supportFragmentManager.beginTransaction()
                .replace(R.id.lay_container, fragment as Fragment)
                .commit()
    }

    /** The create-new item was tapped: the list's fragment checks the credit. */
    fun onCreateNewTopicClick() {
        (supportFragmentManager.findFragmentById(R.id.lay_container) as CustomTopicManageFragment).onCreateClick()
    }
}
