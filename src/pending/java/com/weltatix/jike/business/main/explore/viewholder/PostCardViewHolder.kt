/*
 * Shows a post card in the explore list: the base class binds the shared post fields, and then a
 * background image is loaded into ivBackground with a placeholder color.
 */
package com.weltatix.jike.business.main.explore.viewholder

import android.view.View
import android.widget.ImageView
import butterknife.BindView
import com.weltatix.jike.R
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.data.server.meta.explore.PostCard
import com.weltatix.jike.glide.request.GlideApp

class PostCardViewHolder(view: View, host: RecyclerHost<*>) : BasePostCardViewHolder<PostCard>(view, host) {
    @BindView(R.id.ivBackground)
    lateinit var ivBackground: ImageView

    override fun bindItem(oldItem: PostCard?, item: PostCard, index: Int) {
        super.bindItem(oldItem, item, index)

        val post = item.originalPost
        // Prefers the card's own background picture, then the post's first picture, and falls back
        // to an empty string when both are missing.
        val backgroundUrl = item.backgroundPicUrl ?: post.pictures.firstOrNull()?.picUrl ?: ""
        GlideApp.with(context()).load(backgroundUrl).d()
        GlideApp.with(context()).load(backgroundUrl).n().placeholder(R.color.image_placeholder).t().into(ivBackground)
    }
}
