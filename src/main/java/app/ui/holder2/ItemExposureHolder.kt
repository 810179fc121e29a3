/*
 * Base list holder that decides when its item counts as seen and reports the exposure.
 * checkVisibility turns the item's visible rectangle into horizontal and vertical fractions and
 * compares them with scrollRatio. The result feeds a ConditionGate together with the ready state
 * set by onShown and onHidden and the visibility flag from dispatchVisibility. The gate reports
 * changes through onSatisfiedChanged, which leads to trackExposure or unregisterTracker. Nothing
 * is reported, and the debug overlay is not fed, until activate() has been called.
 */
package app.ui.holder2

import android.content.Context
import android.graphics.Rect
import android.view.View
import app.collections.BaseViewHolder
import app.collections.FeedHost
import app.collections.FeedInsertable
import app.feed.ReadSyncManager
import app.feed.TaskHost
import app.feed2.ReadItem
import app.page.PageNameResolver
import com.weltatix.jike.library.mod_scaffold.recyclerview.BaseLoadMoreAdapter
import gate.ConditionGate
import ui3.ViewTaskHandler
import kotlin.math.max
import kotlin.math.min

abstract class ItemExposureHolder<T>(itemView: View, host: FeedHost<*>) : BaseViewHolder<T>(itemView, host) {
    private var active: Boolean = false
    /**
     * Passed to ReadSyncManager as the task host both when reporting exposure and when
     * unregistering.
     */
    protected val impressionTracker: ViewTaskHandler = ViewTaskHandler(itemView)
    private val debugOverlay = ItemDebugOverlay(itemView)

    private val visibilityListener: ConditionGate = object : ConditionGate() {
        protected override fun onSatisfiedChanged(satisfied: Boolean) {
            this@ItemExposureHolder.onVisibilityChanged(satisfied)
        }
    }

    /**
     * First value is the horizontal limit, second the vertical one; each fraction must be strictly
     * greater. With the default 0 to 0, any item with a positive visible fraction on both axes
     * counts as in range.
     */
    var scrollRatio: Pair<Float, Float> = 0f to 0f

    override fun onShown() {
        // The gate is reset before it is marked ready, so each new showing starts again from the
        // reset state.
        visibilityListener.reset()
        visibilityListener.setReady(true)
    }

    override fun onHidden() {
        visibilityListener.setReady(false)
    }

    override fun checkVisibility(what: Int, obj: Any?) {
        dispatchVisibility(what, obj) { rect ->
            val horiRatio = visibleFractionOf(rect, false)
            val vertRatio = visibleFractionOf(rect, true)
            val (threshold, vertLimit) = scrollRatio
            val horiInRange = horiRatio > threshold
            val vertInRange = vertRatio > vertLimit
            if (isActive) {
                debugOverlay.updateMetrics(horiRatio, horiInRange, vertRatio, vertInRange)
            }
            // Both axes must pass; this Boolean becomes the gate's active input in
            // dispatchVisibility.
            horiInRange && vertInRange
        }
    }

    /**
     * Code 0 needs a Rect and a filter, otherwise it is ignored; code 2 casts obj to Boolean and
     * throws on anything else; any other code does nothing.
     */
    fun dispatchVisibility(what: Int, obj: Any?, visibilityFilter: ((Rect) -> Boolean)?) {
        when (what) {
            // visible rect of the item
            0 -> {
                if (obj is Rect && visibilityFilter != null) {
                    val active = visibilityFilter.invoke(obj)
                    visibilityListener.setActive(active)
                }
            }

            // visibility flag
            2 -> visibilityListener.setVisible(obj as Boolean)
        }
    }

    /**
     * Checks the next adapter position, so the holder must not be on the last index or outside the
     * data. For type 3, the next item's custom view type must be 4 and pass itemChecker; a host
     * that is not a BaseLoadMoreAdapter gives false.
     */
    fun nextItemMatches(type: Int, itemChecker: (Any?) -> Boolean): Boolean {
        val position = host.getHolderDataIndex(this)
        if (position < 0 || position >= host.data.size - 1) {
            return false
        }
        return (host as? BaseLoadMoreAdapter<*, *>)?.getCustomViewType(position + 1) == type + 1 && itemChecker(host.getItem(position + 1))
    }

    /**
     * Mirror of nextItemMatches: for type 3 the previous item's view type must be 2, and type 0 or
     * the first position always gives false.
     */
    fun previousItemMatches(type: Int, itemChecker: (Any?) -> Boolean): Boolean {
        val position = host.getHolderDataIndex(this)
        return type > 0 && position > 0 && (host as? BaseLoadMoreAdapter<*, *>)?.getCustomViewType(position - 1) == type - 1
                && itemChecker(host.getItem(position - 1))
    }

    /**
     * Once set, the flag is never cleared in this class.
     */
    override fun activate() {
        active = true
    }

    protected open val isActive: Boolean
        get() = active

    protected open val itemContext: Context
        get() = itemView.context

    /** The holder that forwards its calls to this one (NestedViewHolder), if any. */
    var parent: ItemExposureHolder<*>? = null

    /** A wrapped holder is in no list of its own: its position is the wrapping holder's. */
    override fun currentPosition(): Int = parent?.currentPosition() ?: super.currentPosition()

    /** Runs once, when the adapter or a holder that wraps this one creates it. */
    open fun initialize() {}

    override fun onCreated() {
        initialize()
    }

    open fun isItemEmpty(): Boolean = item == null

    /** The view type this holder shows for an item of the given type. */
    open fun getItemType(itemType: Int): Int = itemType

    open fun onRecycled() {
    }

    protected fun unregisterTracker() {
        ReadSyncManager.getInstance().handleResult(impressionTracker)
    }

    /**
     * Skips FeedInsertable items and any item that is not a ReadItem with a non-empty read id;
     * only the rest reach reportExposure.
     */
    protected fun trackExposure() {
        val item = item
        if (item !is FeedInsertable) {
            val readItem: ReadItem? = item as? ReadItem
            val readId: CharSequence? = readItem?.getReadId()
            if (!readId.isNullOrEmpty()) {
                reportExposure(impressionTracker, item)
            }
        }
    }

    /**
     * Visible reports the exposure and hidden hands the tracker back through unregisterTracker,
     * both only once activate() has run.
     */
    protected open fun onVisibilityChanged(visible: Boolean) {
        if (isActive) {
            if (visible) trackExposure() else unregisterTracker()
        }
    }

    protected open fun reportExposure(host: TaskHost, item: T) {
        ReadSyncManager.getInstance().dispatchData(host, item)
    }

    /**
     * Uses the parent rectangle's size as the visible extent and the item's own edges from 0. For
     * width: item left -100, right 300, width 400, parent width 1000 gives (min(1000,300) -
     * max(0,-100)) / 400 = 0.75. An item lying wholly before 0 gives a negative value, and a zero
     * size on either side gives 0.
     */
    private fun visibleFractionOf(parent: Rect, vertical: Boolean): Float {
        val total = itemView.let { view -> if (vertical) view.height else view.width }
        val visible = parent.let { p -> if (vertical) p.height() else p.width() }

        return if (total <= 0 || visible <= 0) 0f else {
            val visibleEnd = min(visible, itemView.let { if (vertical) it.bottom else it.right })
            val visibleStart = max(0, itemView.let { if (vertical) it.top else it.left })
            (visibleEnd - visibleStart).toFloat() / total
        }
    }

    override fun toString(): String {
        return "${super.toString()} item view type: ${itemViewType} pageName: ${PageNameResolver.pageNameFromView(itemView)} item class: ${item?.javaClass} adapter item count: ${(host as? BaseLoadMoreAdapter<*, *>)?.itemCount}"
    }
}
