/*
 * Holds no view state of its own: each bind empties the cell and builds a new StickerItemView, so
 * a recycled cell never shows the sticker it held before.
 */
package com.weltatix.jike.business.chat.ui.widget

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.weltatix.jike.data.neo.server.meta.chat.Sticker

/** Written from its caller (StickerLayout): the stickers, each a StickerItemView in a cell [itemSize] wide. */
class StickerAdapter(private val stickers: List<Sticker>, private val itemSize: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = stickers.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val cell = FrameLayout(parent.context)
        // The width is fixed at itemSize while the height follows the sticker view, so every cell
        // takes the same width whatever the sticker's size.
        cell.layoutParams = RecyclerView.LayoutParams(itemSize, ViewGroup.LayoutParams.WRAP_CONTENT)
        return object : RecyclerView.ViewHolder(cell) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cell = holder.itemView as FrameLayout
        // Clears the recycled cell first; without it, a reused cell would stack the new sticker
        // over the old one.
        cell.removeAllViews()
        cell.addView(StickerItemView(cell.context, stickers[position]))
    }
}
