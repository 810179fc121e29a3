/*
 * Shows one group of a recommend-test experiment as a list row and lets the user select at most
 * one group per experiment. Tapping the select area, when the row is selectable, flips the current
 * item's selected flag. Selecting an item also clears the flag on the other items of that
 * experiment in the adapter. The host then refreshes, and bind redraws every row from the changed
 * flags.
 */
package com.weltatix.jike.business.debug.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import com.jakewharton.rxbinding2.view.RxView
import com.weltatix.jike.R
import com.weltatix.jike.business.core.viewholder.BaseViewHolder
import com.weltatix.jike.core.scaffold.recyclerview.RecyclerHost
import com.weltatix.jike.library.data.server.meta.RecommendTestExperiment.RecommendTest
import com.weltatix.jike.ktx.common.bindSelected
import com.weltatix.jike.ktx.common.bindVisible

class RecommendTestViewHolder(itemView: View, host: RecyclerHost<*>) : BaseViewHolder<RecommendTest>(itemView, host) {
    @BindView(R.id.tv_title)
    lateinit var tvTitle: TextView

    @BindView(R.id.tv_content)
    lateinit var tvContent: TextView

    @BindView(R.id.iv_selected)
    lateinit var ivSelected: ImageView

    @BindView(R.id.lay_select)
    lateinit var laySelect: ViewGroup

    override fun initView() {
        super.initView()
        RxView.clicks(laySelect)
                .filter { isSelectable() }
                .subscribe {
                    val recommendTest = currentItem()
                    recommendTest.selected = !recommendTest.selected
                    if (recommendTest.selected) {
                        deselectOthers(recommendTest)
                    }
                    // The refresh is needed because deselectOthers changes only the items' data,
                    // not the other rows' views.
                    host().refresh()
                }
    }

    override fun bind(oldItem: RecommendTest?, item: RecommendTest, index: Int) {
        tvContent.text = item.groupName
        ivSelected.bindSelected { item.selected }

        tvTitle.bindVisible { item.showTitle }?.text = item.experimentName
    }

    /**
     * Items match on experimentName, and the it != curr check keeps the item just selected; e.g.
     * with group A selected, selecting group B of the same experiment leaves only B selected.
     */
    private fun deselectOthers(curr: RecommendTest) {
        adapter()
                .items
                .filter { it.experimentName == curr.experimentName && it.selected && it != curr }
                .forEach { it.selected = false }
    }

}
