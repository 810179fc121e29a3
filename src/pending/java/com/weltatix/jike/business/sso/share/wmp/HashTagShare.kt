/*
 * Share card for a hashtag. The HashTag itself serves as the mini-program ability, the share title
 * is a fixed string, and bindText copies the tag's content, description and stats text into the
 * three text views. Its one image task loads a fixed illustration URL into ivBg, not an image
 * taken from the hashtag.
 */
package com.weltatix.jike.business.sso.share.wmp

import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.data.client.ability.WmpAbility
import com.weltatix.jike.library.data.server.meta.hashtag.HashTag
import com.weltatix.jike.glide.request.GlideRequests

class HashTagShare(private val hashTag: HashTag) : BaseShareCard(R.layout.layout_wmp_card_hash_tag) {

    @BindView(R.id.iv_bg)
    lateinit var ivBg: ImageView
    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView
    @BindView(R.id.tv_description)
    lateinit var tvDescription: TextView
    @BindView(R.id.tv_stats)
    lateinit var tvStats: TextView

    /**
     * bindViews runs in the constructor. The lateinit views read by bindText and createTasks must
     * be set before either is called; otherwise Kotlin throws
     * UninitializedPropertyAccessException.
     */
    init {
        bindViews()
    }

    /**
     * The return type is nullable, but this always returns the non-null hashTag passed to the
     * constructor.
     */
    override fun getWmpAbility(): WmpAbility? {
        return hashTag
    }

    override fun getShareTitle(): String {
        return "一起来讨论这个话题👇"
    }

    override fun bindText() {
        tvTitle.text = hashTag.content
        tvDescription.text = hashTag.description
        tvStats.text = hashTag.statsText
    }

    override fun createTasks(): List<((() -> Unit) -> Unit)> {
        return listOf(
                {
                    onFinish ->
                    GlideRequests.with(ivBg.context)
                            .asBitmap()
                            .load("https://android-images.app.example/illustration_share_hashtag.png")
                            .listener(IllustrationRequestListener(onFinish))
                            .centerCrop()
                            .circleCrop()
                            .into(ivBg)
                })
    }
}
