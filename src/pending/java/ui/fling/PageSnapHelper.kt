/*
 * Makes a RecyclerView driven by SquareLayoutManager move in whole grid cells. A fling becomes a
 * cell count per axis: the Scroller's predicted travel is divided by the child size, then capped,
 * clamped to the grid and passed to snapToPosition. After any scroll, the scroll listener waits
 * for the idle state and snaps to the child whose center is nearest the center of the view.
 * attachToRecyclerView must run first, since it creates the Scroller and installs both listeners;
 * while recyclerView or the Scroller is null, the other paths return early or return false.
 */
package ui.fling

import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.LayoutManager
import androidx.recyclerview.widget.RecyclerView.OnScrollListener
import androidx.recyclerview.widget.OrientationHelper
import io.belvinor.android.widget.layoutmanager.SquareLayoutManager
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Upper bound on rows, and separately on columns, moved by one fling.
 */
private const val MAX_PAGE_COUNT = 3

class PageSnapHelper : RecyclerView.OnFlingListener() {
    private var recyclerView: RecyclerView? = null
    private var scroller: Scroller? = null

    // Handles the snap on scroll case.
    private val scrollListener: OnScrollListener = object : OnScrollListener() {
        // Set by any non-zero scroll delta, so reaching idle without movement does not trigger a
        // snap.
        private var scrollPending = false

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE && scrollPending) {
                scrollPending = false
                snapToCurrentView()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dx != 0 || dy != 0) {
                scrollPending = true
            }
        }
    }

    companion object

    @Suppress("PrivatePropertyName")
    private var verticalHelper: OrientationHelper? = null

    @Suppress("PrivatePropertyName")
    private var horizontalHelper: OrientationHelper? = null

    // Final fling offsets on both axes, or null while no scroller is attached.
    private fun calculateFlingDistances(velocityX: Int, velocityY: Int): IntArray? {
        val out = IntArray(2)
        // Starting at 0,0 with unbounded limits makes finalX and finalY the raw travel the
        // Scroller predicts for these velocities.
        scroller?.fling(
            0,
            0,
            velocityX,
            velocityY,
            Int.MIN_VALUE,
            Int.MAX_VALUE,
            Int.MIN_VALUE,
            Int.MAX_VALUE
        )
        // The Elvis return covers a null scroller, which is only the case before
        // attachToRecyclerView gets a non-null view.
        out[0] = scroller?.finalX ?: return null
        out[1] = scroller?.finalY ?: return null
        return out
    }

    private fun computeChildSize(manager: LayoutManager, helper: OrientationHelper): Float {
        // Falls back to 1 for non-square managers or when there are no children, which keeps the division in
        // calculateFlingSteps finite.
        return if (manager.childCount == 0)
            1f else if (manager !is SquareLayoutManager)
            // The helper is compared with the cached horizontal helper to choose which child
            // dimension to use.
            1f else if (helper == getHorizontalHelper(manager))
                manager.horizontalChildSize() else manager.verticalChildSize()
    }

    private fun calculateFlingSteps(
        manager: LayoutManager,
        helper: OrientationHelper,
        velocityX: Int,
        velocityY: Int
    ): Int {
        val distances = calculateFlingDistances(velocityX, velocityY) ?: return RecyclerView.NO_POSITION
        val childSize = computeChildSize(manager, helper)
        // The axis with the larger travel sets sign and size; travel (120, -900) with a 300 px
        // child gives -900 / 300 = -3 steps. A non-positive size gives 0.
        return if (childSize <= 0) 0 else {
            distances.let {
                // according to the fling direction
                if (abs(it[0]) > abs(it[1])) it[0] else it[1]
            }.div(childSize).roundToInt()
        }
    }
    
    private fun findClosestChild(
        manager: LayoutManager,
        verticalHelper: OrientationHelper,
        horizontalHelper: OrientationHelper
    ): View? {
        val childCount = manager.childCount
        if (childCount == 0) return null
        var minimumA = Int.MAX_VALUE
        var minimumB = Int.MAX_VALUE
        var closestView: View? = null
        val (centerA, centerB) = verticalHelper.run {
            startAfterPadding + totalSpace / 2
        } to horizontalHelper.run {
            startAfterPadding + totalSpace / 2
        }
        for (current in 0 until childCount) {
            val child = manager.getChildAt(current)!!
            val distance = abs(verticalHelper.getDecoratedStart(child) + verticalHelper.getDecoratedMeasurement(child)
                .div(2) - centerA)
            val distance1 = abs(horizontalHelper.getDecoratedStart(child) + horizontalHelper.getDecoratedMeasurement(child)
                .div(2) - centerB)
            // Each child is scored by the sum of its center offsets on both axes; the sum is taken
            // as Long because the starting Int.MAX_VALUE pair would overflow Int.
            if (distance.toLong() + distance1 < minimumA.toLong() + minimumB) {
                minimumA = distance
                closestView = child
                minimumB = distance1
            }
        }
        return closestView
    }

    private fun findSnapView(manager: LayoutManager): View? =
        findClosestChild(manager, getHorizontalHelper(manager), getVerticalHelper(manager))

    // Moves at most MAX_PAGE_COUNT columns and rows away from the snapped item, kept inside the grid.
    private fun findTargetPosition(
        manager: LayoutManager,
        velocityX: Int,
        velocityY: Int
    ): Int {
        if (manager !is SquareLayoutManager) return RecyclerView.NO_POSITION
        val itemCount = manager.itemCount
        if (itemCount == 0) return RecyclerView.NO_POSITION
        val snapView = findSnapView(manager) ?: return RecyclerView.NO_POSITION
        val snapPosition = manager.getPosition(snapView)
        if (snapPosition == RecyclerView.NO_POSITION) return RecyclerView.NO_POSITION
        // Column steps are zero when the layout cannot scroll horizontally or when vertical speed
        // beats horizontal by more than 4000, so a mostly vertical fling does not also shift
        // columns; the row count below mirrors this.
        val maxFlingPositionV = if (
            !manager.canScrollHorizontally() || abs(velocityY) - abs(velocityX) > 4000
        ) 0 else calculateFlingSteps(manager, getVerticalHelper(manager), velocityX, 0)
        val maxFlingPositionH = if (
            !manager.canScrollVertically() || abs(velocityX) - abs(velocityY) > 4000
        ) 0 else calculateFlingSteps(manager, getHorizontalHelper(manager), 0, velocityY)
        // Positions are read row-major with 1-based indexes: with columnCount() = 5, position 7 is
        // row 2, column 3.
        val rowCount = manager.columnCount()
        val targetRow = snapPosition / rowCount + 1
        val spanCount = manager.rowCount()
        val targetCol = snapPosition % rowCount + 1
        // Steps that would pass an edge stop at it: from column 3 of 5, +4 becomes +2 (column 5)
        // and -5 becomes -2 (column 1).
        val colJumps = when {
            targetCol + maxFlingPositionV >= rowCount
            -> Math.abs(rowCount - targetCol)
            targetCol + maxFlingPositionV <= 0
            -> -(targetCol - 1)
            else -> maxFlingPositionV
        }
        val rowJumps = when {
            targetRow + maxFlingPositionH >= spanCount
            -> Math.abs(spanCount - targetRow)
            targetRow + maxFlingPositionH <= 0
            -> -(targetRow - 1)
            else -> maxFlingPositionH
        }
        // Each axis is capped at MAX_PAGE_COUNT, then each row step is worth rowCount positions; 1
        // row and 2 columns with 5 columns gives 1 * 5 + 2 = 7.
        val resultSnapRow = when {
            rowJumps > 0
            -> min(MAX_PAGE_COUNT, rowJumps)
            else -> max(-MAX_PAGE_COUNT, rowJumps)
        } * rowCount + when {
            colJumps > 0
            -> min(MAX_PAGE_COUNT, colJumps)
            else -> max(-MAX_PAGE_COUNT, colJumps)
        }
        // A zero offset returns NO_POSITION, so onFling reports the fling as unhandled and
        // RecyclerView flings as usual.
        if (resultSnapRow == 0) return RecyclerView.NO_POSITION
        var finialTPosition = snapPosition + resultSnapRow
        // The final clamp keeps the target inside 0 until itemCount, for example when the last row
        // is only partly filled.
        if (finialTPosition < 0) finialTPosition = 0
        if (finialTPosition >= itemCount) finialTPosition = itemCount - 1
        return finialTPosition
    }

    /**
     * Created from the given manager on first use and reused after that.
     */
    private fun getVerticalHelper(manager: LayoutManager): OrientationHelper = verticalHelper
        ?: OrientationHelper.a(manager)
            .also { verticalHelper = it }

    private fun getHorizontalHelper(manager: LayoutManager): OrientationHelper = horizontalHelper
        ?: OrientationHelper.c(manager)
            .also { horizontalHelper = it }

    /**
     * Called when an instance of a [RecyclerView] is attached.
     */
    private fun setupRecyclerView() {
        // Throws IllegalStateException when a fling listener is already set, including this helper
        // from an earlier attach to the same view.
        check(recyclerView?.onFlingListener == null) {
            "An instance of OnFlingListener already set."
        }
        recyclerView?.o(scrollListener)
        recyclerView?.onFlingListener = this
    }

    private fun snapToTarget(
        manager: LayoutManager,
        velocityX: Int,
        velocityY: Int
    ): Boolean = run {
        // True only when a target position exists and snapToPosition was called with it; true
        // tells RecyclerView the fling is consumed.
        if (manager !is SquareLayoutManager) false else findTargetPosition(
            manager,
            velocityX,
            velocityY
        ).takeIf { it != RecyclerView.NO_POSITION }
            ?.also(manager::snapToPosition)
            ?.let { true }
            ?: false
    }

    override fun onFling(velocityX: Int, velocityY: Int): kotlin.Boolean {
        val manager = recyclerView?.layoutManager ?: return false
        val minFlingVelocity = recyclerView?.minFlingVelocity ?: return false
        // If neither axis is faster than minFlingVelocity, this returns false without computing a
        // target.
        return (abs(velocityY) > minFlingVelocity || abs(velocityX) > minFlingVelocity) &&
                snapToTarget(manager, velocityX, velocityY)
    }

    fun attachToRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
        if (recyclerView != null) {
            // The Scroller is created before the listeners are installed, so the first fling can
            // already compute distances.
            scroller = Scroller(recyclerView.context, DecelerateInterpolator())
            setupRecyclerView()
        }
    }

    /**
     * Snap to a nearest `snapView` on the screen.
     */
    fun snapToCurrentView() {
        val layoutManager = recyclerView?.layoutManager ?: return
        layoutManager.apply {
            // This return leaves snapToCurrentView entirely when there are no children; managers
            // other than SquareLayoutManager are never moved.
            val snapView = findSnapView(this) ?: return
            val pos = o0(snapView)
            if (this is SquareLayoutManager)
                snapToPosition(pos)
        }
    }
}
