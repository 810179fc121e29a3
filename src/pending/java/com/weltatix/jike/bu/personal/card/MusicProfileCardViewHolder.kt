/*
 * Shows a user's music card with cover thumbnails, a play or pause button, and a text line that
 * switches between the card content and the current track. A tap either toggles the shared player
 * or posts a play request for the card's tracks on the global event bus. The playing flag is
 * recomputed from the shared MediaPlayers instance by refreshPlayState on each bind and each
 * MediaStateEvent. The bus listener is removed on detach.
 */
package com.weltatix.jike.bu.personal.card

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.forEachIndexed
import butterknife.BindView
import com.jakewharton.rxbinding3.view.clicks
import com.weltatix.jike.R
import com.weltatix.jike.binder.CardBinder
import com.weltatix.jike.bu.media.MediaPlayerHelper
import com.weltatix.jike.bu.media.MediaPlayers
import com.weltatix.jike.bu.media.domain.MediaContext
import com.weltatix.jike.bu.media.domain.MediaProcessionParam
import com.weltatix.jike.bu.media.event.MediaPlayRequest
import com.weltatix.jike.bu.media.event.MediaStateEvent
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.Audio
import com.weltatix.jike.data.server.meta.personal.MusicProfileCard
import com.weltatix.jike.glide.request.GlideRequestHelper
import com.weltatix.jike.global.AccountManager
import com.weltatix.jike.global.event.EventListener
import com.weltatix.jike.global.event.GlobalEventBus
import com.weltatix.jike.network.api.UserApi
import com.weltatix.jike.util.mapNotNull
import com.weltatix.jike.widget.animation.ClickCallback
import com.weltatix.jike.widget.animation.ViewAnimations
import io.belvinor.android.sdk.ktx.dimension.dpToPx
import io.belvinor.android.sdk.ktx.dimension.dpToPxInt
import io.belvinor.android.sdk.ktx.view.roundCorners
import io.belvinor.android.sdk.ktx.view.setDrawableLeft
import io.belvinor.android.sdk.ktx.view.visibleIf
import org.greenrobot.eventbus.Subscribe

class MusicProfileCardViewHolder(itemView: View, host: RecyclerHost<*>) : ProfileCardViewHolder<MusicProfileCard>(itemView, host), EventListener {

    @BindView(R.id.lay_music_container)
    lateinit var layContainer: View
    @BindView(R.id.lay_pic_container)
    lateinit var layPicContainer: ViewGroup
    @BindView(R.id.iv_music_play_state)
    lateinit var ivMusicPlay: ImageView
    @BindView(R.id.tv_music_content)
    lateinit var tvMusicContent: TextView
    @BindView(R.id.tv_play_count)
    lateinit var tvPlayCount: TextView

    /**
     * True only while the player's current media is playing and isSelfUser holds; a tap flips it
     * before the player reports back.
     */
    private var playing: Boolean = false

    public override val context: Context
        get() = super.context

    override fun bindData(oldItem: MusicProfileCard?, newItem: MusicProfileCard, position: Int) {
        super.bindProfileCard(oldItem, newItem, position)
        // Children are matched to musics by index: with three slots and two musics, slot 2 is
        // hidden and only slots 0 and 1 load a cover.
        layPicContainer.forEachIndexed { index, child ->
            val audio = newItem.musics.getOrNull(index)?.linkInfo?.audio
            // Only slots that have an audio are shown
            (child.visibleIf { audio != null } as? ImageView)?.let {
                GlideRequestHelper.with(it)
                        .load(audio!!.picUrl())
                        .into(it)
            }
        }

        // Recomputing here keeps a recycled holder from showing the previous card's icon or track
        // text.
        refreshPlayState()
    }

    override fun initView() {
        super.initView()

        ViewAnimations.attach(itemView, ivMusicPlay, ClickCallback())
        updatePlayIcon()
        itemView.clicks()
                .mapNotNull { card }
                .subscribe {
                    // The flag and icon flip at once; the next MediaStateEvent resets them from
                    // the player through refreshPlayState.
                    playing = !playing
                    updatePlayIcon()

                    // If the active player already belongs to this card's user, the tap only
                    // toggles playback; otherwise a new queue is requested.
                    if (isSelfUser() && MediaPlayerHelper.isActive()) {
                        MediaPlayers.instance().togglePlay()
                    } else {
                        val user = it.user
                        if (user != null) {
                            // The source link ends in me for the signed-in account and in the user
                            // id otherwise, and it is paired with the screen name in the request.
                            val from = context.getString(R.string.app_scheme) + "://page.jk/user/" + if (AccountManager.instance().isMe(user.id())) "me" else user.id()
                            val audios = it.musics
                                    .filter { music -> music.audio != null }
                                    .map { music -> MediaContext(music.audio, MediaProcessionParam(music)) }
                            GlobalEventBus.post(MediaPlayRequest(
                                    true, user.screenName() to from, audios
                            ))
                            UserApi.reportMusicPlay(user.id()).a()
                        }
                    }

                    // The click is reported in both branches, including when the user is null.
                    CardBinder.onCardClick(it, itemView)
                }

        layContainer.roundCorners(context.dpToPx(6f))
        tvPlayCount.setDrawableLeft(R.drawable.ic_music_play_dark, context.dpToPxInt(10), context.dpToPxInt(1))

        tvMusicContent.isSelected = true
    }

    override fun shouldShowContent(): Boolean {
        return false
    }

    @Subscribe
    fun onEvent(event: MediaStateEvent) {
        refreshPlayState()
    }

    override fun onDetach() {
        super.onDetach()
        GlobalEventBus.unregister(this)
    }

    @SuppressLint("SetTextI18n")
    private fun bindMusicInfo(audio: Audio?, content: String?) {
        // refreshPlayState also runs from bus events, so view updates are skipped while the holder
        // is not attached.
        if (!isAttached) {
            return
        }
        // Example: while this card's track "A" by "B" is playing, the line shows "A - B" and the
        // play count is hidden; otherwise the content and any non-empty play count show.
        val showMusic = audio != null && playing
        tvMusicContent.text = if (showMusic) "${audio!!.title} - ${audio.author}" else content
        tvPlayCount.visibleIf { card.playCount.isNotEmpty() && !showMusic }?.text = card.playCount
    }


    private fun refreshPlayState() {
        playing = false
        if (MediaPlayerHelper.isActive()) {
            val current = MediaPlayers.instance().currentMedia()
            // The Elvis binds before &&, so playing needs both a playing current media and a
            // matching user.
            playing = current?.let {
                MediaPlayers.instance().isPlaying(it.param)
            } ?: false && isSelfUser()
        }
        // The current audio is passed even when playing is false; bindMusicInfo then shows the
        // content instead.
        val current = MediaPlayers.instance().currentMedia()
        bindMusicInfo(current?.audio, card?.content)
        updatePlayIcon()
    }

    private fun updatePlayIcon() {
        val showIcon = if (playing) R.drawable.ic_music_pause else R.drawable.ic_music_play
        ivMusicPlay.setImageResource(showIcon)
    }

    private fun isSelfUser(): Boolean {
        // Compares screen names, so a card without a user matches only when the playing screen
        // name is also null.
        return card.user?.screenName() == MediaPlayerHelper.playingScreenName()
    }
}
