/*
 * Pages pictures in a ViewPager, using a tile-page holder for long static images and a photo
 * holder otherwise. Photo holders are recycled through a stack when pages are destroyed. Live
 * holders are kept in a SparseArray keyed by position, so selectPage and setPrimaryPosition can
 * reach them. A selection requested before its page exists is remembered as pending and applied
 * when instantiateItem creates that page.
 */
package picture2

import android.graphics.Rect
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import app.util.ContextUtils
import com.weltatix.jike.business.picture.R
import com.weltatix.jike.library.data.server.meta.Picture
import java.util.Stack

internal class PicturePagerAdapter(
    private val pictureList: List<Picture>,
    private val rects: List<Rect>?,
    private var currentPosition: Int
) : PagerAdapter() {
    /**
     * Only PhotoHolder instances are pushed here, and the stack is popped only for non-long
     * pictures, so a reused holder always fits a normal page.
     */
    private val modelPool = Stack<PictureHolder>()
    private val pictureHolders = SparseArray<PictureHolder>()
    /**
     * Position whose bindPicture call is waiting for its holder to be instantiated; -1 means none.
     */
    private var mPendingPosition = -1
    private var selectedPosition = -1

    override fun getCount(): Int {
        return pictureList.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val picture = pictureList[position]
        // A picture with a live photo or a GIF always uses the normal page, even when it is long.
        val isLongPicture = !picture.hasLivePhoto() && !picture.isGif() && picture.isLong()
        val model = if (modelPool.isNotEmpty() && !isLongPicture) {
            modelPool.pop().also {
                container.addView(it.getRootView())
            }
        } else {
            createHolder(isLongPicture, container)
        }
        pictureHolders.put(position, model)
        // Every page first gets the rect-based bind, which passes true for every position except
        // currentPosition.
        model.bindPictureWithRect(position != currentPosition, pictureList[position], getRect(position))
        if (position == mPendingPosition) {
            bindHolder(model, position)
        }
        return model.getRootView()
    }

    private fun bindHolder(model: PictureHolder, position: Int) {
        model.bindPicture(currentPosition == position, pictureList[position], position)
        // Resetting currentPosition means only the first bind of the initial page passes true. For
        // example, starting at 2, selectPage(2) binds with true and a later selectPage(3) binds
        // with false.
        currentPosition = -1
        mPendingPosition = -1
    }

    private fun createHolder(isLongPicture: Boolean, container: ViewGroup): PictureHolder {
        val layout = if (isLongPicture) R.layout.layout_tile_page else R.layout.layout_picture_page
        val itemView = LayoutInflater.from(container.context).inflate(layout, container, false)
        container.addView(itemView)
        val holder = if (isLongPicture) PictureViewHolder(itemView) else PhotoHolder(itemView)
        // The tag lets destroyItem find the holder from the view that the pager hands back.
        itemView.setTag(R.id.picture_holder, holder)
        // Tapping any page finishes the host activity.
        itemView.setOnClickListener { ContextUtils.finishActivity(it.context) }
        return holder
    }

    private fun getRect(index: Int): Rect? {
        return rects?.getOrNull(index)
    }

    fun getHolder(index: Int) = pictureHolders.get(index)

    /**
     * A repeat call for the same page does nothing unless force is set. If the holder does not
     * exist yet, mPendingPosition stays set for instantiateItem.
     */
    fun selectPage(page: Int, force: Boolean = false) {
        if (page != selectedPosition || force) {
            selectedPosition = page
            mPendingPosition = page
            val model = getHolder(page)
            if (model != null) {
                if (force) {
                    model.bindPictureWithRect(true, pictureList[page], getRect(page))
                }
                bindHolder(model, page)
            }
        }
    }

    fun setPrimaryPosition(position: Int) {
        // The previously visible page is told it lost selection before the new one is marked.
        if (visiblePosition != -1) {
            getHolder(visiblePosition)?.setPageSelected(false)
        }
        getHolder(position)?.setPageSelected(true)
        visiblePosition = position
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        val view = obj as View
        container.removeView(view)
        val model = view.getTag(R.id.picture_holder) as? PictureHolder
        if (model != null) {
            model.destroy()
            val index = pictureHolders.indexOfValue(model)
            if (index >= 0) {
                pictureHolders.removeAt(index)
            }
            // Tile holders are dropped after destroy, so every long picture gets a freshly
            // inflated page.
            if (model is PhotoHolder) {
                modelPool.push(model)
            }
        }
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    /**
     * Destroys every live holder and empties the pool; holders in the pool were already destroyed
     * in destroyItem.
     */
    fun clearHolders() {
        for (i in 0 until pictureHolders.size()) {
            pictureHolders.valueAt(i).destroy()
        }
        pictureHolders.clear()
        modelPool.clear()
    }

    private var visiblePosition = -1
}
