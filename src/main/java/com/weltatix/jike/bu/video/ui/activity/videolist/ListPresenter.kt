/*
 * Builds a vertically paging video list inside the given container and exposes it to the player
 * host through the PlayerSurface calls. release() first takes a fresh PlayerCallback from the
 * factory, then builds the recycler view, snap helper, auto-play helper and adapter. The first
 * page comes from model.messages and later pages from model.loadMessages. When scrolling stops, a
 * scroll listener reports the first fully visible position. Play, stop and skip go through the
 * VideoAutoPlayHelper, while progress and item changes go to manager. Calls that touch
 * recyclerView or manager need release() to have run first.
 */
package com.weltatix.jike.bu.video.ui.activity.videolist

import android.graphics.Rect
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import com.weltatix.jike.R
import app.feed.menu.NestedItemAdapter
import app.feed.video.VideoAutoPlayHelper
import app.feed2.VideoItem
import app.topic.item.UnknownMessageItem
import app.video.controls.ReplayControl
import com.weltatix.jike.bu.video.ui.widget.VideoListRecyclerView
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.data.server.response.message.MessageListResponse
import io.reactivex.Observable
import player.MessageFeed
import player.PlayPosition
import player.PlayRequest
import player.PlayerCallback
import player.PlayerHost
import player.PlayerSurface
import video.preview.MediaPreviewParam

class ListPresenter(
    private val container: ViewGroup,
    private val root: PlayerHost,
    internal val model: MessageFeed,
    private val managerFactory: () -> PlayerCallback,
    private val pageListener: ((Int) -> Unit)?
) : PlayerSurface {
    private lateinit var recyclerView: VideoListRecyclerView
    private lateinit var adapter: UnknownMessageItem
    private var resumed = false
    private var currentIndex = 0
    private var live = true
    private var player: VideoAutoPlayHelper? = null

    private fun setupAdapter() {
        val adapter = VideoListAdapter()
        adapter.registerType(
            UgcMessage::class.java,
            NestedItemAdapter(R.layout.bu_video_item_list) { view, host -> VideoItemHolder(view, host, this) })
        this.adapter = adapter
    }

    private fun setupRecyclerView() {
        val ctx = container.context
        val recyclerView = object : VideoListRecyclerView(ctx) {
            // Each load-more request is passed straight to the model with the key the list holds.
            override fun getListWithLoadMoreKey2(loadMoreKey: Any?): Observable<MessageListResponse> {
                return model.loadMessages(loadMoreKey)
            }
        }
        this.recyclerView = recyclerView
        // Snapping makes a fling settle on a single item, so the position read on idle below is
        // one whole page.
        listeners.attachToRecyclerView(recyclerView)
        player = VideoAutoPlayHelper(recyclerView)
        // The data source payload is the key for the very first load-more call.
        recyclerView.loadMoreKey = model.dataSource.payload
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // 0: the list has come to rest
                if (newState == 0) {
                    val lm = recyclerView.layoutManager as LinearLayoutManager
                    // This is -1 when no item is fully visible, and that value is then stored and
                    // reported like any other.
                    val first = lm.findFirstCompletelyVisibleItemPosition()
                    // Only changes are reported: settling on 3 after 2 reports 3 once, and
                    // settling on 3 again reports nothing.
                    if (currentIndex != first) {
                        currentIndex = first
                        pageListener?.invoke(currentIndex)
                    }
                }
            }
        })
    }

    private fun initViews() {
        setupRecyclerView()
        setupAdapter()
        recyclerView.setAdapter(adapter)
        container.addView(recyclerView)
        // The first page shows the messages the model already holds, with no network load.
        recyclerView.onRefreshDone(model.messages)
        val index = model.dataSource.index
        (if (index > 0) index else null)?.let {
            recyclerView.scrollToPosition(it)
        }
    }

    override fun isReady(): Boolean {
        // This is false until release() has created the auto-play helper and a current holder
        // exists.
        return player?.findCurrentVh() != null
    }

    override fun setMuted(muted: Boolean) {
        recyclerView.setAlpha(if (muted) 1f else 0f)
    }

    override fun release() {
        // manager must be assigned before initViews, because binding a holder calls
        // presenter.manager.switchMode.
        manager = managerFactory.invoke()
        initViews()
    }

    override fun reload() {
        player?.playCurrentAuto()
    }

    override fun isActive(): Boolean {
        // This is true once the list has scrolled away from its top.
        return recyclerView.canScrollVertically(-1)
    }

    override fun prepare(item: VideoItem, offset: Float) {
        manager.setProgress(item, offset)
    }

    override fun getPlayPosition(): PlayPosition? {
        // This yields a position only when the current holder can auto-play and is visible, and
        // null otherwise.
        return player?.findCurrentVh()
            ?.takeIf { it.canAutoPlay() && it.isVisibleToUser() }
            ?.let { PlayPosition(it.item as VideoItem, it.w2hRatio) }
    }

    override fun getMediaState(): ReplayControl {
        return object : ReplayControl {
            override fun skip(offset: Int) {
                player!!.skip(offset)
            }

            override fun canSkip(index: Int): Boolean {
                return player!!.canSkip(index)
            }

            override val isAtEnd get() = player!!.isAtEnd
            override val duration get() = model.unreadCount
            override val nextInfoText get() = player!!.nextInfoText
        }
    }


    override fun cue(item: VideoItem, p1: Float) {
        manager.onPlayItemChanged(
                PlayRequest(
                        item,
                        p1,
                        MediaPreviewParam.Orientation.LANDSCAPE_LEFT,
                        true
                )
        )
    }

    override fun dismiss() {
        // More messages are requested here only when the source started from a single message.
        if (model.dataSource.isSingleMessage) {
            recyclerView.loadMore()
        }
    }

    override fun getBounds(): Rect {
        return Rect().apply { recyclerView.getGlobalVisibleRect(this) }
    }

    override fun pause() {
        player?.stop()
        resumed = false
    }

    override fun setFullscreen(p0: Boolean) {
        // The flag is set before playback starts, and p0 is passed on to the helper unchanged.
        resumed = true
        player?.play(p0)
    }

    override fun setVolume(volume: Float) {
        container.alpha = volume
    }

    override fun setIndex(index: Int) {
        recyclerView.scrollToPosition(index)
    }

    private val listeners = LinearSnapHelper()

    /**
     * This is assigned in release(), so reading it earlier throws.
     */
    internal lateinit var manager: PlayerCallback
    /**
     * VideoItemHolder sets this flag so the starting item is handed to manager only once.
     */
    internal var pending = false
}
