package com.weltatix.jike.bu.live.widget.livetimepicker

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.k_2

import bt.DensityUtils

class PickerLinearLayoutManager(
        context: Context,
        private val pickerRows: Int,
        private val onItemSelectedListener: (Int) -> Unit
) : LinearLayoutManager(context) {

    /**
     * One picker row is 32dp in pixels, and offsets assume every row has this height.
     */
    private val itemHeight = DensityUtils.dpToPx(context, 32)
    private val snapHelper = k_2()

    /**
     * With pickerRows 2, the target lands 64dp from the top.
     */
    override fun N1(position: Int, offset: Int) {
        // the requested offset is replaced by a fixed offset of pickerRows rows
        super.N1(position, itemHeight * pickerRows)
    }

    override fun i1(state: RecyclerView.b0_2?) {
        super.i1(state)
        notifySelectedItem()
    }

    override fun o1(state: Int) {
        // 0: scrolling has stopped
        if (state == 0) notifySelectedItem()
    }

    /**
     * Reports the adapter position of the child that matches snapHelper's view, and nothing when
     * that view is null.
     */
    private fun notifySelectedItem() {
        if (U() == 0) return
        val centerView = snapHelper.h(this) ?: return
        val position = o0(centerView)
        (0 until U()).forEach {
            val child = T(it)
            if (child == null) {
                return@forEach
            }
            val childAdapterPosition = o0(child)
            if (childAdapterPosition == position) {
                onItemSelectedListener.invoke(childAdapterPosition)
            }
        }
    }
}
