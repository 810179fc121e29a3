/*
 * Shows the play queue as RecyclerView rows and tracks which entry is current. The list comes from
 * RadioModeManager, and entries that are removed or pushed out go back to it through saveMedia.
 * currentMedia falls back to EMPTY_MEDIA, which indexOfCurrent reports as -1 while it is not in
 * the list. play sets the current entry, and enqueue and playAdjacent both place themselves
 * relative to it; playback changes reach other code as a MediaContextHolder posted on BusManager.
 */
package app.media.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.BusManager
import app.logging.LogForest
import app.logging.withTag
import app.media.state.MediaContextHolder
import com.jakewharton.rxbinding2.view.RxView as RxViews
import collections.replace
import com.weltatix.jike.bu.media.domain.MediaContext
import com.weltatix.jike.bu.media.domain.MediaParam
import com.weltatix.jike.library.data.server.meta.Audio
import media.playback.MediaPlayerHolder
import media.playback.RadioModeManager

/**
 * 提供对音频的展示和控制
 */
class MediaAdapter : RecyclerView.Adapter<MediaItemViewHolder>() {

    companion object {
        /**
         * Stands for "nothing current"; play and playAdjacent check for it by equality.
         */
        private val EMPTY_MEDIA = MediaContext(Audio(), MediaParam())
    }

    private val logger = LogForest.withTag("MediaPlugin")

    // 播放队列
    private var mediaList: MutableList<MediaContext> = RadioModeManager.mediaList

    // 当前播放的音频
    private var currentMedia: MediaContext = MediaPlayerHolder.getPlayer().media ?: EMPTY_MEDIA

    /**
     * Inserts item right after the current entry, moving it if it is already queued. Example:
     * [A,B,C] with B current and a full queue; enqueuing D drops A to saveMedia, leaving [B,C],
     * then inserts D at 0+1, giving [B,D,C]. With no current entry the item goes to index 0.
     */
    fun enqueue(item: MediaContext) {
        if (currentMedia == item) return
        val contains = mediaList.contains(item)
        // 队列已满且不包含该音频时移除队首音频
        if (RadioModeManager.isFull() && !contains) {
            RadioModeManager.saveMedia(mediaList.removeAt(0))
        }
        if (contains) {
            mediaList.remove(item)
        }
        // The old copy is removed before indexOfCurrent is read, so the insert index reflects the
        // shortened list.
        mediaList.add(indexOfCurrent() + 1, item)
        notifyDataSetChanged()
        RadioModeManager.removeMedia(item)
    }

    private var onPlayListener: ((MediaContext) -> Unit)? = null

    private var onQueueEnd: (() -> Unit)? = null

    override fun getItemCount(): Int {
        return mediaList.size
    }

    fun isSingleItem() = mediaList.size == 1

    fun play(item: MediaContext, playing: Boolean) {
        // A pause of the current item keeps it current, so playAdjacent can still step from it.
        if (currentMedia == item) return
        val index = mediaList.indexOf(item)
        if (index < 0) return
        if (!playing) {
            // Calling with playing false for a different item clears the current entry, so no row
            // shows as playing.
            val oldIndex = indexOfCurrent()
            currentMedia = EMPTY_MEDIA
            notifyItemChanged(oldIndex)
            return
        } else {
            val lastMedia = currentMedia
            currentMedia = item
            notifyItemChanged(mediaList.indexOf(lastMedia))
            notifyItemChanged(index)
            logger.info { "notifyPlay: ${item.audio.title} index:[${indexOfCurrent()}] message: [${item.param.mediaId}]" }
        }
        mediaList.getOrNull(indexOfCurrent() + 1)?.let {
            logger.info { "nextMedia to play: ${it.audio.title}  message: [${it.param.mediaId}]" }
        }
    }

    override fun onBindViewHolder(holder: MediaItemViewHolder, position: Int) {
        val item = mediaList[position]
        val isPlaying = indexOfCurrent() == position
        logger.info { "onBindView: ${item.audio.title} isPlaying:[$isPlaying] current:[${currentMedia.audio.title}]" }
        holder.bind(item, isPlaying)

        // 注册点击事件
        RxViews.clicks(holder.closeExpandView).subscribe {
            logger.info { "onRemove: ${item.audio.title} bindPos:[$position] dataPos:[${mediaList.indexOf(item)}]" }
            val switchMedia = removeMedia(item)
            if (switchMedia != null) {
                if (isPlaying) {
                    BusManager.post(MediaContextHolder(switchMedia))
                }
            } else {
                onQueueEnd?.invoke()
            }
        }

        RxViews.clicks(holder.itemView).subscribe {
            onPlayListener?.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaItemViewHolder {
        return MediaItemViewHolder(parent)
    }

    fun clear2(isClearAudioList: Boolean) {
        if (isClearAudioList) {
            mediaList.clear()
            RadioModeManager.clearAll()
        }
        currentMedia = EMPTY_MEDIA
        notifyDataSetChanged()
    }

    fun indexOfCurrent(): Int = mediaList.indexOf(currentMedia)

    fun setOnPlayListener(listener: ((MediaContext) -> Unit)?) {
        onPlayListener = listener
    }

    fun setOnQueueEnd(listener: (() -> Unit)?) {
        onQueueEnd = listener
    }

    /**
     * 播放队列中的上一首或下一首
     */
    fun playAdjacent(isNext: Boolean, singlePlay: Boolean = false): MediaContext? {
        if (currentMedia == EMPTY_MEDIA) return null
        // Example: [A,B,C] with C current and isNext gives index 3, which is out of range, so
        // without singlePlay it wraps to A. With singlePlay it stays null unless RadioModeManager
        // is not idle, and then it is A.
        val index = indexOfCurrent() + if (isNext) 1 else -1
        var item = mediaList.getOrNull(index)
        // 顺序播放
        if (!singlePlay && item == null) item = if (isNext) {
            mediaList.firstOrNull()
        } else {
            mediaList.lastOrNull()
        }
        // 处理特殊状况
        if (item == null && !RadioModeManager.isIdle()) {
           item = mediaList.firstOrNull()
        }
        if (item != null) {
            play(item, true)
            BusManager.post(MediaContextHolder(item))
        } else {
            onQueueEnd?.invoke()
        }
        return item
    }

    fun replaceQueue(mediaList: List<MediaContext>) {
        // The list must not be empty, because first() throws on an empty one.
        this.currentMedia = mediaList.first()
        BusManager.post(MediaContextHolder(mediaList.first()))
        this.mediaList.replace(mediaList)
        notifyDataSetChanged()
    }

    fun restoreQueue() {
        // A non-idle RadioModeManager resumes its playlist; otherwise the playlist is cleared and
        // mediaList is used. clear2(false) then resets the current entry without emptying either
        // list.
        this.mediaList = if (!RadioModeManager.isIdle()) RadioModeManager.playlist else {
            // 清空缓存
            RadioModeManager.playlist.clear()
            RadioModeManager.mediaList }
        this.clear2(false)
    }

    fun getMediaList(): MutableList<MediaContext> {
        return mediaList
    }

    // 清除指定媒体
    private fun removeMedia(media: MediaContext): MediaContext? {
        // Returns the entry that slides into the removed slot, wrapping to the head: removing C
        // from [A,B,C] leaves [A,B] and returns A.
        val index = mediaList.indexOf(media)
        mediaList.remove(media)
        RadioModeManager.saveMedia(media)
        notifyItemRemoved(index)
        // 获得接下来要播放的下一首
        return mediaList.getOrNull(index) ?: mediaList.firstOrNull()
    }
}
