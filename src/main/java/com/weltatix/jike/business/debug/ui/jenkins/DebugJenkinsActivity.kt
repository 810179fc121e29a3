/*
 * A debug screen that lists whatever RxJenkins.list() emits. It builds a RecyclerView in code,
 * adds it to lay_container and hands each emission to JenkinsAdapter.setData. Container insets are
 * applied to lay_container through ViewHelper.adjustContainer after the base handling.
 */
package com.weltatix.jike.business.debug.ui.jenkins

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.data.client.ClientData
import com.weltatix.jike.model.api.RxJenkins
import com.weltatix.jike.ui.activity.JActivity
import com.weltatix.jike.helper.ViewHelper

class DebugJenkinsActivity : JActivity<ClientData>() {

    @BindView(R.id.lay_container) lateinit var mLayContainer: ViewGroup

    private lateinit var mJenkinsRecyclerView: RecyclerView
    /**
     * The adapter is created with the activity, so it is attached before any data arrives.
     */
    private val adapter: JenkinsAdapter = JenkinsAdapter()

    override fun getLayoutId(): Int {
        return R.layout.layout_container_with_action_bar
    }

    override fun onCreateWithLayout(savedInstanceState: Bundle?) {
        super.onCreateWithLayout(savedInstanceState)

        mJenkinsRecyclerView = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
        }
        mJenkinsRecyclerView.adapter = this.adapter
        // Added without layout params, so the container's default params apply.
        mLayContainer.addView(mJenkinsRecyclerView)

        // doOnNext does the work; subscribe() only starts the stream.
        RxJenkins.list().doOnNext {
            this.adapter.setData(it)
        }.subscribe()
    }

    override fun applyContainerInsets() {
        super.applyContainerInsets()
        ViewHelper.adjustContainer(mLayContainer)
    }
}
