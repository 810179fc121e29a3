/*
 * A debug screen that lists the build files returned by RxJenkins. In onViewCreated it creates the
 * RecyclerView in code and adds it to the container from the layout. It then subscribes to
 * RxJenkins.list() and passes each emitted list to JenkinsAdapter.setData, with the subscription
 * bound to the fragment's lifecycle.
 */
package com.weltatix.jike.business.debug.ui.jenkins

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.model.api.RxJenkins
import com.weltatix.jike.ui.fragment.BaseFragment
import com.weltatix.jike.helper.ViewHelper
import app.rxlifecycle.bindObservable as bindLifecycle

class DebugJenkinsFragment : BaseFragment() {
    @BindView(R.id.lay_container)
    lateinit var layContainer: ViewGroup

    private lateinit var jenkinsRecyclerView: RecyclerView
    private val jenkinsAdapter = JenkinsAdapter()
    override fun getTitle() = getString(R.string.activity_debug_jenkins)

    override fun getLayoutId() = R.layout.layout_container_with_action_bar
    override fun onViewCreated(view: View) {
        ViewHelper.adjustContainer(layContainer)
        jenkinsRecyclerView = RecyclerView(requireContext())
        jenkinsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        jenkinsRecyclerView.adapter = jenkinsAdapter
        layContainer.addView(jenkinsRecyclerView)

        // Each emission replaces the adapter's whole contents rather than adding to them.
        RxJenkins.list().doOnNext { jenkinsAdapter.setData(it) }
                .bindLifecycle(fragment())
                .subscribe()
    }
}
