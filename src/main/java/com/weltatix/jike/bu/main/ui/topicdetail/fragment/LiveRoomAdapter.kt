package com.weltatix.jike.bu.main.ui.topicdetail.fragment

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import adapter.BaseLoadMoreAdapter
import app.collections.FeedHost
import app.image2.ImageLoader
import app.ui.holder2.ItemExposureHolder
import app.util.inflate
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.live.LiveRoom

/** A topic's live rooms: each shows the room's picture, its title and its host's name. */
class LiveRoomAdapter : BaseLoadMoreAdapter<LiveRoomAdapter.LiveRoomViewHolder, LiveRoom>(LiveRoomViewHolder::class.java) {

    override fun createItemViewHolder(parent: ViewGroup): LiveRoomViewHolder =
        LiveRoomViewHolder(parent.context.inflate(R.layout.item_live_recommend, parent), this)

    class LiveRoomViewHolder(itemView: View, host: FeedHost<*>) : ItemExposureHolder<LiveRoom>(itemView, host) {

        override fun bindItem(oldItem: LiveRoom?, newItem: LiveRoom, position: Int) {
            ImageLoader.forContext(itemView.context).load(newItem.livePicture?.picUrl).into(itemView.findViewById<ImageView>(R.id.liveCover))
            itemView.findViewById<TextView>(R.id.liveTitle).text = newItem.title
            itemView.findViewById<TextView>(R.id.liveUserName).text = newItem.user.screenName()
        }
    }
}
