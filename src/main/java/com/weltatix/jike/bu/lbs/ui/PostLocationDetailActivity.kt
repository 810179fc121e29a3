/*
 * Shows the posts made at one place, whose id arrives as the "id" intent extra, in a paged list
 * under a place header and a two-state toolbar title. Each load runs through the anonymous
 * LoadMoreKeyRecyclerView: a null load-more key marks a first page or refresh, so it also fetches
 * the place details, which fill the header presenter and the toolbar's second title. A header row
 * is offered with each page until the post response accepts it, and is offered again after every
 * refresh. Scrolling switches the title between the fixed first text and the place name, a toolbar
 * tap scrolls back to the top, and a floating button opens post creation.
 */
package com.weltatix.jike.bu.lbs.ui

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.api.LocationApi.getPoi
import app.api.OriginalPostApi.listPoiPosts
import com.ralrero.jike.proto.ContentType
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.lbs.ui.widget.ChangeableTitleActionBarLayout
import com.weltatix.jike.bu.personalupdate.CreatePostFab
import com.weltatix.jike.library.data.server.meta.Poi
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.response.PoiOriginalPostResponse
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity
import com.weltatix.jike.library.mod_scaffold.widget.refresh.PullRefreshLayout
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import databinding.ActivityPostLocationDetailBinding
import databinding.LayoutPoiHeaderBinding
import feed.PoiAroundAdapter
import io.reactivex.Observable
import app.util.StatusBarUtils
import app.util.StringResUtils
import app.util.ViewBinder
import lbs.PostListHeader
import navigation.startCreatePost
import poi.PoiHeaderPresenter
import app.page.ContentInfo
import viewholder.PoiHeaderViewHolder
import app.rxlifecycle.bindObservable

class PostLocationDetailActivity : RgGenericActivity<OriginalPost>() {

    private lateinit var poiId: String
    private lateinit var headerPresenter: PoiHeaderPresenter
    private lateinit var layTitle: ChangeableTitleActionBarLayout
    /**
     * Binds to the first child of the content frame, so it works only after the layout has been
     * set; with no child the !! throws.
     */
    private val binding by lazy {
        val content = findViewById<View>(android.R.id.content) as? ViewGroup
        ViewBinder.bind(ActivityPostLocationDetailBinding::class.java, content?.getChildAt(0)!!)
    }

    override fun getPageName(): PageName = PageName.POST_LOCATION_DETAIL

    /**
     * poiId is lateinit and assigned in isValidIntent, so reading it here before that call throws.
     */
    override fun getPageContext(): ContentInfo? {
        return ContentInfo.create(poiId, ContentType.LOCATION)
    }

    override fun initWindow() {
        super.initWindow()
        binding.run {
            StatusBarUtils.applyTopMargin(layContainer)
        }
    }

    override fun initViews() {
        activityRecyclerView = object : LoadMoreKeyRecyclerView<OriginalPost, PoiOriginalPostResponse>(this@PostLocationDetailActivity) {

            private var headerAdded = false

            // A null key starts a fresh list, so the place details are requested alongside the
            // first page and the header flag is reset for the new run of pages.
            override fun getListWithLoadMoreKey2(loadMoreKey: Any?): Observable<PoiOriginalPostResponse> {
                if (loadMoreKey == null) {
                    getPoi(poiId).bindObservable(this@PostLocationDetailActivity)
                            .subscribe({ poi: Poi -> onPoiLoaded(poi) }, { })
                    headerAdded = false
                }
                // onPostsLoaded runs on each emitted response before the list consumes it, so the
                // header row is already in the response data.
                return listPoiPosts(poiId, loadMoreKey).doOnNext { res -> onPostsLoaded(res) }
            }

            // The list header goes in only once per refresh
            private fun onPostsLoaded(res: PoiOriginalPostResponse) {
                // The flag flips only when updateList reports true, so a page that did not take
                // the header offers it again on the next page, and once it is set later pages pass
                // null.
                if (res.updateList(if (headerAdded) null else PostListHeader())) {
                    headerAdded = true
                }
            }

            private fun onPoiLoaded(poi: Poi) {
                // Relies on setupHeader and setupToolbar having already set headerPresenter and
                // layTitle, since both are lateinit.
                headerPresenter.bind(poi)
                layTitle.setSecondText(poi.name)
            }
        }
        activityRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Rechecks the title on every scroll event, with either dx or dy, using the
                // activity's list.
                updateTitleVisibility(this@PostLocationDetailActivity.activityRecyclerView)
            }
        })
        activityAdapter = PoiAroundAdapter()
        // Must run before setAdapter so the header creator is in place before the adapter builds
        // its first rows.
        setupHeader()
        activityRecyclerView.setAdapter(activityAdapter)
        val refreshLayout = PullRefreshLayout<OriginalPost>(this)
        refreshLayout.setRecyclerView(activityRecyclerView)
        binding.layContainer.addView(refreshLayout)
        // The first load passes a null key, which triggers the place request as well as the first
        // page of posts.
        loadNextPage()
        addCreatePostFab()
    }

    // Shows the first title while the list is at its top, the place name once scrolled away
    private fun updateTitleVisibility(view: RgRecyclerView<*>) {
        val titleOffset = view.computeVerticalScrollOffset()
        // Both checks are needed: position 0 alone can still be well scrolled within a tall
        // header. For example, with the first item visible and an offset one pixel past
        // SCROLL_THRESHOLD, the place name shows.
        if (view.linearLayoutManager.findFirstVisibleItemPosition() == 0 && titleOffset <= SCROLL_THRESHOLD) {
            layTitle.showFirstTitle(true)
        } else {
            layTitle.hideFirstTitle(true)
        }
    }

    private fun addCreatePostFab() {
        // The button is pinned to the bottom end of the container, above the pull-refresh layout
        // added earlier.
        CreatePostFab(this).apply {
            setOnClickListener { onCreatePostClick(it) }
            binding.layContainer.addView(this, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM or Gravity.END)
            )
        }
    }

    private fun setupHeader() {
        val group: ViewGroup = activityRecyclerView
        // The header view is inflated once here, and every holder made by the creator below wraps
        // this same root view, so the presenter's bound data carries over.
        val headerBinding = ViewBinder.inflate(LayoutPoiHeaderBinding::class.java, group.context, group, false)
        headerPresenter = PoiHeaderPresenter(headerBinding)
        (activityAdapter as PoiAroundAdapter).setHeaderCreator { PoiHeaderViewHolder(headerBinding.root, activityAdapter) }
    }

    override fun isValidIntent(intent: Intent): Boolean {
        // A missing extra becomes an empty string and the intent is rejected, so poiId is
        // non-empty whenever the screen proceeds.
        poiId = intent.getStringExtra("id") ?: ""
        return poiId.isNotEmpty()
    }

    override fun getLayoutResId(): Int = R.layout.activity_post_location_detail

    override fun setupToolbar(toolbar: Toolbar) {
        toolbar.setOnClickListener { onToolbarClick(it) }
        StatusBarUtils.applyToolbarInset(toolbar)
        // Zero insets let layTitle fill the whole toolbar width, including the area the toolbar
        // would reserve at its start.
        toolbar.setContentInsetsAbsolute(0, 0)
        layTitle = ChangeableTitleActionBarLayout(this).apply {
            setFirstText("附近")
        }
        toolbar.addView(layTitle, Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The back click subscription goes through bindObservable with this activity.
        layTitle.backClicks().bindObservable(this)
                .subscribe { onBackClick() }
    }

    private fun onBackClick() {
        onBackPressed()
    }

    private fun onToolbarClick(v: View?) {
        activityRecyclerView.scrollToTop()
    }

    private fun onCreatePostClick(view: View) {
        startCreatePost(this)
    }

    companion object {
        private val SCROLL_THRESHOLD = StringResUtils.getColorById(R.dimen.action_bar_height) + StringResUtils.getColorById(R.dimen.action_bar_shadow_height)
    }
}
