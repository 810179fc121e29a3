/*
 * Snaps a horizontally scrolling RecyclerView by turning fling velocity into a jump of whole
 * items. findTargetSnapPosition takes the current snap view from findSnapView and converts the
 * estimated fling distance into an item count via the average child width. It caps that count at
 * getMaxScrollSteps and clamps the result to the adapter range. createScroller then uses
 * calculateDistanceToFinalSnap to decelerate onto the target. Subclasses must override
 * findSnapView, calculateDistanceToFinalSnap and getMaxScrollSteps, and attachToRecyclerView must
 * run before createScroller because it stores the RecyclerView that supplies the scroller's
 * context.
 */
package app.recycler.snap;

import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

public class BaseSnapHelper extends SnapHelper {

    protected RecyclerView recyclerView;
    private OrientationHelper orientationHelper;

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) throws IllegalStateException {
        super.attachToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    protected RecyclerView.SmoothScroller createScroller(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return null;
        }

        // When the target view is laid out, the scroller replaces its own motion with the snap
        // distance reported for that view, using a decelerating interpolator.
        return new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
                int[] snapDistances = calculateDistanceToFinalSnap(recyclerView.getLayoutManager(), targetView);
                final int dx = snapDistances[0];
                final int dy = snapDistances[1];
                final int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                // A zero snap distance yields zero time, so the action is left unchanged.
                if (time > 0) {
                    action.update(dx, dy, time, mDecelerateInterpolator);
                }

            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Sets milliseconds per pixel. At 480 dpi this is 0.125, so a linear 1000px scroll
                // would take 125ms.
                return 60.0F / displayMetrics.densityDpi;
            }
        };
    }

    /**
     * Always a horizontal helper, created from the first layout manager passed in and cached for
     * all later calls.
     */
    protected OrientationHelper getOrientationHelper(RecyclerView.LayoutManager layoutManager) {
        if (orientationHelper == null) {
            orientationHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return orientationHelper;
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return -1;
        }
        final int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return -1;
        }

        final View snapView = findSnapView(layoutManager);
        if (snapView == null) {
            return -1;
        }
        final int snapPosition = layoutManager.getPosition(snapView);
        if (snapPosition == -1) {
            return -1;
        }

        final RecyclerView.SmoothScroller.ScrollVectorProvider vectorProvider = (RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager;
        // The scroll vector toward the last item gives the direction positions grow. A negative x
        // means positions grow leftward, so the jump sign is flipped.
        final PointF vectorForEnd = vectorProvider.computeScrollVectorForPosition(itemCount - 1);
        if (vectorForEnd == null) {
            return -1;
        }

        int deltaJump;
        if (layoutManager.canScrollHorizontally()) {
            deltaJump = computeTargetDelta(layoutManager, getOrientationHelper(layoutManager), velocityX, 0);
            if (vectorForEnd.x < 0) {
                deltaJump = -deltaJump;
            }
        } else {
            // Layout managers that cannot scroll horizontally get no jump, so the method returns
            // -1 and leaves the fling to the RecyclerView.
            deltaJump = 0;
        }
        if (deltaJump == 0) {
            return -1;
        }

        // For example, snap position 4 with a jump of 1 targets 5. A target past either end is
        // clamped to 0 or itemCount - 1.
        int targetPos = snapPosition + deltaJump;
        if (targetPos < 0) {
            targetPos = 0;
        }
        if (targetPos >= itemCount) {
            targetPos = itemCount - 1;
        }
        return targetPos;
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        throw null;
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        throw null;
    }

    protected int getMaxScrollSteps() {
        throw null;
    }

    /**
     * Computes the average extent per adapter position from the span between the lowest and
     * highest laid-out positions. Children at positions 3 to 5 spanning 0 to 900 give 900 / 3 =
     * 300. It returns 1 when there are no children, no positioned children or no span, which
     * avoids dividing by zero.
     */
    private float getDistancePerChild(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        View minPosView = null;
        View maxPosView = null;
        int minPos = Integer.MAX_VALUE;
        int maxPos = Integer.MIN_VALUE;
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return 1f;
        }
        for (int i = 0; i < childCount; i++) {
            View child = layoutManager.getChildAt(i);
            int pos = layoutManager.getPosition(child);
            if (pos == RecyclerView.NO_POSITION) {
                continue;
            }
            if (pos < minPos) {
                minPos = pos;
                minPosView = child;
            }
            if (pos > maxPos) {
                maxPos = pos;
                maxPosView = child;
            }
        }
        if (minPosView == null || maxPosView == null) {
            return 1f;
        }
        int start = Math.min(helper.getDecoratedStart(minPosView), helper.getDecoratedStart(maxPosView));
        int end = Math.max(helper.getDecoratedEnd(minPosView), helper.getDecoratedEnd(maxPosView));
        int distance = end - start;
        if (distance == 0) {
            return 1f;
        }
        return 1f * distance / (maxPos - minPos + 1);
    }

    /**
     * SnapHelper's calculateScrollDistance estimates the fling distance, and the larger axis is
     * divided by the per-child width and rounded. The magnitude is then capped at
     * getMaxScrollSteps while the sign is kept. For example, -1500 / 300 = -5, and a cap of 1
     * gives -1.
     */
    private int computeTargetDelta(RecyclerView.LayoutManager layoutManager, OrientationHelper helper, int velocityX, int velocityY) {
        int[] distances = calculateScrollDistance(velocityX, velocityY);
        float distancePerChild = getDistancePerChild(layoutManager, helper);
        if (distancePerChild <= 0) {
            return 0;
        }
        float distance = Math.abs(distances[0]) > Math.abs(distances[1]) ? distances[0] : distances[1];
        int delta = Math.round(distance / distancePerChild);
        int absoluteDelta = Math.abs(delta);
        return absoluteDelta > 0
                ? delta / absoluteDelta * Math.min(absoluteDelta, getMaxScrollSteps())
                : 0;
    }
}
