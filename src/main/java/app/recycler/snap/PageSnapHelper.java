/*
 * Snaps horizontal lists so the chosen item's start edge lines up with the RecyclerView's padded
 * start. The first visible item is chosen unless less than half of it is on screen. A fling moves
 * at most one item, and no snap view is offered once the last item is fully visible.
 */
package app.recycler.snap;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public class PageSnapHelper extends BaseSnapHelper {

    /**
     * @param targetView 需要对齐到边缘的 itemview^^
     * @return 返回需要滚动的距离
     */
    private int getDistanceFromStart(View targetView, OrientationHelper helper) {
        // A positive result means the item starts after the padded start and the list must scroll
        // forward by that many pixels.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    // Snaps to the first visible item when at least half of it is shown, otherwise to the next one.
    private View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return null;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
        if (firstVisiblePosition == RecyclerView.NO_POSITION) {
            return null;
        }
        // Once the last item is completely visible no snap is made, so the list can rest at its
        // true end.
        if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
            return null;
        }
        View firstVisibleView = layoutManager.findViewByPosition(firstVisiblePosition);
        // The end edge is measured from the parent's zero, not its padded start. For a 400px item,
        // an end at 250 keeps it (250 >= 200), while an end at 150 moves to the next position.
        if (helper.getDecoratedEnd(firstVisibleView) >= helper.getDecoratedMeasurement(firstVisibleView) / 2 && helper.getDecoratedEnd(firstVisibleView) > 0) {
            return firstVisibleView;
        } else {
            return layoutManager.findViewByPosition(firstVisiblePosition + 1);
        }
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        // Only the horizontal distance is filled in. The vertical one stays 0.
        out[0] = getDistanceFromStart(targetView, getOrientationHelper(layoutManager));
        return out;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return layoutManager.canScrollHorizontally() ? findCenterView(layoutManager, getOrientationHelper(layoutManager)) : null;
    }

    @Override
    protected int getMaxScrollSteps() {
        // Caps each fling at a jump of one item.
        return 1;
    }

}
