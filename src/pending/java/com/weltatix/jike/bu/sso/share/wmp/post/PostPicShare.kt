/*
 * Share card for a picture post. It puts one image-loading action ahead of the actions inherited
 * from PostBaseShare. Each action is handed a completion callback, and this one calls it through
 * ShareRequestListener once the bitmap request reports back.
 */
package com.weltatix.jike.bu.sso.share.wmp.post

import android.widget.ImageView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.bu.sso.share.wmp.ShareRequestListener
import com.weltatix.jike.library.data.server.meta.type.message.UgcMessage
import com.weltatix.jike.glide.request.ImageRequests

open class PostPicShare(private val post: UgcMessage) : PostBaseShare(post, R.layout.share_wmp_layout_post_pic) {
    @BindView(R.id.iv_pic)
    lateinit var ivPic: ImageView

    override fun getShareActions(): List<(() -> Unit) -> Unit> {
        return mutableListOf<(() -> Unit) -> Unit>().apply {
            // Loads the middle-size URL of the first picture, center-cropped and without
            // animation, straight into the card's image view.
            add({
                ImageRequests.with(ivPic)
                        .asBitmap()
                        .load(post.pictures.first().preferMiddleUrl())
                        .dontAnimate()
                        .centerCrop()
                        .listener(ShareRequestListener { it() })
                        .into(ivPic)
            })
            addAll(super.getShareActions())
        }
    }

    override fun getShareText(): String {
        // Shares the post's own text only when hasContent() is true. Otherwise it falls back to
        // the parent's share text.
        return post.takeIf { it.hasContent() }?.content ?: super.getShareText()
    }
}
