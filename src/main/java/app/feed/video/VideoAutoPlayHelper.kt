/*
 * Plays the video of whichever feed item is alone on screen as the list scrolls, and preloads the
 * next data item. A scroll listener waits until the first and last visible positions are equal,
 * then hands that holder's item to the shared presenter through playCurrent. play() and stop()
 * toggle isActive, which gates the listener. currentVideoVh is the holder whose player is in use;
 * switching holders pauses the old one, and a detach subscription releases the holder once its
 * view leaves the window. skip and canSkip move one data item forward or back, and
 * sCurrentMediable is shared by every instance.
 */
package app.feed.video

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.feed.menu.NestedViewHolder
import app.feed2.VideoItem
import app.media.VideoUtils
import app.video.controls.ReplayControl
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.jakewharton.rxbinding3.view.detaches
import io.reactivex.disposables.Disposable
import video.player.VideoPresenterHolder

class VideoAutoPlayHelper(private val rv: RgRecyclerView<UgcMessage>) : ReplayControl {

    init {
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var lastPosition = RecyclerView.NO_POSITION

            // Example: scrolling from position 4 to 5, events while both are visible return early;
            // the first event with only 5 visible runs once, and later events at 5 return.
            // lastPosition is updated even while inactive, so that position is not replayed after
            // play() unless the list moves on.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val lm = rv.linearLayoutManager
                val lastFirst = lm.findFirstVisibleItemPosition()
                // handle each fully visible position only once
                if (lastFirst != lm.findLastVisibleItemPosition() || lastPosition == lastFirst) {
                    return
                }

                lastPosition = lastFirst
                if (!isActive) {
                    return
                }

                val currentVh = findCurrentVh()
                // When a different holder becomes current, the previous one gets resetLayout
                // before being replaced.
                if (currentVh != null && lastSelected != currentVh) {
                    lastSelected?.resetLayout()
                    lastSelected = currentVh
                }
                val cur = playCurrent { if (VideoUtils.shouldAutoPlay()) sCurrentMediable = it }
                // playCurrent has already handed the item to the presenter; startPlayback is only
                // called here when the list has more than one item.
                if (lm.itemCount > 1) {
                    cur?.startPlayback()
                }
            }
        })
    }

    /**
     * lastSelected is the holder whose layout is reset once another holder becomes current.
     */
    private var lastSelected: UgcVideoViewHolder? = null
    /**
     * currentVideoVh is the holder bound to the presenter; it is cleared only by releaseCurrent.
     */
    private var currentVideoVh: UgcVideoViewHolder? = null
    private var isActive: Boolean = false
    /**
     * disposable holds the detach subscription of currentVideoVh.
     */
    private var disposable: Disposable? = null

    override fun skip(direction: Int) {
        if (canSkip(direction)) {
            val adapter = rv.adapter
            // Example: the first visible position maps to data index 2 and direction is 1, so this
            // gives 3, which is converted back to an adapter position for scrolling.
            val index = adapter.positionToDataIndex(rv.linearLayoutManager.findFirstVisibleItemPosition()) + if (direction > 0) 1 else -1
            val position = adapter.dataIndexToPosition(index)
            rv.smoothScrollToPosition(position)
        }
    }

    /**
     * Example: with dataCount 5 and index 4, direction 1 gives 5 < 5, which is false. Direction 0
     * is always false, as is any direction when auto-play is off.
     */
    override fun canSkip(direction: Int): Boolean {
        if (VideoUtils.shouldAutoPlay()) {
            val adapter = rv.adapter
            val index = adapter.positionToDataIndex(rv.linearLayoutManager.findFirstVisibleItemPosition())
            return if (direction > 0) {
                index + 1 < adapter.dataCount
            } else {
                (direction < 0) && (index - 1 >= 0)
            }
        }
        return false
    }

    override val nextInfoText: String
        get() {
            if (!canSkip(1)) {
                return ""
            }
            return (rv.adapter.getItem(rv.linearLayoutManager.findFirstVisibleItemPosition() + 1) as UgcMessage).content
        }


    fun playCurrentAuto() {
        playCurrent(null)
    }

    /**
     * Returns null when no visible, attached video holder exists or it has no item. In that case
     * nothing is played and currentVideoVh is unchanged.
     */
    private fun playCurrent(onSetCurrent: ((VideoItem) -> Unit)?): UgcVideoViewHolder? {
        val videoVh = findCurrentVh()
            ?.takeIf { it.isVisibleToUser() && ViewCompat.isAttachedToWindow(it.itemView) }
            ?: return null

        val videoMediable = videoVh.item ?: return null
        val view = videoVh.player
        onSetCurrent?.invoke(videoMediable)
        val presenter = VideoPresenterHolder.instance
        presenter.playMediable(videoMediable, view)
        if (VideoUtils.isEnabled) {
            val adapter = rv.adapter
            // Preloads the data item after the first completely visible position. Example: data index 3 preloads item 4;
            // getOrNull means the last item preloads nothing.
            val index = adapter.positionToDataIndex(rv.linearLayoutManager.findFirstCompletelyVisibleItemPosition()) + 1
            if (index >= 0) {
                // preload the next item
                adapter.data.getOrNull(index)?.let {
                    presenter.preload(it)
                }
            }
        }
        // pauseCurrent must run before reassignment so it pauses the old holder and disposes the
        // old subscription. The filter skips the release if another holder has taken over by
        // detach time.
        if (currentVideoVh !== videoVh) {
            pauseCurrent(true)
            currentVideoVh = videoVh
            disposable = videoVh.itemView.detaches()
                    .filter { videoVh === currentVideoVh }
                    .subscribe { releaseCurrent(true) }
        }
        return videoVh
    }

    /**
     * True when the presenter already matches the current holder's item.
     */
    private fun shouldAutoPlay(): Boolean {
        val vh = findCurrentVh()
        return vh != null && VideoPresenterHolder.instance.isMatching(vh.item)
    }

    private fun pauseCurrent(isLayoutChange: Boolean) {
        currentVideoVh?.setAutoPlay(isLayoutChange)
        disposable?.dispose()
        disposable = null
    }

    /**
     * Does nothing when no holder is current; otherwise it also clears the shared
     * sCurrentMediable.
     */
    private fun releaseCurrent(isLayoutChange: Boolean) {
        currentVideoVh?.also {
            pauseCurrent(isLayoutChange)
            VideoPresenterHolder.instance.detachView(it.player)
            currentVideoVh = null
            sCurrentMediable = null
        }
    }

    /**
     * Returns null for NO_POSITION, for an unbound position, or for a holder that is not a
     * NestedViewHolder wrapping a UgcVideoViewHolder.
     */
    fun findCurrentVh(): UgcVideoViewHolder? {
        val lm = rv.linearLayoutManager
        return lm.findFirstVisibleItemPosition().takeIf { it != RecyclerView.NO_POSITION }
                ?.let { rv.findViewHolderForAdapterPosition(it) }
                ?.let { it as? NestedViewHolder }
                ?.getInnerHolder() as? UgcVideoViewHolder
    }


    /**
     * force skips both auto-play checks. isActive is set even when nothing plays, so later scrolls
     * can still trigger playback.
     */
    fun play(force: Boolean) {
        isActive = true
        if (force || shouldAutoPlay() || VideoUtils.shouldAutoPlay()) {
            playCurrent { if (VideoUtils.shouldAutoPlay()) sCurrentMediable = it }?.startPlayback()
        }
    }

    fun stop() {
        isActive = false
        releaseCurrent(false)
    }


    companion object {
        private var sCurrentMediable: VideoItem? = null

        /**
         * Compares with equals, not identity.
         */
        fun isCurrent(mediable: VideoItem): Boolean {
            return sCurrentMediable != null && sCurrentMediable == mediable
        }
    }
}
