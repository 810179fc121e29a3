/*
 * Shows a topic's stories as a two-column grid and appends a footer with the signed-in user's
 * avatar that opens the shoot screen. The topic id and tab come from fragment arguments.
 * StoryRecyclerView reads the fragment's topicId at each load, fetches through StoryApi and tags
 * every returned story with that id. Items of view type -4 get one grid span and a bottom offset
 * from the adapter's page size. The footer avatar is redrawn whenever a UserResponseState event
 * arrives.
 */
package com.weltatix.jike.bu.main.ui.topicdetail.fragment

import app.account2.AccountHelper
import adapter.BaseLoadMoreAdapter
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.StoryApi
import avatar.AvatarLoader
import avatar.AvatarOptions
import ui.binding.RatioAvatarBinding
import com.ralrero.jike.proto.ContentType
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.story.Story
import com.weltatix.jike.library.data.server.meta.topic.TopicTab
import com.weltatix.jike.library.data.server.response.story.StoryListResponse
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import com.weltatix.jike.library.mod_scaffold.recyclerview.BaseLoadMoreAdapter as RgAdapter
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import com.weltatix.jike.library.widget.badge.AvatarImageView
import org.greenrobot.eventbus.Subscribe
import app.theme.dipToPx
import app.theme.withArguments
import app.ui.holder2.ItemExposureHolder
import list.ListItem
import io.reactivex.Observable
import app.core.JikeRouter
import app.shape.ShapeBackgrounds
import ui.story.StoryViewHolder
import app.page.ContentInfo
import app.tracking.page.PageViewDurationTracker
import app.user2.UserResponseState
import app.util.ViewBinder
import app.util.ViewUtils.inflateViewFromRoot

class TopicDetailStoryWallFragment : TopicDetailBaseFragment() {

    companion object {
        fun newInstance(topicId: String, tab: TopicTab): TopicDetailStoryWallFragment {
            // The keys "id" and "tabName" must match the ones readArguments looks up.
            return TopicDetailStoryWallFragment().withArguments("id" to topicId, "tabName" to tab)
        }
    }

    private var topicId: String? = null
    private var tab: TopicTab? = null
    private var avatarView: AvatarImageView? = null

    override fun onHandleIntent(intent: Intent) {
        // With no arguments, topicId stays null, so loads yield nothing and the page info gets an
        // empty id.
        arguments?.let { readArguments(it) }
    }

    private fun readArguments(b: Bundle) {
        topicId = b.getString("id")
        tab = b.getParcelable("tabName")
    }

    override fun defaultPageName(): PageName = PageName.TOPIC_DETAIL_TAB_STORY_WALL

    override fun getPageDetailInfo(): ContentInfo? {
        return ContentInfo.create(topicId ?: "", ContentType.TOPIC)
    }

    @Subscribe
    fun onEvent(event: UserResponseState) {
        // Does nothing until setupAdapter has stored avatarView.
        updateAvatar()
    }

    override fun createAdapter(): BaseLoadMoreAdapter<out ItemExposureHolder<*>, *> {
        val adapter = StoryWallAdapter(StoryViewHolder::class.java)
        setupAdapter(adapter)
        return adapter
    }

    private fun setupAdapter(adapter: BaseLoadMoreAdapter<StoryViewHolder, Story>) {
        val context = requireContext()
        // One binding is inflated per adapter and used by the footer, so the avatar view kept here
        // is the one that later events redraw.
        val avatarBinding = ViewBinder.inflate(RatioAvatarBinding::class.java, context)
        ShapeBackgrounds.strokeBuilderWithColor(R.color.color_story_highlight_ring)
            .applyTo(avatarBinding.root)
        avatarView = avatarBinding.avatarView
        updateAvatar()

        ShapeBackgrounds.fillBuilderWithColor(R.color.bg_color)
            .withShadowRadius(100f)
            .applyTo(avatarBinding.captionText)
        avatarBinding.gradualContainer.setOnClickListener { onAddStoryClick(it) }
        // Every footer holder the creator makes wraps this same root view rather than a fresh
        // inflation.
        adapter.setFooterCreator { StoryViewHolder(avatarBinding.root, adapter) }
    }

    private fun onAddStoryClick(v: View) {
        JikeRouter.openShoot(requireActivity())
    }

    private fun updateAvatar() {
        avatarView?.let { AvatarLoader.display(AccountHelper.instance.me, it, AvatarOptions().build()) }
    }

    override fun createRecyclerView(): RgRecyclerView<*> {
        val rv = StoryRecyclerView(this, requireActivity() as RgGenericActivity<*>)
        rv.addItemDecoration(StoryWallItemDecoration(rv))
        rv.setBackgroundResource(R.color.story_wall_bg)
        // Five dp of side padding plus the decoration's five dp on each item side gives ten dp at
        // the outer edges and ten dp between the two columns.
        rv.setPadding(rv.context.dipToPx(5), rv.paddingTop, rv.context.dipToPx(5), rv.paddingBottom)
        // Passes topicId as it stands when the view is created.
        PageViewDurationTracker.trackRecyclerPage(rv, topicId)
        return rv
    }

    override fun isLoadMoreEnabled(): Boolean = false

    /**
     * No refresh layout of its own: the topic page's pull refresh reloads the wall.
     */
    override fun createRefreshLayout(): ListItem<*>? = null

    class StoryRecyclerView(fragment: TopicDetailStoryWallFragment, activity: RgGenericActivity<*>) :
        LoadMoreKeyRecyclerView<Story, StoryListResponse>(activity) {
        private val fragment = fragment

        override fun createLayoutManager(): RecyclerView.LayoutManager = createGridLayoutManager(2).apply {
            // The default lookup is kept so that view types other than -4 keep their spans.
            val spanLookup = spanSizeLookup
            spanSizeLookup = StoryWallSpanSizeLookup(spanLookup)
        }

        private fun appendTopicId(topicId: String, result: StoryListResponse) {
            // Each story in the page is tagged in place with the topic id before subscribers see
            // it.
            result.data.onEach { it.putReadExtraParams("topicId" to topicId) }
        }

        override fun getListWithLoadMoreKey2(loadMoreKey: Any?): Observable<out StoryListResponse> {
            // Copied to a local so the null check holds and the same id is used for both the
            // request and the tagging.
            val topicId = fragment.topicId
            if (topicId != null) {
                return StoryApi.listTopicStories(topicId, loadMoreKey).doOnNext { appendTopicId(topicId, it) }
            }
            // Without a topic id, the load completes at once with no items.
            return Observable.empty()
        }

        inner class StoryWallSpanSizeLookup(
            private val base: GridLayoutManager.SpanSizeLookup
        ) : GridLayoutManager.SpanSizeLookup() {
            /**
             * In the two-span grid a -4 item fills half a row, so two of them sit side by side.
             */
            override fun getSpanSize(position: Int): Int {
                // items of view type -4 take a single span
                return when (adapter.getItemViewType(position)) {
                    -4 -> 1
                    else -> base.getSpanSize(position)
                }
            }
        }
    }

    class StoryWallAdapter(
        clz: Class<StoryViewHolder>
    ) : BaseLoadMoreAdapter<StoryViewHolder, Story>(clz) {
        override fun createItemViewHolder(parent: ViewGroup): StoryViewHolder {
            // Items use the story wall layout; the footer is made separately by the creator set in
            // setupAdapter.
            return StoryViewHolder(inflateViewFromRoot(R.layout.view_story_item_story_wall, parent), this)
        }
    }

    class StoryWallItemDecoration(private val recyclerView: StoryRecyclerView) : RecyclerView.ItemDecoration() {
        /**
         * Every item gets 10 dp above and 5 dp on each side. Only -4 items get a bottom offset,
         * which is the adapter's pageSize taken as pixels, and an adapter that is not an RgAdapter
         * gives 0.
         */
        override fun getItemOffsets(outRect: Rect, itemPosition: Int, parent: RecyclerView) {
            outRect.top = recyclerView.context.dipToPx(10)
            outRect.left = recyclerView.context.dipToPx(5)
            outRect.right = recyclerView.context.dipToPx(5)
            val adapter = parent.adapter as? RgAdapter<*, *>
            outRect.bottom =
                if (adapter != null && adapter.getItemViewType(itemPosition) == -4) adapter.pageSize else 0
        }
    }
}
