/*
 * Builds a share card for a hashtag, passing the HashTag itself as the share info and a fixed
 * invitation line as the title. Its one image loader fetches a fixed illustration from a remote
 * address into the background, cropped to the center. bindData fills the name, description and
 * stats text from the hashtag.
 */
package com.weltatix.jike.bu.sso.share.wmp

import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.R2
import com.weltatix.jike.data.client.share.ShareInfo
import com.weltatix.jike.library.data.server.meta.hashtag.HashTag
import com.weltatix.jike.glide.request.GlideRequests

class HashTagShare(private val hashTag: HashTag) : BaseShare(R.layout.sso_wmp_share_hashtag) {
    @BindView(R2.id.iv_bg)
    lateinit var ivBg: ImageView
    @BindView(R2.id.tv_title)
    lateinit var tvTitle: TextView
    @BindView(R2.id.tv_description)
    lateinit var tvDescription: TextView
    @BindView(R2.id.tv_stats)
    lateinit var tvStats: TextView

    init {
        setup()
    }

    override val title: String
        get() = "一起来讨论这个话题\uD83D\uDC47"
    override val shareInfo: ShareInfo
        get() = hashTag

    override fun createImageLoaders(): List<(() -> Unit) -> Unit> {
        return listOf(
                {
                    // The address never depends on the hashtag, so every hashtag card shows the
                    // same illustration. The lambda's argument is the completion callback, which
                    // runs through ImageLoadListener.
                    GlideRequests.with(ivBg)
                            .asBitmap()
                            .load("https://android-images.example/illustration_share_hashtag.png")
                            .listener(ImageLoadListener { it() })
                            .dontAnimate()
                            .centerCrop()
                            .into(ivBg)
                }
        )
    }

    override fun bindData() {
        tvTitle.text = hashTag.content
        tvDescription.text = hashTag.description
        tvStats.text = hashTag.statsText
    }

}
