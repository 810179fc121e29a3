/*
 * Share card for a video post. Its first action loads the video's cover picture into the
 * background, and the actions inherited from PostBaseShare follow. The share text is the post
 * content, or a fixed string when the post has none.
 */
package com.weltatix.jike.bu.sso.share.wmp.post

import android.widget.ImageView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.bu.sso.share.wmp.ShareRequestListener
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.glide.request.ImageRequests

class PostVideoShare(private val post: OriginalPost) : PostBaseShare(post, R.layout.share_wmp_layout_post_video) {
    @BindView(R.id.iv_bg)
    lateinit var ivBg: ImageView

    override fun getShareActions(): List<(() -> Unit) -> Unit> {
        return mutableListOf<(() -> Unit) -> Unit>().apply {
            add({
                // The URL is null when the post has no video. The listener calls the completion
                // callback when the request reports back, so the next action can go on.
                ImageRequests.with(ivBg)
                        .asBitmap()
                        .load(post.getVideo()?.picUrl())
                        .listener(ShareRequestListener { it() })
                        .dontAnimate()
                        .centerCrop()
                        .into(ivBg)
            })
            addAll(super.getShareActions())
        }
    }

    override fun getShareText(): String {
        // The fixed string is used only when hasContent() is false.
        return post.takeIf { it.hasContent() }?.content ?: "来看看这个视频\uD83D\uDC47"
    }
}
