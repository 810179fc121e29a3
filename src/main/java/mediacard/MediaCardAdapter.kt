/*
 * Shows MediaCard items in a RecyclerView and keeps each card's play animation in step with the
 * shared media player. Attaching to a RecyclerView registers the adapter on the event bus and adds
 * a player listener; unregisterEvents removes that listener and unregisters from the bus. Player
 * errors and MediaItem state events become MediaAnimPayload objects sent through partial
 * notifyItemChanged calls, so a holder changes only its animation or progress. A ValueHolder event
 * removes the card at that index and may post a MediaContextHolder for the new first card, the
 * same event a tap on a card sends.
 */
package mediacard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.BusManager
import app.holder.ValueHolder
import app.media.state.MediaContextHolder
import app.media.state.MediaItem
import collections.replace
import com.weltatix.jike.R
import com.weltatix.jike.bu.media.domain.MediaCard
import com.weltatix.jike.bu.media.domain.MediaContext
import com.weltatix.jike.bu.media.domain.Progress
import media.playback.MediaListenerAdapter
import media.playback.MediaPlayer2
import media.playback.MediaPlayerHolder
import org.greenrobot.eventbus.Subscribe

class MediaCardAdapter : RecyclerView.Adapter<MediaCardViewHolder>() {

    /**
     * Backing list for positions, changed in place by setMediaCards and the ValueHolder handler;
     * setMediaCards sends no notify call itself.
     */
    val mediaCards: MutableList<MediaCard> = ArrayList()

    private val mediaPlayer: MediaPlayer2 = MediaPlayerHolder.getPlayer()

    /**
     * 监听该player实例播放的音频状态变化
     */
    private val playTimeListener = object : MediaListenerAdapter() {
        // The payload carries only the progress at the time of the error, so the holder redraws
        // the arc; playState stays null and the rotation is left as it is.
        override fun onError(media: MediaContext, time: Progress) {
            // Errors are applied only to the card at position 0, and ignored when there is none.
            if (mediaCards.isEmpty() || media.audio != mediaCards[0].audio) {
                return
            }
            val resetAnimPayload = MediaAnimPayload().apply {
                this.progress = time.getProgress()
            }
            notifyItemChanged(0, resetAnimPayload)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        BusManager.register(this)
        mediaPlayer.addListener(playTimeListener)
    }

    /**
     * Full bind: updateItem stores the card first so the click and attach handlers read it, then
     * bind resets and redraws the whole card.
     */
    override fun onBindViewHolder(holder: MediaCardViewHolder, position: Int) {
        mediaCards[position].let {
            holder.updateItem(it)
            holder.bind(it, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MediaCardViewHolder {
        val context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.dim_image2, parent, false)
        return MediaCardViewHolder(view)
    }

    fun unregisterEvents() {
        BusManager.unregisterFromActivity(this)
        mediaPlayer.removeListener(playTimeListener)
    }

    fun setMediaCards(list: List<MediaCard>) {
        this.mediaCards.replace(list)
    }

    /**
     * 处理状态变化事件
     */
    @Subscribe
    fun onEvent(event: MediaItem) {
        // Only the first card whose mediaParam equals the event's mediable is notified; break
        // stops the search, so later cards with the same param get no payload.
        for (i in mediaCards.indices) {
            if (mediaCards[i].mediaParam == event.mediable) {
                val resetAnimPayload = MediaAnimPayload().apply {
                    playState = event.state
                }
                notifyItemChanged(i, resetAnimPayload)
                break
            }
        }
    }


    override fun getItemCount(): Int {
        return mediaCards.size
    }

    /**
     * Empty payloads mean a full rebind, which super sends on to the two-argument
     * onBindViewHolder. Only payloads[0] is read, so further merged payloads are not looked at,
     * and a first entry of another type skips the update.
     */
    override fun onBindViewHolder(holder: MediaCardViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            val payload = payloads[0]
            if (payload !is MediaAnimPayload) {
                return
            }
            holder.updateItem(mediaCards[position])
            holder.applyPayload(payload)
        }
    }

    @Subscribe
    fun onEvent(event: ValueHolder) {
        // Indices outside 0 until size are ignored, for example 3 with three cards, so removeAt
        // never gets an out-of-range index.
        if (event.value >= mediaCards.size || event.value < 0) {
            return
        }
        mediaCards.removeAt(event.value)
        // A full refresh instead of notifyItemRemoved rebinds every visible holder, and bind
        // resets each one's animation.
        notifyDataSetChanged()
        if (mediaCards.isNotEmpty()) {
            val firstMediaCard = mediaCards[0]
            // Example: removing index 0 from [A, B, C] makes B first; if B's param is not playing
            // and B has audio, a MediaContextHolder for B is posted, and if it is already playing
            // nothing is sent.
            val mediaParam = firstMediaCard.mediaParam?.takeIf { !mediaPlayer.isPlaying(it) }
            if (mediaParam != null) {
                firstMediaCard.audio?.let {
                    BusManager.post(MediaContextHolder(MediaContext(it, mediaParam)))
                }
            }
        }
    }

    /**
     * Either field may be null; applyPayload acts only on the non-null ones, so one payload can
     * carry a state, a progress, or both.
     */
    class MediaAnimPayload {
        var playState: MediaItem.MediaItemState? = null
        var progress: Float? = null
    }
}
