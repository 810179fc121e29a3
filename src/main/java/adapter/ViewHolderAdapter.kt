/*
 * Activates each exposure holder when it attaches to the window, before the base adapter's own
 * handling, unless a subclass turns isHolderEnabled off.
 */
package adapter

import app.ui.holder2.ItemExposureHolder
import com.weltatix.jike.library.data.client.TrackableItem

/**
 * 支持ExposureHolder的Adapter
 */
abstract class ViewHolderAdapter<VH : ItemExposureHolder<DATA>, DATA : TrackableItem> : BaseLoadMoreAdapter<VH, DATA> {

    constructor(clazz: Class<VH>) : super(clazz)
    constructor(clazz: Class<VH>, sizeHint: Int) : super(clazz, sizeHint)

    override fun onViewAttachedToWindow(holder: VH) {
        if (isHolderEnabled) {
            holder.activate()
        }
        super.onViewAttachedToWindow(holder)
    }

    /**
     * Subclasses override this with false to skip activation.
     */
    protected open val isHolderEnabled = true
}
