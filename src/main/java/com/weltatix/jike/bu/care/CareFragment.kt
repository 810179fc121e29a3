/*
 * Runs a feed from ExploreApi.homemadeFeedList, with a header card that opens CareFilterFragment
 * full screen. The CareGuideHelper built for each view is refreshed when the view is set up, on
 * every account emission and on every CareEvent; the last two also call refreshIfVisible. A
 * CareEvent sets needsRefresh, which is passed with the next list request and cleared only when
 * that request completes. Load-more is turned off.
 */
package com.weltatix.jike.bu.care

import app.account2.AccountService
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import api.ExploreApi
import ui.binding.MediaItemBinding
import care.CareEvent
import care.CareFilterFragment
import care.CareGuideHelper
import com.ralrero.jike.proto.PageName
import com.weltatix.jike.R
import com.weltatix.jike.bu.feed.ui.FeedMessageFragment
import com.weltatix.jike.bu.feed.ui.widget.ScrollEventObserverRecyclerView
import com.weltatix.jike.library.data.client.TrackableItem
import com.weltatix.jike.library.data.server.meta.type.TypeNeo
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost
import com.weltatix.jike.library.data.server.response.TypeNeoListResponse
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import app.core.UgcStyleType
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import adapter.BaseLoadMoreAdapter
import app.feed.menu.NestedItemAdapter
import app.feed.menu.NestedViewHolder
import feed.card.post.GucPostViewHolder
import route.Navigator
import feed2.SectionAdapter
import app.init.ServiceRegistry.requireService
import app.shape.ShapeBackgrounds
import app.theme.dipToPx
import app.theme.getColor
import app.util.ScreenMetrics

class CareFragment : FeedMessageFragment() {

  /**
   * This is created in setupView because container and viewLifecycleOwner exist only once the view
   * is created, and each new view needs its own.
   */
  private lateinit var binder: CareGuideHelper

  /**
   * Stays true after a failed request, since only doOnComplete clears it, so the next request
   * repeats the flag.
   */
  private var needsRefresh = false

  private val api: AccountService by lazy { requireService(AccountService::class) }

  override fun defaultPageName() = PageName.FOCUS

  override fun registerExtraTypes(adapter: SectionAdapter) {
    adapter.registerType(OriginalPost::class.java, NestedItemAdapter(R.layout.nest_item_container) { view, host ->
      object : GucPostViewHolder(view, host, UgcStyleType.default) {
        // Item type 1 is mapped to 0; all other types go to the base mapping.
        override fun getItemType(itemType: Int): Int {
          return when (itemType) {
            1 -> 0
            else -> super.getItemType(itemType)
          }
        }
      }
    })
  }

  override fun setupView(view: View) {
    super.setupView(view)

    binder = CareGuideHelper(contentContainer, viewLifecycleOwner.lifecycleScope)
    binder.refresh()

    // Collection runs in the view's lifecycle scope, so it is cancelled together with the view.
    viewLifecycleOwner.lifecycleScope.launch {
      api.account.collectLatest {
        binder.refresh()
        refreshIfVisible()
      }
    }
  }

  @org.greenrobot.eventbus.Subscribe
  fun onEvent(event: CareEvent) {
    needsRefresh = true
    binder.refresh()
    refreshIfVisible()
  }

  override fun createAdapter(): BaseLoadMoreAdapter<NestedViewHolder, TrackableItem> {
    return super.createAdapter().let {
      // Every header holder gets its own freshly inflated card from createView.
      it.setHeaderCreator { NestedViewHolder(createView(), it) }
      it
    }
  }

  private fun createView(): View {
    val binding = MediaItemBinding.inflate(LayoutInflater.from(requireContext()))
    ShapeBackgrounds.fillBuilderWithColor(2131099701)
      .withShadowRadius(8.0f)
      .applyTo(binding.contentLayout)
    // The card is inflated without a parent, so layout params are set here: full width, with
    // height wrapping the content.
    binding.root.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    binding.contentLayout.setOnClickListener(::onBindClick)
    return binding.root
  }

  override fun createRecyclerView(): RgRecyclerView<*> {
    return object : ScrollEventObserverRecyclerView<TypeNeo, TypeNeoListResponse>(coreActivity) {
      override fun getListWithLoadMoreKey2(loadMoreKey: Any?) =
        ExploreApi.homemadeFeedList(needsRefresh, loadMoreKey)
          .doOnComplete {
            onLoadSuccess()
            needsRefresh = false
          }
          .doOnError { onError(it) }

      override fun createLayoutManager(): RecyclerView.LayoutManager {
        return this@CareFragment.createLayoutManager()
      }
    }
  }

  override fun emptyTipRes() = intArrayOf(R.drawable.ic_no_result, R.string.hint_no_more_post)

  override fun createEmptyView(container: FrameLayout): View {
    // The base empty view is asserted non-null and cast to LinearLayout so its content can be
    // centered.
    return super.createEmptyView(container)!!.also {
      it.setBackgroundColor(getColor(requireContext(), R.color.dark_transparent_thin))
      val width = ScreenMetrics.screenWidth
      // Height is the space below the status bar minus 100 dp; for example, 2000 px minus 300 px
      // at 3 px per dp gives 1700 px.
      val height = ScreenMetrics.heightBelowStatusBar - (dipToPx(requireContext(), 100))
      it.layoutParams = ViewGroup.MarginLayoutParams(width, height)
      (it as LinearLayout).gravity = Gravity.CENTER
    }
  }

  override fun isLoadMoreEnabled() = false
  override fun shouldLoadFirst() = true

  /**
   * The view parameter is unused; it lets the method serve as a View.OnClickListener reference.
   */
  private fun onBindClick(view: View) {
    Navigator.openFullScreenFragment(requireContext(), CareFilterFragment::class.java)
  }
}
