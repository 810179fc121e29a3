/*
 * Keeps one RecyclerView item snapped to the centre of the layout area, building on
 * LinearSnapHelper. Attaching registers a scroll listener and an item touch listener. Each
 * touch-down records the adapter position of the child nearest the centre in snapPosition, and a
 * later fling may land at most one item away from it. When a scroll goes idle without any pixel
 * movement, snapToTargetView forces a snap. Every snap distance, whether computed here or by the
 * parent, is clamped to the scroll room left on each axis.
 */
package app.recycler.snap

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSnapHelper
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * RecyclerView 辅助类，用于将布局中的 child view 移动到指定某个位置
 *
 * 在用户的手指触摸屏幕或滚动列表时，始终会显示一个 child view 处于中心位置
 */
class CenterSnapHelper(private val centerSnap: Boolean = false) : LinearSnapHelper() {

  /**
   * Cached helpers; the getters rebuild them when the layout manager they wrap changes.
   */
  private var verticalHelper: OrientationHelper? = null
  private var horizontalHelper: OrientationHelper? = null
  /**
   * View the listeners are attached to, which the fling and snap code also reads; it is null
   * before attaching or after attaching null.
   */
  private var recyclerView: RecyclerView? = null

  /**
   * Adapter position of the centre child at the last ACTION_DOWN, or NO_POSITION when there was no
   * child or no layout manager; findTargetSnapPosition bounds fling targets by it.
   */
  private var snapPosition = RecyclerView.NO_POSITION

  private val scrollListener = object : RecyclerView.OnScrollListener() {
    // Set by any nonzero scroll delta and cleared on each idle state, so on idle it tells whether
    // the scroll that just ended moved at all.
    private var scrolled = false
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
      if (newState == RecyclerView.SCROLL_STATE_IDLE) {
        // A snap is forced only when nothing moved, for example a touch released in place; scrolls
        // that did move are left to the base SnapHelper's own idle handling.
        if (!scrolled) snapToTargetView()
        scrolled = false
      }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
      if (dx != 0 || dy != 0) scrolled = true
    }
  }

  private val touchListener = object : RecyclerView.OnItemTouchListener {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
      handleTouchDown(rv, e)
      // Returning false never takes the gesture from the RecyclerView, so this listener only
      // observes ACTION_DOWN.
      return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

    // 处理触摸事件的方法。在触摸按下事件中，找到要吸附到中心的 child view 的位置
    private fun handleTouchDown(rv: RecyclerView, e: MotionEvent) {
      val action = e.actionMasked
      if (action == MotionEvent.ACTION_DOWN) {
        // Vertical is checked before horizontal when both can scroll.
        snapPosition = rv.layoutManager?.run {
          val targetView = when {
            canScrollVertically() -> findCenterView(this, getVerticalHelper(this))
            canScrollHorizontally() -> findCenterView(this, getHorizontalHelper(this))
            else -> null
          }
          targetView ?.let { getPosition(it) }
        } ?: RecyclerView.NO_POSITION
      }
    }
  }

  // 移除 RecyclerView 上的滚动监听器和触摸事件监听器
  private fun removeListeners() {
    recyclerView?.removeOnScrollListener(scrollListener)
    recyclerView?.removeOnItemTouchListener(touchListener)
  }

  // 添加 RecyclerView 上的滚动监听器和触摸事件监听器
  private fun addListeners() {
    recyclerView?.addOnScrollListener(scrollListener)
    recyclerView?.addOnItemTouchListener(touchListener)
  }

  private fun findCenterView(
    layoutManager: RecyclerView.LayoutManager,
    helper: OrientationHelper
  ): View? {
    val childCount = layoutManager.childCount
    if (childCount == 0) return null
    // With clipToPadding, startAfterPadding 40 and totalSpace 1000 give a centre of 540; otherwise
    // half of end is used, so end 1040 gives 520.
    val center = when {
      // 如果滚动布局时，可以将滚动区域完全移到非padding区域
      layoutManager.clipToPadding -> helper.startAfterPadding + helper.totalSpace / 2
      // 如果滚动区域可以显示padding区域
      else -> helper.end / 2
    }
    // Linear scan over attached children; because the comparison is strict, a tie keeps the
    // earlier child.
    var minDistance = Integer.MAX_VALUE
    var view: View? = null
    for (i in 0 until childCount) {
      val child = layoutManager.getChildAt(i)
      // Decorated bounds include item decoration insets, unlike distanceToCenter, which uses the
      // raw view bounds.
      val childCenter = helper.getDecoratedStart(child) + helper.getDecoratedMeasurement(child) / 2
      val distance = abs(childCenter - center)
      if (distance < minDistance) {
        minDistance = distance
        view = child
      }
    }

    return view
  }

  /**
   * Reuses the cached helper only while it wraps this same layout manager; otherwise it creates
   * and caches a new one.
   */
  private fun getHorizontalHelper(
    layoutManager: RecyclerView.LayoutManager
  ): OrientationHelper {
    return horizontalHelper?.takeIf {
      it.layoutManager == layoutManager
    } ?: run {
      OrientationHelper.createHorizontalHelper(layoutManager).also {
        horizontalHelper = it
      }
    }
  }

  /**
   * Same caching rule as getHorizontalHelper, applied to the vertical axis.
   */
  private fun getVerticalHelper(
    layoutManager: RecyclerView.LayoutManager
  ): OrientationHelper {
    return verticalHelper?.takeIf {
      it.layoutManager == layoutManager
    } ?: run {
      OrientationHelper.createVerticalHelper(layoutManager).also {
        verticalHelper = it
      }
    }
  }

  /**
   * Signed pixel distance from the child centre to the target centre: a view with top 300 and
   * height 200 has its centre at 400, and against a centre of 540 that gives -140, a scroll of 140
   * pixels toward the start.
   */
  private fun distanceToCenter(
    layoutManager: RecyclerView.LayoutManager,
    targetView: View,
    helper: OrientationHelper,
    horizontal: Boolean
  ): Int {
    val childStart = if (horizontal) targetView.left else targetView.top
    val childSize = if (horizontal) targetView.measuredWidth else targetView.measuredHeight
    val center = if (layoutManager.clipToPadding) {
      // side总是等于helper.startAfterPadding的值，加上helper.totalSpace/2（RecyclerView布局框的一半）。 targetView（layoutManager中的中心子项）移动到的坐标是helper.startAfterPadding + helper.totalSpace/2。
      helper.startAfterPadding + helper.totalSpace / 2
    } else {
      // side总是等于0，加上helper.end/2（RecyclerView布局框的一半） = helper.end / 2。targetView移动到的坐标是helper.end / 2。
      helper.end / 2
    }
    val childCenter = childStart + childSize / 2
    // 移动距离=坐标减去被移动项的位置
    return childCenter - center
  }

  override fun attachToRecyclerView(recyclerView: RecyclerView?) {
    super.attachToRecyclerView(recyclerView)
    // super runs first, then attaching the same view again stops here, so the listeners are never
    // registered twice on it.
    if (this.recyclerView === recyclerView) return
    // Listeners come off the previous view before the reference is replaced.
    this.recyclerView?.run { removeListeners() }

    this.recyclerView = recyclerView

    this.recyclerView?.run { addListeners() }
  }

  override fun calculateDistanceToFinalSnap(
    layoutManager: RecyclerView.LayoutManager,
    targetView: View
  ): IntArray? {
    // With centerSnap, each scrollable axis gets this class's own distance and the other axis gets
    // 0; without it, the parent's result is used. Either way the result passes through the clamp
    // below.
    val distance = if (centerSnap) {
      IntArray(2).also {
        if (layoutManager.canScrollHorizontally()) {
          it[0] = distanceToCenter(
            layoutManager, targetView,
            getHorizontalHelper(layoutManager), true
          )
        } else {
          it[0] = 0
        }
        if (layoutManager.canScrollVertically()) {
          it[1] = distanceToCenter(
            layoutManager, targetView,
            getVerticalHelper(layoutManager), false
          )
        } else {
          it[1] = 0
        }
      }
    } else {
      super.calculateDistanceToFinalSnap(layoutManager, targetView)
    }?.apply {
      recyclerView?.run {
        if (layoutManager.canScrollHorizontally()) {
          // Example: offset 300, range 2000 and a content width of 800 give maxDistance 900, so a
          // distance of 1200 becomes 900 and a distance of -500 becomes -300.
          val scrollableDistance = computeHorizontalScrollOffset()
          // 计算最大的滚动距离 = 总可滚动距离 - 可滚动距离，并取0和最大滚动距离之间的最大值
          val maxDistance =
            (computeHorizontalScrollRange() - scrollableDistance - (layoutManager.width - layoutManager.paddingEnd - layoutManager.paddingStart)).coerceAtLeast(0)
          // 将计算后的水平方向距离 this[0] 限制在 [-scrollableDistance, maxDistance] 范围内
          this@apply[0] = max(-scrollableDistance, min(this@apply[0], maxDistance))
        }

        // Same clamp on the vertical axis, using height minus top and bottom padding as the
        // visible extent.
        if (layoutManager.canScrollVertically()) {
          val scrollableDistance = computeVerticalScrollOffset()
          // 计算最大的滚动距离 = 总可滚动距离 - 可滚动距离，并取0和最大滚动距离之间的最大值
          val maxDistance =
            (computeVerticalScrollRange() - scrollableDistance - (layoutManager.height - layoutManager.paddingBottom - layoutManager.paddingTop)).coerceAtLeast(0)
          // 将计算后的垂直方向距离 this[1] 限制在 [-scrollableDistance, maxDistance] 范围内
          this@apply[1] = max(-scrollableDistance, min(this@apply[1], maxDistance))
        }
      }
    }
    return distance
  }

  /**
   * 当触发Fling事件（快速滑动）时，找到最终滑动到的目标位置的位置索引值
   */
  override fun findTargetSnapPosition(
    layoutManager: RecyclerView.LayoutManager,
    velocityX: Int,
    velocityY: Int
  ): Int {
    // Without an attached view, no fling target is chosen.
    recyclerView ?: return RecyclerView.NO_POSITION
    // The condition holds when, on each axis, the velocity either points nowhere or points toward
    // an edge already reached, for example flinging upward on a vertical list that is at its top.
    if ((velocityX >= 0 || !recyclerView!!.canScrollHorizontally(-1))
      && (velocityX <= 0 || !recyclerView!!.canScrollHorizontally(1))
      && (velocityY >= 0 || !recyclerView!!.canScrollVertically(-1))
      && (velocityY <= 0 || !recyclerView!!.canScrollVertically(1))
    ) {
      // 如果RecyclerView不能在该方向滚动，则不能滑动到任何地方
      return RecyclerView.NO_POSITION
    }

    val itemCount = layoutManager.itemCount
    if (itemCount == 0) {
      return RecyclerView.NO_POSITION
    }

    // Like handleTouchDown, the centre child is looked up on the vertical axis first.
    val currentView = when {
      layoutManager.canScrollVertically() -> findCenterView(layoutManager, getVerticalHelper(layoutManager))
      layoutManager.canScrollHorizontally() -> findCenterView(layoutManager, getHorizontalHelper(layoutManager))
      else -> {
        return RecyclerView.NO_POSITION
      }
    }
    if (currentView == null) return RecyclerView.NO_POSITION

    val currentPosition = layoutManager.getPosition(currentView)
    if (currentPosition == RecyclerView.NO_POSITION) {
      return RecyclerView.NO_POSITION
    }

    // Unlike the lookup above, the direction test checks the horizontal axis first.
    val forwardDirection = if (layoutManager.canScrollHorizontally()) {
      // 水平滚动时：velocityX > 0：正方向  velocityX < 0：反方向
      velocityX > 0
    } else {
      // 垂直滚动时：velocityY > 0：正方向  velocityY < 0：反方向
      velocityY > 0
    }
    // The layout counts as reversed when the scroll vector toward the last item points negative; a
    // layout manager that does not provide vectors counts as not reversed.
    val reverseLayout =
      (layoutManager as? RecyclerView.SmoothScroller.ScrollVectorProvider)?.computeScrollVectorForPosition(itemCount - 1)?.run {
        // x < 0：反方向  x > 0：正方向
        // y < 0：反方向  y > 0：正方向
        x < 0F || y < 0F
      } ?: false
    // With centre position 5 and no reversal, a forward fling gives 6 and a backward fling gives
    // 4; with a reversed layout, a forward fling gives 4.
    var snapToPosition = // 反向滚动相邻的子节点与正向滚动的位置互换
      if (reverseLayout == forwardDirection) currentPosition - 1 else currentPosition + 1

    // If the touch-down centre was 5 and a drag moved the centre to 7, a forward fling's 8 is cut
    // back to 6.
    if (snapPosition != RecyclerView.NO_POSITION) {
      // 最多只移动到按下时中心子项的相邻位置
      snapToPosition = snapToPosition.coerceIn(snapPosition - 1, snapPosition + 1)
    }

    // 判断 snapToPosition 是否在 [0, itemCount) 范围内，如果在则返回 snapToPosition，否则返回 RecyclerView.NO_POSITION
    return if (snapToPosition in 0..<layoutManager.itemCount) snapToPosition else RecyclerView.NO_POSITION
  }

  /**
   * 滚动到指定的子项
   */
  fun snapToTargetView() {
    // Does nothing without a view, layout manager, snap view or distance; it goes through the
    // overridden distance calculation, so centerSnap and clamping both apply, and a zero distance
    // skips scrolling.
    recyclerView?.run {
      val safeLayoutManager = layoutManager ?: return
      val snapView = findSnapView(safeLayoutManager) ?: return
      val distance = calculateDistanceToFinalSnap(safeLayoutManager, snapView) ?: return
      if (distance[0] != 0 || distance[1] != 0) {
        smoothScrollBy(distance[0], distance[1])
      }
    }
  }
}
