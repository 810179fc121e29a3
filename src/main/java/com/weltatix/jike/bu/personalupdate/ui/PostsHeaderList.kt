/*
 * An RgRecyclerView of StoryFeed items whose LinearLayoutManager is set to horizontal, so the
 * presenter's story list scrolls sideways rather than vertically.
 */
package com.weltatix.jike.bu.personalupdate.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weltatix.jike.library.data.server.meta.story.StoryFeed
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView

class PostsHeaderList(context: Context) : RgRecyclerView<StoryFeed>(context) {
    override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context).apply {
        orientation = RecyclerView.HORIZONTAL
    }
}
