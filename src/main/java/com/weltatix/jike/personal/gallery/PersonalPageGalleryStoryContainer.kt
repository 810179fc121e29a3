/*
 * Shows a horizontal strip of a user's featured stories, fetched page by page with a load-more
 * key, together with an empty-state button and a dismissible tip for the account owner. Bus events
 * received while attached add or remove stories and scroll the strip toward a given index. After
 * data changes or removals, an adapter observer decides which of the strip, the button, the tip
 * views and the whole container are shown. `user` must be assigned before the list loads or the
 * observer runs, since both read it.
 */
package com.weltatix.jike.personal.gallery

import app.account2.AccountHelper
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import app.view.animation.fadeOut
import animation.DecorationUtils
import animation.ScaleAnimation
import app.api.StoryApi
import app.util.ViewBinder
import app.common.BusManager
import com.weltatix.jike.R
import com.weltatix.jike.library.data.client.toUserIds
import com.weltatix.jike.library.data.server.meta.story.Story
import com.weltatix.jike.library.data.server.meta.user.User
import com.weltatix.jike.library.data.server.response.story.StoryListResponse
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import ui.binding.CarouselBinding
import app.feed3.SpacingDecoration
import app.feed3.SwipeDirectionDetector
import app.story.publish.Index
import app.story.publish.StoryHolder
import app.story.publish.StoryWithFlag
import androidx.core.os.bundleOf
import app.theme.dipToPx
import app.theme.getDimen
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import org.greenrobot.eventbus.Subscribe
import app.core.JikeRouter
import app.shape.ShapeBackgrounds
import app.rxlifecycle.PreferenceProperty
import app.rxlifecycle.bindObservableToView

class PersonalPageGalleryStoryContainer(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        FrameLayout(context, attrs, defStyle) {

    private val binding: CarouselBinding = ViewBinder.inflate(CarouselBinding::class.java, getContext(), this, true)
    private lateinit var rv: LoadMoreKeyRecyclerView<Story, StoryListResponse>
    private lateinit var adapter: StoryAdapter

    /**
     * Delegated property keyed "gallery_daily_tip" with default true; it is read by the adapter
     * observer and set to false once the tip is dismissed, which keeps the tip views hidden on
     * later data changes.
     */
    private var canShowTip by PreferenceProperty("gallery_daily_tip", true)

    /**
     * Being lateinit, reading it before assignment throws UninitializedPropertyAccessException, so
     * the owning screen has to set it before data is requested.
     */
    lateinit var user: User

    init {
        ShapeBackgrounds.fillBuilderWithColor(R.color.daily_theme).applyTo(binding.textSecond)
        ShapeBackgrounds.applyCircle(binding.frameContainer, R.color.daily_theme)

        DecorationUtils.setPressAnimation(binding.frameContainer, ScaleAnimation())
        binding.frameContainer.clicks()
                .bindObservableToView(this)
                .subscribe {
                    // Opens stories for the signed-in account rather than for `user`; the button
                    // is only made visible when the two are the same person.
                    JikeRouter.openStorySingle(context, AccountHelper.getInstance().me.toUserIds())
                }

        // Dismissing the tip fades both tip views and clears the flag.
        binding.imageSecond.clicks().bindObservableToView(this).subscribe {
            binding.imageFirst.fadeOut()
            binding.linearSecond.fadeOut()
            canShowTip = false
        }

        setupRV()
    }

    @Subscribe
    fun onEvent(event: StoryHolder) {
        // A featured story is put at the front and the strip is scrolled to the start so it can be
        // seen; any other story in the event is removed from the list.
        if (event.story.isFeatured) {
            adapter.insertItem(0, event.story)
            rv.scrollToTop()
        } else {
            adapter.removeItem(event.story)
        }
    }

    @Subscribe
    fun onEvent(event: StoryWithFlag) {
        adapter.removeItem(event.story)
    }

    @Subscribe
    fun onEvent(event: Index) {
        // Each step counts as 65dp. Example: first visible position 2 and event index 5 give deps
        // 3, so the strip scrolls 195dp right; index 0 gives deps -2 and scrolls left.
        val first = (rv.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val second = event.index
        if (first != second) {
            val deps = second - first
            rv.scrollBy(dipToPx(rv.context, 65) * deps, 0)
        }
    }

    fun refresh() {
        // The list is moved back to the start before the data is reloaded.
        rv.scrollToPosition(0)
        rv.refreshData()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        BusManager.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        BusManager.unregisterFromActivity(this)
    }

    private fun setupRV() {

        adapter = StoryAdapter()
        // The click passes a copy of the loaded stories with the current load-more key and the
        // clicked story's index; the user ids come from the first story's user and are null when
        // the list is empty.
        adapter.setItemClickListener {
            val data = StoryListResponse()
            data.data.addAll(adapter.data)
            data.loadMoreKey = rv.loadMoreKey
            val first = adapter.data.firstOrNull()
            val extras = bundleOf(
                    "data" to data,
                    "index" to adapter.indexOf(it)
            )
            JikeRouter.openStorySingle(context, first?.user?.toUserIds(), bundle = extras)
        }

        rv = object : LoadMoreKeyRecyclerView<Story, StoryListResponse>(context) {

            private val swipeDetector = SwipeDirectionDetector()

            // always scrolls horizontally
            override fun createLayoutManager(): RecyclerView.LayoutManager {
                return LinearLayoutManager(context, OrientationHelper.HORIZONTAL, false)
            }

            override fun getListWithLoadMoreKey2(loadMoreKey: Any?): Observable<out StoryListResponse> {
                // Pages are requested by the username of `user` together with the key of the
                // previous page.
                return StoryApi.listFeaturedStories(user.toUserIds().username, loadMoreKey)
            }

            override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
                // This runs on every intercepted event. While the drag is horizontal the parent is
                // asked not to intercept, so the swipe scrolls the strip instead of the enclosing
                // view.
                parent?.requestDisallowInterceptTouchEvent(swipeDetector.isHorizontalDrag(e))
                return super.onInterceptTouchEvent(e)
            }
        }

        rv.apply {
            val div = SpacingDecoration(
                    right = getDimen(context, R.dimen.global_spacing_small)
            )
            addItemDecoration(div)
            setAdapter(this@PersonalPageGalleryStoryContainer.adapter)
        }

        // Example: the owner with no stories gets the strip hidden and the button shown, with the
        // tip shown only if it was never dismissed. Another user with stories gets the strip shown
        // and the button hidden. Another user with no stories skips the inner block and hides the
        // whole container.
        adapter.registerAdapterDataObserver(ChangeObserver {
            val isMe = AccountHelper.getInstance().isMe(user)
            val isEmpty = adapter.isDataEmpty()
            if (isMe || !isEmpty) {
                binding.overScroll.visibility = if (isEmpty) GONE else VISIBLE
                binding.frameContainer.visibility = if (isMe && isEmpty) VISIBLE else GONE
                binding.imageFirst.visibility = if (binding.frameContainer.visibility == VISIBLE && canShowTip) {
                    VISIBLE
                } else {
                    GONE
                }
                binding.linearSecond.visibility = if (binding.frameContainer.visibility == VISIBLE && canShowTip) {
                    VISIBLE
                } else {
                    GONE
                }
            }

            val expectShow = isMe || !isEmpty
            // The height is only touched when the shown state has to change: wrap-content when
            // showing, 0 when hiding.
            if ((visibility == VISIBLE) != expectShow) {
                val layoutParams = layoutParams
                layoutParams.height = if (expectShow) LinearLayout.LayoutParams.WRAP_CONTENT else 0
                this.layoutParams = layoutParams
            }
            visibility = if (expectShow) {
                VISIBLE
            } else {
                GONE
            }
        })

        binding.overScroll.addView(rv)
    }

    /**
     * Only full changes and range removals run the callback, so inserts reported as range
     * insertions do not recompute visibility.
     */
    class ChangeObserver(private val callback: () -> Unit) : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = callback()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = callback()
    }

}
