/*
 * Pages through a list of pictures, using a tile layout for tall or long images and a plain
 * picture layout for the rest. Holders stay in a position-keyed array while their page exists.
 * Plain picture holders go onto a stack when their page is destroyed, and later non-tile pages
 * reuse them. Binding is deferred: onBindViewHolder records a position, and the holder binds at
 * once if its page exists, otherwise in instantiateItem.
 */
package com.weltatix.jike.business.picture.ui

import android.graphics.Rect
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.Picture
import com.weltatix.jike.model.api.ApiUtils
import java.util.Stack

class PicturePagerAdapter(
        private val pictureList: List<Picture>,
        private val startRects: List<Rect>?,
        private var initIndex: Int
) : PagerAdapter() {
    /**
     * Only ImagePageViewHolder pages are pushed here in destroyItem. instantiateItem pops them for
     * any non-tile position without creating a new layout.
     */
    private val recycledVHStack = Stack<PictureViewHolder>()
    /**
     * Live holders keyed by page position; an entry is removed when its page is destroyed.
     */
    private val pictureViewHolderArray = SparseArray<PictureViewHolder>()
    /**
     * Position waiting to be bound, checked by instantiateItem; it is reset to -1 after every
     * bind.
     */
    private var curPosition: Int = -1
    private var lastBindPosition: Int = -1

    // 记录上一个可见页面的位置，在onPageVisible中使用
    private var lastPos: Int = -1

    override fun getCount(): Int = pictureList.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        `object` as View

        //处理holder回收
        container.removeView(`object`)
        (`object`.getTag(R.id.picture_holder) as? PictureViewHolder)?.let { pageHolder ->
            val index = pictureViewHolderArray.indexOfValue(pageHolder)
            if (index >= 0) {
                pictureViewHolderArray.removeAt(index)
            }
        }
        //回收holder
        val holder = `object`.getTag(R.id.picture_holder) as? ImagePageViewHolder
        if (holder != null) {
            holder.recycle()
            recycledVHStack.push(holder)
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val pic = pictureList[position]
        // For example, a valid 1000x3000 picture is a tile page, while a 3000x1000 one is a tile
        // page only if isLong is set.
        val isTilePage = (ApiUtils.isSizeValid(pic.width, pic.height) && pic.height > pic.width) || pic.isLong
        // Tile pages always inflate a fresh layout; recycled holders serve only plain pages.
        val holder = if (isTilePage || recycledVHStack.isEmpty()) {
            createHolder(isTilePage, container)
        } else {
            // destroyItem removed this root from the container, so it must be added back before
            // reuse.
            recycledVHStack.pop().apply { container.addView(this.rootView()) }
        }

        pictureViewHolderArray.put(position, holder)

        // The first argument is false only for the page the pager opened on.
        holder.setup(position != initIndex, pictureList[position], getRectByIndex(position))

        // Runs the bind that onBindViewHolder could not do earlier because this page did not exist
        // yet.
        if (position == curPosition) {
            bindViewHolderInternal(holder, position)
        }
        return holder.rootView()
    }

    private fun createHolder(longPic: Boolean, container: ViewGroup): PictureViewHolder {
        val itemView = LayoutInflater.from(container.context)
                .inflate(if (longPic) {
                    R.layout.layout_tile_page
                } else {
                    R.layout.layout_picture_page
                }, container, false)
        container.addView(itemView)
        val holder = if (longPic) {
            TilePageViewHolder(itemView)
        } else {
            ImagePageViewHolder(itemView)
        }
        itemView.apply {
            setTag(R.id.picture_holder, holder)
            setOnClickListener(PageClickListener)
        }
        return holder
    }

    private fun getRectByIndex(index: Int): Rect? {
        return startRects?.getOrNull(index)
    }

    fun onPageVisible(pos: Int) {
        if (lastPos != -1) {
            (getViewHolderByPosition(lastPos) as? ImagePageViewHolder)?.onVisibilityChanged(false)
        }
        (getViewHolderByPosition(pos) as? ImagePageViewHolder)?.onVisibilityChanged(true)
        lastPos = pos
    }

    @JvmOverloads
    fun onBindViewHolder(position: Int, force: Boolean = false) {
        // force skips this check and also re-runs setup with true before binding.
        if (position == lastBindPosition && !force) {
            return
        }
        lastBindPosition = position
        curPosition = position
        val holder = getViewHolderByPosition(position)
        if (holder != null) {
            if (force) {
                holder.setup(true, pictureList[position], getRectByIndex(position))
            }
            bindViewHolderInternal(holder, position)
        }
    }

    private fun bindViewHolderInternal(holder: PictureViewHolder, position: Int) {
        holder.bind(initIndex == position, pictureList[position], position)
        // Clearing initIndex makes the opening-page flag true for at most one bind, and clearing
        // curPosition stops a later instantiateItem from binding again.
        initIndex = -1
        curPosition = -1
    }

    fun getViewHolderByPosition(position: Int): PictureViewHolder? = pictureViewHolderArray.get(position)

}
