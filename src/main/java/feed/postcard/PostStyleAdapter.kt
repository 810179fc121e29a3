/*
 * Section adapter for user posts that registers a layout and holder for the Repost and
 * OriginalPost classes. It passes one UgcStyleType to every holder it creates, so all posts in
 * this adapter share that style.
 */
package feed.postcard

import app.core.UgcStyleType
import app.feed.menu.NestedItemAdapter
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.meta.type.message.Repost
import feed.card.post.GucPostViewHolder
import feed.card.post.RepostViewHolder
import feed2.SectionAdapter

open class PostStyleAdapter(private val postStyleType: UgcStyleType = UgcStyleType.default) : SectionAdapter() {
    init {
        registerType(Repost::class.java, NestedItemAdapter(R.layout.card_repost) { view, host ->
            RepostViewHolder(view, host, postStyleType)
        })
        registerType(OriginalPost::class.java, NestedItemAdapter(R.layout.card_post) { view, host ->
            GucPostViewHolder(view, host, postStyleType)
        })
    }

    /**
     * Auto-loading is enabled unconditionally for every instance.
     */
    override fun isAutoLoadEnabled(): Boolean {
        return true
    }
}
