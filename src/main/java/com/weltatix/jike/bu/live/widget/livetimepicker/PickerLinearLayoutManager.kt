/*
 * A vertical LinearLayoutManager for picker wheels that reports which adapter position sits at the
 * snap point. It reports after each completed layout and whenever scrolling comes to rest. A
 * LinearSnapHelper is used here only to find the child closest to the center; it is never attached
 * to a RecyclerView. Scroll requests always land a fixed number of 32dp rows below the top.
 */
package com.weltatix.jike.bu.live.widget.livetimepicker

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper

import bt.DensityUtils

class PickerLinearLayoutManager(
        context: Context,
        private val pickerRows: Int,
        private val onItemSelectedListener: (Int) -> Unit
) : LinearLayoutManager(context) {

    private val itemHeight = DensityUtils.dpToPx(context, 32)
    private val snapHelper = LinearSnapHelper()

    /**
     * Example: with pickerRows = 2 the target item is placed 2 × 32dp = 64dp from the top,
     * whatever offset the caller asked for.
     */
    override fun scrollToPositionWithOffset(position: Int, offset: Int) {
        // the requested offset is replaced by a fixed offset of pickerRows rows
        super.scrollToPositionWithOffset(position, itemHeight * pickerRows)
    }

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        notifySelectedItem()
    }

    override fun onScrollStateChanged(state: Int) {
        // 0: scrolling has stopped
        if (state == 0) notifySelectedItem()
    }

    /**
     * Reports nothing when there are no children or no snap view. Otherwise it calls the listener
     * with the adapter position of the child that matches the snap view.
     */
    private fun notifySelectedItem() {
        if (childCount == 0) return
        val centerView = snapHelper.findSnapView(this) ?: return
        val position = getPosition(centerView)
        (0 until childCount).forEach {
            val child = getChildAt(it)
            if (child == null) {
                return@forEach
            }
            val childAdapterPosition = getPosition(child)
            if (childAdapterPosition == position) {
                onItemSelectedListener.invoke(childAdapterPosition)
            }
        }
    }
}
