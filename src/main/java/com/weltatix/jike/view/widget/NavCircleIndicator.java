/*
 * Draws a row of page dots for a ViewPager, with one extra dot layered over the row that slides
 * while the user drags and snaps when a page is selected. setViewPager must be called first. It
 * builds the dots from the adapter count and registers this view as the page listener, and from
 * then on onPageScrolled and onPageSelected move the overlay and swap dot backgrounds. In loop
 * mode the adapter is taken to hold two extra pages, one copy at each end, and toRealPosition maps
 * pager positions back to dot indexes. currentPosition carries the dot index between calls so that
 * the previously selected dot can be reset.
 */
package com.weltatix.jike.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.weltatix.jike.R;
import com.weltatix.jike.attr.StyleableIds;

public class NavCircleIndicator extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * Overlay dot added above the row; after it is built, only its translation changes.
     */
    private View selectedDot;
    private int currentPosition = 0;
    /**
     * Stays -1 when the layout gives no value; as a size passed to addView, -1 equals
     * MATCH_PARENT.
     */
    private int dotWidth = -1;
    private int dotHeight = -1;
    private int dotMargin = -1;
    private ViewPager viewPager;
    private LinearLayout dotContainer;
    /**
     * When true, the dot count is the adapter count minus two.
     */
    private boolean isLoop = false;

    public NavCircleIndicator(Context context) {
        super(context);
        init(context, null);
    }

    public NavCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.NavCircleIndicator);
            dotWidth = typedArray.getDimensionPixelSize(0, -1);
            dotHeight = typedArray.getDimensionPixelSize(1, -1);
            dotMargin = typedArray.getDimensionPixelSize(2, -1);
            isLoop = typedArray.getBoolean(3, false);
            typedArray.recycle();
        }
    }

    public void setViewPager(ViewPager viewPager) {
        // Detaching from the old pager keeps it from driving this view after the switch.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        rebuildIndicators(viewPager);
        // In loop mode toRealPosition reads the adapter count, so the raw item index is used when
        // there is no adapter.
        currentPosition = viewPager.getAdapter() == null ? viewPager.getCurrentItem() : toRealPosition(viewPager.getCurrentItem());
        this.viewPager.addOnPageChangeListener(this);
    }

    private void rebuildIndicators(ViewPager viewPager) {
        if (dotContainer != null) {
            dotContainer.removeAllViews();
            dotContainer = null;
        }
        // Clears the old container and overlay so that repeated calls do not stack dots.
        removeAllViews();
        dotContainer = new LinearLayout(getContext());
        dotContainer.setOrientation(LinearLayout.HORIZONTAL);
        dotContainer.setGravity(Gravity.CENTER);
        addView(this.dotContainer);

        LayoutParams containerLayoutParams = (LayoutParams) dotContainer.getLayoutParams();
        containerLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        dotContainer.setLayoutParams(containerLayoutParams);

        if (viewPager.getAdapter() == null) {
            return;
        }

        int count = viewPager.getAdapter().getCount();
        if (this.isLoop) {
            count = count - 2;
        }

        // No overlay is created on this path, so with no real pages the view holds only an empty
        // container.
        if (count <= 0) {
            return;
        }

        addDot(true);
        for (int i = 1; i < count; i++) {
            addDot(false);
        }

        // Added after the container so it draws on top; its margins match the static dots, so each
        // step of one dot width plus two margins moves it by one slot.
        selectedDot = new View(getContext());
        selectedDot.setBackgroundResource(R.drawable.indicator_selected);
        selectedDot.setAlpha(0.5f);
        addView(selectedDot, dotWidth, dotHeight);
        LayoutParams selectedLayoutParams = (LayoutParams) selectedDot.getLayoutParams();
        selectedLayoutParams.leftMargin = dotMargin;
        selectedLayoutParams.rightMargin = dotMargin;
        selectedLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        selectedDot.setLayoutParams(selectedLayoutParams);
    }

    private void addDot(final boolean isSelected) {
        View dot = new View(getContext());
        dot.setBackgroundResource(isSelected ? R.drawable.indicator_selected : R.drawable.indicator_unselected);
        this.dotContainer.addView(dot, dotWidth, dotHeight);
        LinearLayout.LayoutParams dotLayoutParams = (LinearLayout.LayoutParams) dot.getLayoutParams();
        dotLayoutParams.leftMargin = dotMargin;
        dotLayoutParams.rightMargin = dotMargin;
        dot.setLayoutParams(dotLayoutParams);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        if (viewPager.getAdapter() == null || viewPager.getAdapter().getCount() <= 0) {
            return;
        }

        int realPosition = toRealPosition(position);

        // Translation is (dot index + drag fraction) times the slot width; with width 10 and
        // margin 4 a slot is 18 px, so index 1 dragged halfway gives 27 px.
        if (shouldMoveIndicator(position)) {
            selectedDot.setTranslationX((realPosition + positionOffset) * (dotWidth + dotMargin * 2));
        }
    }

    @Override
    public void onPageSelected(int position) {

        if (viewPager.getAdapter() == null || viewPager.getAdapter().getCount() <= 0) {
            return;
        }

        // 设置old dot状态
        dotContainer.getChildAt(currentPosition).setBackgroundResource(R.drawable.indicator_unselected);

        int realPosition = toRealPosition(position);

        // 设置indicator位置
        selectedDot.setTranslationX(realPosition * (dotWidth + dotMargin * 2));
        // 设置当前dot状态
        dotContainer.getChildAt(realPosition).setBackgroundResource(R.drawable.indicator_selected);

        // Saved so that the next selection knows which dot to reset.
        currentPosition = realPosition;

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private int toRealPosition(int position) {

        int realPosition = position;

        if (this.isLoop) {
            // With a looped adapter of 5 pages (3 real), position 0 is the copy of the last page
            // and maps to 2, position 4 is the copy of the first page and maps to 0, and position
            // 2 maps to 1.
            if (realPosition == 0) {
                realPosition = viewPager.getAdapter().getCount() - 3;
            } else if (realPosition == viewPager.getAdapter().getCount() - 1) {
                realPosition = 0;
            } else {
                realPosition--;
            }
        }

        return realPosition;
    }

    private boolean shouldMoveIndicator(int position) {
        boolean move = true;

        if (this.isLoop) {
            int realSize = viewPager.getAdapter().getCount() - 2;
            // In loop mode, dragging off the last real page heads toward the copy of the first
            // page, so the overlay is held still there instead of sliding past the last dot; in
            // normal mode it always moves.
            move = toRealPosition(position) == realSize - 1 ? false : true;
        }
        return move;
    }

}
