/*
 * Shows a two-column grid of live rooms for one topic, paged through LiveApi.topicLiveRooms with a
 * load-more key. setArguments takes the topic id from the "id" argument before any view exists.
 * setupViews then builds the list, its adapter, spacing and status-bar padding, and either loads
 * the first page or closes the host activity. The same topic id is reported as TOPIC content
 * detail under the LIVE_LISTS page name.
 */
package com.weltatix.jike.bu.main.ui.topicdetail.fragment

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import pn.LiveApi
import base.BindingRecyclerFragment
import com.ralrero.jike.proto.ContentType
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.databinding.FragmentTopicLivesBinding
import com.weltatix.jike.library.data.server.meta.live.LiveRoom
import com.weltatix.jike.library.data.server.response.live.LiveRoomListResponse
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import app.page.ContentInfo
import app.util.StatusBarUtils
import bt.DensityUtils
import ro.SpaceItemDecoration

class TopicLiveListFragment : BindingRecyclerFragment<FragmentTopicLivesBinding>(FragmentTopicLivesBinding::inflate) {

    private var topicId = ""

    override fun setArguments(bundle: Bundle?) {
        super.setArguments(bundle)
        val id = bundle?.getString("id", "")
        // A missing or empty "id" leaves topicId empty; setupViews then finishes the host activity,
        // which is not attached yet here.
        if (!id.isNullOrEmpty()) topicId = id
    }

    override fun refreshList() {
        recyclerView().refreshData()
    }

    override fun setupViews(binding: FragmentTopicLivesBinding) {
        attachRecyclerView(object : LoadMoreKeyRecyclerView<LiveRoom, LiveRoomListResponse>(rgActivity()) {
            override fun createLayoutManager(): RecyclerView.LayoutManager = createGridLayoutManager(2)

            // The key supplied by LoadMoreKeyRecyclerView is passed through unchanged together
            // with topicId, so each page is fetched for the same topic.
            override fun getListWithLoadMoreKey2(firstPageKey: Any?) = LiveApi.topicLiveRooms(topicId, firstPageKey)
        })
        attachAdapter(LiveRoomAdapter())

        // Side padding is the global edge minus the per-item spacing that SpaceItemDecoration adds
        // below. For example, a 32px edge with 5dp equal to 10px gives 22px of side padding.
        val globalPadding = DensityUtils.dimenToPx(recyclerView().context, R.dimen.padding_global_edge)
        val interSpacing = DensityUtils.dpToPx(recyclerView().context, 5)
        val horizontalPadding = globalPadding - interSpacing
        recyclerView().run {
            // Without this, items would be clipped at the padding instead of scrolling through it.
            clipToPadding = false
            adapter = listAdapter()
            setPadding(horizontalPadding, globalPadding, horizontalPadding, paddingBottom)
            addItemDecoration(SpaceItemDecoration(interSpacing, right = interSpacing, bottom = interSpacing * 2))
        }

        binding.scrollLayout.setRecyclerView(recyclerView())
        binding.scrollLayout.isEnabled = true

        binding.root.run {
            // Only the top padding changes, to the status bar height, so the back button and the
            // list start below the status bar.
            setPadding(paddingLeft, StatusBarUtils.getStatusBarHeight(), paddingRight, paddingBottom)
        }

        binding.btnBack.setOnClickListener {
            rgActivity().finish()
        }

        // The first page loads only after the adapter, padding and scrollLayout are set up; without
        // a topic id the host activity finishes instead.
        if (topicId.isEmpty()) rgActivity().finish() else refreshList()
    }

    override fun defaultPageName() = PageName.LIVE_LISTS

    /**
     * If no id arrived, this reports an empty content id, although the activity is already
     * finishing by then.
     */
    override fun getPageDetailInfo() = ContentInfo.create(topicId, ContentType.TOPIC)

}
