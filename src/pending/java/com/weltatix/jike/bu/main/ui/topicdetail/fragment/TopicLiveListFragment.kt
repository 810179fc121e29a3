package com.weltatix.jike.bu.main.ui.topicdetail.fragment

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import api.LiveApi
import base.BindingRecyclerFragment
import com.ralrero.jike.proto.ContentType
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.databinding.FragmentTopicLivesBinding
import com.weltatix.jike.library.data.server.meta.live.LiveRoom
import com.weltatix.jike.library.data.server.response.live.LiveRoomListResponse
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import decoration.GridSpacingDecoration
import res.DensityUtils
import track.PageTarget
import views.StatusBarUtils

class TopicLiveListFragment : BindingRecyclerFragment<FragmentTopicLivesBinding>(FragmentTopicLivesBinding::inflate) {

    private lateinit var topicId: String

    override fun setArguments(bundle: Bundle?) {
        val id = bundle?.getString("id", "")
        // A missing or empty "id" finishes the host activity and leaves topicId unset; being
        // lateinit, it throws if read afterwards.
        if (id.isNullOrEmpty()) rgActivity().finish() else topicId = id
    }

    override fun refreshList() {
        recyclerView().refresh()
    }

    override fun setupViews(binding: FragmentTopicLivesBinding) {
        attachRecyclerView(object : LoadMoreKeyRecyclerView<LiveRoom, LiveRoomListResponse>(rgActivity()) {
            override fun createLayoutManager(): RecyclerView.p_2 = gridLayoutManager(2)

            override fun requestPage(firstPageKey: Any?) = LiveApi.topicLiveRooms(topicId, firstPageKey)
        })
        attachAdapter(LiveRoomAdapter())

        // Side padding is globalPadding minus interSpacing. For example, 16px minus 10px (5dp at
        // density 2) gives 6px.
        val globalPadding = DensityUtils.dimenPixelSize(recyclerView().context, R.dimen.padding_global_edge)
        val interSpacing = DensityUtils.dpToPxInt(recyclerView().context, 5)
        val horizontalPadding = globalPadding - interSpacing
        recyclerView().run {
            // Items can scroll into the padded area instead of being clipped at it.
            clipToPadding = false
            adapter = listAdapter()
            setPadding(horizontalPadding, globalPadding, horizontalPadding, paddingBottom)
            addItemDecoration(GridSpacingDecoration(interSpacing, 0, interSpacing, interSpacing * 2))
        }

        binding.scrollLayout.setRecyclerView(recyclerView())
        binding.scrollLayout.setActive(true)

        binding.root.run {
            // The top padding matches the status bar height, which keeps the back button and list
            // below it.
            setPadding(paddingLeft, StatusBarUtils.statusBarHeight(), paddingRight, paddingBottom)
        }

        binding.btnBack.setOnClickListener {
            rgActivity().finish()
        }

        // The first page loads only after the adapter, padding and scrollLayout are set up.
        refreshList()
    }

    override fun getTrackType() = PageName.LIVE_LISTS

    override fun getPageTarget() = PageTarget.create(topicId, ContentType.TOPIC)

}
