/*
 * Shows a video post card that plays inline while it is on screen. bindListeners sends taps on the
 * card or the player to a video view and taps on the text to the original post. bindItem loads the
 * post's video. onVisible and onInvisible switch three things on and off together: the
 * VideoPlayManager callback, auto-play and the keep-screen-on flag.
 */
package com.weltatix.jike.business.main.explore.viewholder

import android.view.View
import butterknife.BindView
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.core.util.setKeepScreenOn
import com.weltatix.jike.data.server.meta.explore.PostVideoCard
import com.weltatix.jike.global.Navigator
import com.weltatix.jike.track.analytics
import com.weltatix.jike.video.ui.VideoPlayManager
import com.weltatix.jike.video.ui.widget.VideoPlayLayout
import com.weltatix.jike.view.widget.SimpleVideoLayout

class PostVideoCardViewHolder(view: View, host: RecyclerHost<*>) : BasePostCardViewHolder<PostVideoCard>(view, host) {

    @BindView(R.id.layVideo)
    lateinit var layVideo: SimpleVideoLayout

    /**
     * Ignores its Boolean argument and always reactivates the player. It is kept as one instance
     * so that the unregister in onInvisible removes the same callback that onVisible registered.
     */
    private val autoPlayListener: (Boolean) -> Unit = {
        layVideo.layAutoPlayVideo.setActive(true)
    }

    override fun bindListeners() {
        super.bindListeners()
        RxView.clicks(itemView).subscribe {
            Navigator.startVideoAnimation(context(), layVideo.layAutoPlayVideo, item.originalPost, false) {
                analytics(item, "play_video")
            }
            onItemClicked()
        }
        RxView.clicks(tvContent).subscribe {
            Navigator.startOriginalPost(context(), item.originalPost)
            analytics(item, "view_original_post")
            onItemClicked()
        }

        // Forwards taps on the player to itemView, so they take the same path as a tap on the
        // card.
        layVideo.layAutoPlayVideo.setClickAction {
            itemView.performClick()
        }
        layVideo.layAutoPlayVideo.setFitMode(VideoPlayLayout.FitMode.FIT_MODE_CENTER)
    }

    override fun bindItem(oldItem: PostVideoCard?, item: PostVideoCard, index: Int) {
        super.bindItem(oldItem, item, index)

        // Posts without a video leave the layout untouched.
        item.originalPost.takeIf { it.hasVideo() }
                ?.let {
                    layVideo.setVideo(it)
                    layVideo.layAutoPlayVideo.prepare()
                }

    }

    override fun onVisible() {
        VideoPlayManager.register(autoPlayListener)
        layVideo.layAutoPlayVideo.setAutoPlayAllowed(true)
        layVideo.layAutoPlayVideo.setActive(true)
        setKeepScreenOn(context(), true)
    }

    override fun onInvisible() {
        VideoPlayManager.unregister(autoPlayListener)
        layVideo.layAutoPlayVideo.setActive(false)
        setKeepScreenOn(context(), false)
    }

}
