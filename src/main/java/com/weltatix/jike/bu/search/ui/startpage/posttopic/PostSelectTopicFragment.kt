/*
 * Shows recommended topics a post can be filed under, fetched page by page from
 * TopicApi.listRecommendedTopics. Each page request first gets location parameters from
 * OriginalPostApi. It then builds a request map from extra parameters taken from a sticky
 * ParamsHolder event, the paging key, the coordinates and the device time zone. When showNoneTopic
 * is true, Topic.NONE is inserted at the top of the first page.
 */
package com.weltatix.jike.bu.search.ui.startpage.posttopic

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import app.api.OriginalPostApi
import app.api.TopicApi
import app.common.BusManager
import app.route.ParamsHolder
import co.LayoutContainerBinding
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.search.ui.registerTopicTypes
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import com.weltatix.jike.library.utils.FragmentViewBindingDelegate
import feed2.SectionAdapter
import io.reactivex.ObservableSource
import io.reactivex.Observable
import search.startpage.BaseSearchFragment
import java.util.TimeZone

class PostSelectTopicFragment(private val showNoneTopic: Boolean = true) : BaseSearchFragment() {

    private class TopicAdapter : SectionAdapter() {
        override fun getItemMargin(): Int = 0
        override fun isLoadingEnabled(): Boolean = false
    }

    /**
     * Filled in onHandleIntent and copied on every request, so entries added here reach every
     * later page load.
     */
    private val extraParams = mutableMapOf<String, Any>()

    private val binding: LayoutContainerBinding by FragmentViewBindingDelegate(LayoutContainerBinding::class.java)
    override fun getLayoutId(): Int =
        R.layout.layout_container
    override fun defaultPageName(): PageName = PageName.POST_SELECT_TOPIC

    override fun onHandleIntent(intent: Intent) {
        super.onHandleIntent(intent)
        // Adds the sticky event's params and overwrites any keys already present; with no sticky
        // event or null params nothing is added.
        extraParams += BusManager.getStickyEvent(ParamsHolder::class.java)?.params.orEmpty()
    }

    override fun onViewReady(rootView: View) {
        val topicAdapter = TopicAdapter()
        topicAdapter.registerTopicTypes()

        val topicRecyclerView = object : LoadMoreKeyRecyclerView<TypeNeo, TypeNeoListResponse>(coreActivity) {
            override fun getListWithLoadMoreKey2(loadMoreKey: Any?): Observable<TypeNeoListResponse> {
                return requestTopics(loadMoreKey)
            }
        }.apply {
            setAdapter(topicAdapter)
        }
        layContainer.addView(topicRecyclerView)
        topicRecyclerView.refreshData()
    }

    val layContainer: ViewGroup
        get() = binding.layContainer

    private fun requestTopics(loadMoreKey: Any?): Observable<TypeNeoListResponse> {
        // flatMap issues one topic request for each location emission, and doOnNext edits each
        // response before the list receives it.
        return OriginalPostApi.getLocationParams()
                .flatMap { buildRequestParams(loadMoreKey, it) }
                .doOnNext { appendNoneTopic(loadMoreKey, it) }
    }

    private fun buildRequestParams(loadMoreKey: Any?, coordParams: Map<String, Any>): ObservableSource<TypeNeoListResponse> {
        // Copies extraParams so that the per-request keys below are never written back into the
        // shared map.
        val params = HashMap(extraParams)
        loadMoreKey?.let { params["loadMoreKey"] = it }
        // An empty location map leaves the coord key out of the request.
        if (coordParams.isNotEmpty()) {
            params["coord"] = coordParams
        }
        // Example: a default zone id of Asia/Shanghai adds localTimezone = Asia/Shanghai, while an
        // empty id adds nothing.
        TimeZone.getDefault().id.takeIf { it.isNotEmpty() }?.let { params["localTimezone"] = it }
        return TopicApi.listRecommendedTopics(params)
    }

    private fun appendNoneTopic(loadMoreKey: Any?, response: TypeNeoListResponse) {
        // A null key marks the first page, so the NONE entry is inserted once at index 0 and not
        // again on load more.
        if (loadMoreKey == null && showNoneTopic) {
            response.data.add(0, Topic.NONE)
        }
    }
}
