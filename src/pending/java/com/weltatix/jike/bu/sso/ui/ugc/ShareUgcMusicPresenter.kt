/*
 * Fills the music card of a UgcMessage from its audio: the cover image shown twice, the title, the
 * author, and a line sized to the title. The card is made visible even when audio is null, and in
 * that case nothing else is filled.
 */
package com.weltatix.jike.bu.sso.ui.ugc

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.glide.request.GlideRequests
import com.weltatix.jike.ui.activity.RgGenericActivity
import com.weltatix.jike.widget.transformation.CircleTransform
import com.weltatix.jike.widget.transformation.CornerRadiusTransform
import com.weltatix.jike.widget.view.FollowActions
import io.belvinor.android.sdk.ktx.content.dpToPx

class ShareUgcMusicPresenter(activity: RgGenericActivity<*>) : BasePresenter(activity) {

    @BindView(R.id.layMusic)
    lateinit var layMusic: View
    @BindView(R.id.ivMusicCover)
    lateinit var ivMusicCover: ImageView
    @BindView(R.id.ivMusicCoverMask)
    lateinit var ivMusicCoverMask: View
    @BindView(R.id.tvMusicTitle)
    lateinit var tvMusicTitle: TextView
    @BindView(R.id.ivMusicMicroCover)
    lateinit var ivMusicMicroCover: ImageView
    @BindView(R.id.tvMusicAuthor)
    lateinit var tvMusicAuthor: TextView
    @BindView(R.id.musicLine)
    lateinit var musicLine: View
    @BindView(R.id.layMusicDisk)
    lateinit var layMusicDisk: View

    fun bind(ugcMessage: UgcMessage) {
        layMusic.visibility = View.VISIBLE
        ugcMessage.audio?.let { audio ->
            val url = audio.thumbnailPicUrl()
            GlideRequests.Factory.apply {
                // The same thumbnail URL is loaded into two views: with 3dp rounded corners for
                // the large cover, and cropped to a circle for the small one.
                with(activity).load(url).transform(CornerRadiusTransform(activity, dpToPx(layMusic.context, 3f).toFloat())).into(ivMusicCover)
                with(activity).load(url).transform(CircleTransform(activity, 0)).into(ivMusicMicroCover)
            }

            FollowActions.builder().radius(3f).alpha(0.6f).applyTo(ivMusicCoverMask)

            tvMusicTitle.text = audio.title
            tvMusicAuthor.text = audio.author

            // This is posted so the width is read after the new title has been laid out; read at
            // once, it would still hold the old width or zero.
            tvMusicTitle.post {
                adjustLineWidth(this)
            }
        }
    }

    /**
     * Sets the line's width to the measured title width, then requests a new layout so the change
     * takes effect.
     */
    private fun adjustLineWidth(presenter: ShareUgcMusicPresenter) {
        presenter.musicLine.layoutParams.width = presenter.tvMusicTitle.width
        presenter.musicLine.requestLayout()
    }
}
