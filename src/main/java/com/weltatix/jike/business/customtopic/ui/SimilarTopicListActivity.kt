package com.weltatix.jike.business.customtopic.ui

import android.content.Intent
import android.view.ViewGroup
import butterknife.ButterKnife
import com.weltatix.jike.R
import com.weltatix.jike.data.customtopic.BotBean
import com.weltatix.jike.library.data.server.meta.customtopic.CustomTopic
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import com.weltatix.jike.model.api.RxCustomTopic
import com.weltatix.jike.view.JRecyclerView
import io.reactivex.Observable

/**
 * Written for this project from its opener (the custom topic edit screen's similar-topics hint, through
 * Navigator.startSimilarTopics) and its binder: the custom topics other than "topicId" that already bring in what the
 * "bots" being set up would, as the server finds them; a tap on one opens it.
 */
class SimilarTopicListActivity : RgGenericActivity<CustomTopic>() {

    lateinit var layContainer: ViewGroup

    private var topicId: String? = null
    private var bots: List<BotBean> = emptyList()

    override fun isValidIntent(intent: Intent): Boolean {
        topicId = intent.getStringExtra("topicId")
        bots = intent.getParcelableArrayListExtra<BotBean>("bots") ?: return false
        return true
    }

    override fun getLayoutResId(): Int = R.layout.layout_container_with_action_bar

    override fun initViews() {
        ButterKnife.bind(this)
        val list = object : JRecyclerView<CustomTopic>(this@SimilarTopicListActivity) {
            override fun fetchData(offset: Int): Observable<List<CustomTopic>> =
                RxCustomTopic.listSimilarTopics(topicId, bots).map { it.data }

            override fun canLoadMore() = false
        }
        list.adapter = CustomTopicAdapter(R.layout.list_item_custom_topic)
        layContainer.addView(list)
        list.reload()
    }
}
