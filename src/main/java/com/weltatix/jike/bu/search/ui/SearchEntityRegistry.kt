/*
 * Extension functions that register item classes with a SectionAdapter, each pairing a class with
 * a NestedItemAdapter built from a layout and a view-holder factory. registerTypes covers the
 * mixed set of hashtags, topics, banners, users and posts. registerTopicTypes covers only Topic,
 * and registerOriginalPostTypes covers only OriginalPost. Some factories build anonymous holder
 * subclasses so that a click also sends a tracking call.
 */
package com.weltatix.jike.bu.search.ui

import app.banner.BannerImageHolder
import app.core.UgcStyleType
import app.list.TypeResolver
import app.page.trackContentClick
import app.page.trackUserContentClick
import app.topic.TopicBindingViewHolder
import app.topic2.NoTopicHolder
import app.topic2.TopicItemHolder
import com.weltatix.jike.R
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.data.server.meta.ListUser
import com.weltatix.jike.library.data.server.meta.hashtag.HashTag
import com.weltatix.jike.library.data.server.meta.topic.Topic
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.type.banner.Banner
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.meta.user.User
import feed.card.post.GucPostViewHolder
import app.ui.holder.HashTagViewHolder
import feed2.SectionAdapter
import userlist.ListUserViewHolder
import app.feed.menu.NestedItemAdapter

fun SectionAdapter.registerTypes() {
    registerType(HashTag::class.java, NestedItemAdapter(R.layout.view_list_hashtag, ::HashTagViewHolder))
    registerType(Topic::class.java, NestedItemAdapter(R.layout.item_search_topic, { view, host ->
        object : TopicBindingViewHolder(view, host) {
            // The bound item is cast to TypeNeo before trackContentClick is called, so this throws
            // if a non-TypeNeo item is ever bound here.
            override fun onItemClick() {
                (item as TypeNeo).trackContentClick()
            }
        }
    }))
    registerType(Banner::class.java, NestedItemAdapter(R.layout.view_list_banner_image, ::BannerImageHolder))
    registerType(ListUser::class.java, NestedItemAdapter(R.layout.view_list_search_user, { view, host ->
        object : ListUserViewHolder(view, host) {
            // A click on a user row reports that user through trackUserContentClick.
            override fun onUserClicked(user: User) {
                user.trackUserContentClick()
            }
        }
    }))
    registerType(OriginalPost::class.java, NestedItemAdapter(R.layout.item_search_guc_post, { view, host ->
        GucPostViewHolder(view, host, UgcStyleType.default)
    }))
}

fun SectionAdapter.registerTopicTypes() {
    // Both Topic registrations below share this resolver. It returns 1 for the Topic.NONE
    // placeholder and 0 for any other topic, so the order of the two calls pairs TopicItemHolder
    // with 0 and NoTopicHolder with 1.
    val resolver = TypeResolver<TrackableItem> { _, neo -> if (neo == Topic.NONE) 1 else 0 }
    registerTypeWithResolver(Topic::class.java, NestedItemAdapter(R.layout.item_topic, ::TopicItemHolder), resolver)
    registerTypeWithResolver(Topic::class.java, NestedItemAdapter(R.layout.item_topic, ::NoTopicHolder), resolver)
}

fun SectionAdapter.registerOriginalPostTypes() {
    // This uses the same layout and post style as the OriginalPost entry in registerTypes. Here
    // the holder is an empty anonymous subclass.
    registerType(OriginalPost::class.java, NestedItemAdapter(R.layout.item_search_guc_post, { view, host ->
        object : GucPostViewHolder(view, host, UgcStyleType.default) {}
    }))
}
