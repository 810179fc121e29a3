/*
 * Lists the square, or general, posts of one hashtag, loaded through
 * OriginalPostApi.listSquarePosts with a load-more key. The tag id comes from the fragment
 * arguments when onNewIntent runs. It then feeds the tracking content source and each page
 * request, and it is passed with every response's data to attachTrackProps. Only OriginalPost
 * items are bound, using the common original-post layout. The adapter is built on
 * FooterItemAdapter, and its loading slot shows a loading-failed message. Pull-to-refresh and the
 * header are both off.
 */
package com.weltatix.jike.bu.hashtag

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralrero.jike.proto.ContentType
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.arch.list.item.AdapterItem
import com.weltatix.jike.bu.feed.ui.adapter.FooterItemAdapter
import com.weltatix.jike.bu.feed.ui.binder.LayoutHolderBinder
import com.weltatix.jike.bu.feed.ui.card.post.viewholder.PostViewHolder
import com.weltatix.jike.core.callback.ResultCallback
import com.weltatix.jike.core.util.DimenUtil
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse
import com.weltatix.jike.global.FeedStyle
import com.weltatix.jike.net.api.OriginalPostApi
import com.weltatix.jike.placeholder.ErrorViewFactory
import com.weltatix.jike.track.ContentTagFactory
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.view.widget.LinearLayoutManagerWithSmoothScroller
import com.weltatix.jike.view.widget.LoadMoreKeyRecyclerView
import com.weltatix.jike.view.widget.refresh.RefreshListable
import com.weltatix.jike.list.adapter.ItemAdapterBase
import i.b.u

class HashTagDetailPostsFragment : HashTagBaseFragment() {

    /**
     * This is not initialized until the argument callback in onNewIntent runs, so anything that
     * reads it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var tagId: String

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        withArguments(object : ResultCallback<Bundle> {
            override fun onResult(bundle: Bundle) {
                // If the arguments carry no "id" string, the empty string is stored, which keeps
                // the field initialized for the requests that follow.
                tagId = bundle.getString("id") ?: ""
            }
        })
    }

    override fun getPageName() = PageName.HASHTAG_DETAIL_POSTS

    /**
     * Tracking for this page is keyed to the hashtag id with ContentType.HASHTAG.
     */
    override fun getContentSource(): ContentTagFactory = ContentTagFactory.create(tagId, ContentType.HASHTAG)

    override fun createAdapter(): ItemAdapterBase<out AdapterItem<*>, *> {
        val adapter = PostsLoadingAdapter()
        // Only OriginalPost has a binder, so each post inflates list_item_original_post and is
        // shown by a PostViewHolder in the COMMON_ORIGINAL_POST style.
        adapter.register(OriginalPost::class.java, LayoutHolderBinder(R.layout.list_item_original_post, { view, host -> PostViewHolder(view, host, FeedStyle.COMMON_ORIGINAL_POST) }))
        return adapter
    }

    override fun createRecyclerView(): RgRecyclerView<*> {
        return object : LoadMoreKeyRecyclerView<TypeNeo, TypeNeoListResponse>(hostActivity()) {
            /**
             * The error view's top margin is taken from the categories tab layout height
             * dimension.
             */
            override fun getErrorMarginTop() = DimenUtil.getPixelSize(R.dimen.categories_tab_layout_height)

            override fun createLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManagerWithSmoothScroller(this@HashTagDetailPostsFragment.hostActivity(), 0)

            override fun loadPage(loadMoreKey: Any?): u<TypeNeoListResponse> {
                // The request carries the current tagId and the key handed over by
                // LoadMoreKeyRecyclerView.
                return OriginalPostApi.listSquarePosts(tagId, loadMoreKey)
                        .H {
                            // The response's data list is given the tag's tracking properties
                            // through attachTrackProps.
                            attachTrackProps(it.data, tagId)
                        }
            }
        }
    }

    /**
     * With pull-to-refresh disabled, the list grows only through load-more requests.
     */
    override fun isPullRefreshEnabled() = false

    override fun createHeader(): RefreshListable<*>? = null

    class PostsLoadingAdapter : FooterItemAdapter() {
        /**
         * The loading view is replaced by an ErrorViewFactory view that shows the loading_failed
         * text.
         */
        override fun createLoadingView(container: ViewGroup): View = ErrorViewFactory.create(container, DimenUtil.getString(R.string.loading_failed), 30)
    }
}
