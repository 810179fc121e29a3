/*
 * Shows a four-column grid of gifts for one target, fetched page by page through JcoinApi, inside
 * a FrameLayout that also holds a status overlay for loading and errors. initViews must run before
 * the container is shown: it stacks the list under the overlay, attaches the adapter, starts the
 * first fetch and shows loading. The autoSelectPending flag links the list, the adapter and the
 * overlay. While it is true, load errors go to the overlay, and the first finished load preselects
 * a gift and hides the loading state. After that, clicks in the view holders move the selection,
 * and getSelectedGift reads it back.
 */
package com.weltatix.jike.bu.jcoin.gift

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import app.api.JcoinApi
import com.weltatix.jike.R
import com.weltatix.jike.bu.main.ui.topicdetail.TopicStatusHelper
import com.weltatix.jike.library.data.server.meta.jcoin.Gift
import com.weltatix.jike.library.data.server.meta.jcoin.GiftListResponse
import com.weltatix.jike.library.mod_scaffold.recyclerview.LoadMoreKeyRecyclerView
import com.weltatix.jike.util.createErrorStatusView
import ui.binding.ConstraintGroupBinding
import app.feed3.SpacingDecoration
import app.delegate.unsafeLazy
import app.theme.dipFloatToPx
import app.theme.dipToPx
import app.errorview.config.ErrorStatusViewConfig
import app.collections.FeedHost
import app.gift2.GiftModel
import app.image2.ImageLoader
import adapter.BaseLoadMoreAdapter
import app.shape.ShapeBackgrounds
import app.ui.holder2.ItemExposureHolder
import app.util.ViewBinder
import app.util.ViewUtils

class GiftListViewHelper(private val context: Context, private val giftModel: GiftModel, private val multiSelect: Boolean) {
    private val contentLayout by lazy { FrameLayout(context) }
    private val placeholderLayout by lazy { FrameLayout(context) }
    /**
     * Retry in the error view calls refreshData, which runs the first fetch again while
     * autoSelectPending is still true.
     */
    private val statusHelper: TopicStatusHelper by lazy { TopicStatusHelper(placeholderLayout).apply { errorView = createErrorStatusView(context, ErrorStatusViewConfig(showImage = false)) { recyclerView.refreshData() } } }
    private val recyclerView by lazy { object : LoadMoreKeyRecyclerView<Gift, GiftListResponse>(context) {

        /**
         * Each page asks for the model's target and type, passes multiSelect, and passes the
         * load-more key that the base class supplies for the next page.
         */
        override fun getListWithLoadMoreKey2(key: Any?) = JcoinApi.getGiftList(giftModel.targetId, giftModel.targetType, multiSelect, key)
                .doOnError {
                    // Once a gift has been preselected, errors from later pages no longer reach
                    // the overlay.
                    if (!autoSelectPending) return@doOnError
                    statusHelper.showError(it)
                }
                .doOnNext {
                    // An empty first list has nothing to preselect, so the loading state ends here.
                    if (autoSelectPending && it.data.isNullOrEmpty()) statusHelper.hideLoading()
                }
    } }
    private val adapter by lazy { object : BaseLoadMoreAdapter<GiftViewHolder, Gift>(GiftViewHolder::class.java) {

        override fun createItemViewHolder(parent: ViewGroup) = GiftViewHolder(ViewUtils.inflateViewFromRoot(R.layout.layout_gift_top_up_item, parent), this)

        override fun finishLoading() {
            super.finishLoading()
            if (!autoSelectPending) return
            // Preselect the gift whose productId matches the preconfigured gift id, falling back
            // to the first item. If the list is empty, autoSelectPending stays true; the loading
            // state was hidden when the empty list arrived, and a failed load keeps its error.
            var item = data.firstOrNull { it.productId == giftModel.preConfigModel?.gift?.id() }
            if (item == null) {
                item = data.firstOrNull()
            }
            if (item == null) return
            item.hasSelected = true
            val index = data.indexOf(item)
            if (index >= 0) {
                notifyItemChanged(index)
            }
            // Clearing the flag here stops later pages from preselecting again and stops their
            // errors from reaching the overlay.
            autoSelectPending = false
            statusHelper.hideLoading()
        }

        /**
         * The adapter's own loading and empty views are off, because statusHelper covers the first
         * load.
         */
        override fun isLoadingEnabled() = false

        override fun isEmptyViewEnabled() = false
    } }

    // True until the first load has preselected a gift; until then load errors are shown in the status view
    private var autoSelectPending = true

    /**
     * Returns null when nothing is flagged, for example before the first load finishes or when the
     * list came back empty.
     */
    fun getSelectedGift() = adapter.data.firstOrNull { it.hasSelected }

    fun initViews() {
        contentLayout.addView(recyclerView)
        // The overlay is added second so that it draws on top of the list.
        contentLayout.addView(placeholderLayout)

        recyclerView.layoutManager = GridLayoutManager(context, 4)
        recyclerView.clipToPadding = false
        recyclerView.addItemDecoration(SpacingDecoration(context.dipToPx(5)))
        // Gives the grid a 10dp top inset. With clipToPadding off, items still scroll through that
        // inset.
        recyclerView.setPadding(recyclerView.paddingLeft, context.dipToPx(10), recyclerView.paddingRight, recyclerView.paddingBottom)
        recyclerView.adapter = adapter
        recyclerView.refreshData()

        statusHelper.showLoading()
    }

    fun getContainer(): FrameLayout {
        return contentLayout
    }

    /**
     * Binds one gift cell. The selection lives in each Gift's hasSelected flag, not in the holder.
     */
    class GiftViewHolder(itemView: View, host: FeedHost<*>) : ItemExposureHolder<Gift>(itemView, host) {
        private val binding by unsafeLazy { ViewBinder.bind(ConstraintGroupBinding::class.java, itemView) }

        override fun bindItem(item: Gift?, newItem: Gift, type: Int) {
            binding.firstTextView.text = newItem.name
            binding.secondTextView.text = newItem.price.toString()
            // INVISIBLE keeps the space of the price group for a price of 0, so free and priced
            // cells keep the same layout.
            binding.group.visibility = if (newItem.price == 0) View.INVISIBLE else View.VISIBLE
            ImageLoader.forContext(itemContext).load(newItem.picInfo.preferMiddleUrl()).into(binding.secondImageView)

            // Only a selected gift gets the 1px accent stroke. Any other gift has its background
            // set to null.
            if (newItem.hasSelected) {
                ShapeBackgrounds.strokeBuilderWithColor(R.color.accent)
                        .withStrokeWidth(1f).withCornerRadius(10f)
                        .applyTo(binding.root)
            } else {
                binding.root.background = null
            }
        }

        override fun onCreated() {
            super.onCreated()
            ShapeBackgrounds.fillBuilderWithColor(R.color.bg_ffffff)
                    .withShadowRadius(10f).applyTo(binding.root)
            binding.root.setOnClickListener {
                onItemClick(it)
            }
        }

        private fun onItemClick(view: View) {
            // Finds the earlier selection through the host's data and clears it.
            // dataIndexToPosition turns that data index into the position that
            // notifyPositionChanged expects.
            val selected = host.data.indexOfFirst { (it as Gift).hasSelected }
            if (selected >= 0) {
                (host.getItem(selected) as Gift).hasSelected = false
                host.notifyPositionChanged(host.dataIndexToPosition(selected))
            }
            // Then the gift in this cell is flagged and its row is redrawn. Tapping the gift that
            // is already selected clears it and sets it again, so it stays selected.
            item?.hasSelected = true
            host.notifyPositionChanged(bindingAdapterPosition)
        }
    }
}
