/*
 * Builds a three-column grid of recharge options inside a given container and tracks one selected
 * option. The helper creates the RecyclerView and adds it to the container during construction.
 * setRechargeList replaces the items, and getSelectedRecharge reads back whichever item has
 * hasSelected set. Selection lives in the Recharge objects themselves: a tile's click clears the
 * old flag, sets its own and asks the host to redraw both positions, and bindItem styles each tile
 * from that flag.
 */
package com.weltatix.jike.bu.jcoin.recharge

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.collections.FeedHost
import app.feed3.SpacingDecoration
import app.delegate.unsafeLazy
import app.shape.ShapeBackgrounds
import app.theme.dipToPx
import app.theme.getColor
import app.theme.spToPx
import app.ui.holder2.ItemExposureHolder
import app.util.ViewBinder
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.jcoin.Recharge
import com.weltatix.jike.library.mod_scaffold.ui.RgRecyclerView
import ui.binding.ConstraintTextBinding

class RechargeListHelper(private val context: Context, container: ViewGroup) {
    private val rv: RgRecyclerView<Recharge> = object : RgRecyclerView<Recharge>(context) {}
    private val adapter = RechargeAdapter(RechargeViewHolder::class.java)

    init {
        rv.apply {
            layoutManager = GridLayoutManager(context, 3)
            addItemDecoration(SpacingDecoration(dipToPx(context, 5)))
            clipToPadding = false
            setPadding(dipToPx(context, 10), paddingTop, dipToPx(context, 10), paddingBottom)
            adapter = this@RechargeListHelper.adapter
        }

        // Construction adds the grid to the container, so a second helper on the same container
        // adds a second grid.
        container.addView(rv)
    }

    fun getSelectedRecharge(): Recharge? {
        // Returns the first flagged item, or null when nothing has been tapped or the list is
        // empty.
        return adapter.data.find { it.hasSelected }
    }
    fun setRechargeList(data: List<Recharge>) {
        adapter.setItems(data)
    }

    class RechargeViewHolder(itemView: View, host: FeedHost<*>) : ItemExposureHolder<Recharge>(itemView, host) {
        /**
         * The binding is created on first access and reused by initialize and every later
         * bindItem.
         */
        private val bindingLazy = unsafeLazy { ViewBinder.bind(ConstraintTextBinding::class.java, itemView) }
        private val binding: ConstraintTextBinding
            get() = bindingLazy.value

        override fun initialize() {
            super.initialize()

            binding.root.setOnClickListener {
                val data = host.data
                // Keeps at most one item selected. For example, if index 0 is selected and index 2
                // is tapped, index 0 is cleared and redrawn, then index 2 is flagged and redrawn.
                // Tapping the selected tile clears and then resets the same item.
                val prevSelectedPos = data.indexOfFirst { (it as Recharge).hasSelected }
                if (prevSelectedPos >= 0) {
                    (host.getItem(prevSelectedPos) as Recharge).hasSelected = false
                    // prevSelectedPos is a data index, so it is converted to an adapter position
                    // before notifying.
                    host.notifyPositionChanged(host.dataIndexToPosition(prevSelectedPos))
                }

                item?.hasSelected = true
                host.notifyPositionChanged(bindingAdapterPosition)
            }
        }

        @SuppressLint("SetTextI18n")
        override fun bindItem(oldItem: Recharge?, newItem: Recharge, pos: Int) {
            with(binding) {
                if (newItem.hasSelected) {
                    ShapeBackgrounds.fillBuilderWithColor(R.color.gray_e7e7ea)
                            .withShadowRadius(4f)
                            .applyTo(root)
                    primary.setTextColor(getColor(itemContext, R.color.black_2))
                    secondary.setTextColor(getColor(itemContext, R.color.black_1_2))
                } else {
                    ShapeBackgrounds.strokeBuilderWithColor(R.color.gray_ddd)
                            .withCornerRadius(4f)
                            .applyTo(root)
                    primary.setTextColor(getColor(itemContext, R.color.gray_999))
                    secondary.setTextColor(getColor(itemContext, R.color.gray_c4c4c4))
                }

                // The coin count is followed by a 16sp unit. For 60 coins the text is "60 币", and
                // the span covers " 币" from index 2 to 4.
                primary.text = SpannedString(SpannableStringBuilder().apply {
                    append(newItem.coins.toString())
                    val span = AbsoluteSizeSpan(spToPx(itemContext, 16))
                    val start = length
                    append(" 币")
                    setSpan(span, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                })
                secondary.text = "¥${newItem.price / 100}"
            }
        }
    }

}
