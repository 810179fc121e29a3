/*
 * Lays children out left to right and wraps them onto a new row when the next child would pass the
 * right padding edge. onMeasure measures each child, asks its FlowParams to place it in the
 * current row, and stores left, top, the cached size and a centering offset in those params.
 * onLayout only reads these values back, so a measure pass must come before layout. Rows can be
 * centered through the gravity flag, the row count can be capped, and under an AT_MOST width the
 * view shrinks to its widest row.
 */
package com.weltatix.jike.library.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import app.theme.DimensionsKt;

import com.weltatix.jike.library.widget.R;

/**
 * 流式布局
 */

public class FlowLayout extends ViewGroup {
    private int horizontalMargin;
    private int verticalMargin;
    private int gravity;
    /**
     * Cap on rows; when measuring would open one row more, that child and every later child are
     * removed.
     */
    private int maxLines = Integer.MAX_VALUE;

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        // Defaults are 15 dp between items and 10 dp between rows, converted to pixels for this
        // view.
        horizontalMargin = a.getDimensionPixelSize(R.styleable.FlowLayout_fl_horizontal_margin, DimensionsKt.viewDipToPx(this, 15));
        verticalMargin = a.getDimensionPixelSize(R.styleable.FlowLayout_fl_vertical_margin, DimensionsKt.viewDipToPx(this, 10));
        gravity = a.getInteger(R.styleable.FlowLayout_fl_gravity, 0);
        maxLines = a.getInt(R.styleable.FlowLayout_fl_max_lines, Integer.MAX_VALUE);
        a.recycle();
    }

    /**
     * Children whose params are not FlowParams get fresh WRAP_CONTENT FlowParams, so any explicit
     * size they had is dropped; later calls return that same object.
     */
    private FlowParams getFlowParams(View child) {
        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        if (layoutParams instanceof FlowParams) {
            return (FlowParams) layoutParams;
        } else {
            FlowParams params = new FlowParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            child.setLayoutParams(params);
            return params;
        }
    }

    /**
     * With both sizes fixed and positive the child is measured exactly. Otherwise MATCH_PARENT
     * takes the parent spec size, padding included. WRAP_CONTENT becomes AT_MOST that size under
     * an EXACTLY parent and otherwise reuses the parent spec, and any other value is used exactly.
     * The result is cached in the params.
     */
    private FlowParams measureChild(int position, int widthMeasureSpec, int heightMeasureSpec) {
        View child = getChildAt(position);
        FlowParams params = getFlowParams(child);
        int childWidthMeasureSpec;
        int childHeightMeasureSpec;
        if (params.width > 0 && params.height > 0) {
            childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY);
            childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY);
        } else {
            int expectWidth = resolveChildSize(MeasureSpec.getSize(widthMeasureSpec), params.width);
            int expectHeight = resolveChildSize(MeasureSpec.getSize(heightMeasureSpec), params.height);

            if (expectWidth == LayoutParams.WRAP_CONTENT) {
                if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
                    childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST);
                } else {
                    childWidthMeasureSpec = widthMeasureSpec;
                }
            } else {
                childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(expectWidth, MeasureSpec.EXACTLY);
            }

            if (expectHeight == LayoutParams.WRAP_CONTENT) {
                if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
                    childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST);
                } else {
                    childHeightMeasureSpec = heightMeasureSpec;
                }
            } else {
                childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(expectHeight, MeasureSpec.EXACTLY);
            }
        }
        child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
        params.measuredWidth = child.getMeasuredWidth();
        params.measuredHeight = child.getMeasuredHeight();
        return params;
    }

    private int resolveChildSize(int contentSize, int layoutParamSize) {
        switch (layoutParamSize) {
            case LayoutParams.MATCH_PARENT:
                return contentSize;
            case LayoutParams.WRAP_CONTENT:
            default:
                return layoutParamSize;
        }
    }

    /**
     * Positions come only from the params filled in by onMeasure. The row offset is added only
     * when gravity carries the CENTER_HORIZONTAL bit, which Gravity.CENTER also has.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int position = 0; position < getChildCount(); position++) {
            View child = getChildAt(position);
            FlowParams params = getFlowParams(child);
            int childLeft = params.left;
            int childTop = params.top;
            int childRight = params.left + params.measuredWidth;
            int childBottom = params.top + params.measuredHeight;

            if ((gravity & Gravity.CENTER_HORIZONTAL) > 0) {
                childLeft += params.offsetX;
                childRight += params.offsetX;
            }

            child.layout(childLeft, childTop, childRight, childBottom);
        }

    }

    /**
     * Walks the children once with a cursor. currentWidth is the next x, currentHeight is the top
     * of the current row, and row is the tallest child in that row. layoutWidth is the furthest
     * right edge reached, without a trailing margin.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int row = 0;
        int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        int availableWidth = specWidth - getPaddingRight();
        int currentWidth = getPaddingLeft();
        int layoutWidth = currentWidth;
        int currentHeight = getPaddingTop();
        int rowStartIndex = 0;
        int lineCount = 1;

        int childrenCount = getChildCount();
        int firstCoerceRow = -1;

        for (int position = 0; position < childrenCount; position++) {
            FlowParams params = measureChild(position, widthMeasureSpec, heightMeasureSpec);
            // A positive result is the width taken, including the following margin; zero means the
            // child does not fit, so a new row starts.
            int childPlaceWidth = params.placeInRow(currentWidth, currentHeight, availableWidth, horizontalMargin);

            if (childPlaceWidth > 0) {
                currentWidth += childPlaceWidth;
                if (params.measuredHeight > row) {
                    row = params.measuredHeight;
                }
                // Example with no padding and a 15 px margin: two 80 px items move the cursor from
                // 0 to 95 to 190, so the right edge is 190 - 15 = 175.
                if (currentWidth - horizontalMargin > layoutWidth) {
                    layoutWidth = currentWidth - horizontalMargin;
                }
            } else {
                // Free space in the finished row is the edge minus the left padding, the gaps
                // between items and their widths. Half of it centers the row. For example, with no
                // padding, a row of 300 holding three 80 px items with a 15 px margin has
                // 300 - 30 - 240 = 30 px free, so the offset is 15.
                int space = availableWidth - getPaddingLeft() - ((position - rowStartIndex - 1) * horizontalMargin);
                for (int i = rowStartIndex; i < position; i++) {
                    space -= getFlowParams(getChildAt(i)).measuredWidth;
                }
                int offset = space / 2;
                for (int i = rowStartIndex; i < position; i++) {
                    FlowParams rowChildParams = getFlowParams(getChildAt(i));
                    rowChildParams.offsetX = offset;
                }

                // The finished row already has its offsets when the cap is hit. The child that
                // would open the extra row is recorded, so that it and every later child are
                // removed after the loop.
                lineCount++;
                if (lineCount > maxLines) {
                    //已经超过最大行数，直接break
                    firstCoerceRow = position;
                    break;
                }
                // The new row starts below the tallest child of the previous row, plus the row
                // gap.
                currentHeight += row + verticalMargin;
                rowStartIndex = position;
                currentWidth = getPaddingLeft();
                // The child is placed again at the start of the new row. If it is wider than a
                // whole row even there, the default View sizing is used and the method returns, so
                // later children keep params from earlier passes.
                childPlaceWidth = params.placeInRow(currentWidth, currentHeight, availableWidth, horizontalMargin);
                if (childPlaceWidth > 0) {
                    currentWidth += childPlaceWidth;
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    return;
                }
                if (currentWidth - horizontalMargin > layoutWidth) {
                    layoutWidth = currentWidth - horizontalMargin;
                }

                if (params.measuredHeight > 0) {
                    row = params.measuredHeight;
                } else {
                    row = 0;
                }
            }

            // The last child closes the final row, which counts the child itself and so has one
            // gap fewer. Example: two 100 px items with a 15 px margin in 300 px leave 85, and
            // integer division gives an offset of 42.
            if (position == getChildCount() - 1) {
                int space = availableWidth - getPaddingLeft() - ((position - rowStartIndex) * horizontalMargin);
                for (int i = rowStartIndex; i <= position; i++) {
                    space -= getFlowParams(getChildAt(i)).measuredWidth;
                }
                int offset = space / 2;
                for (int i = rowStartIndex; i <= position; i++) {
                    FlowParams rowChildParams = getFlowParams(getChildAt(i));
                    rowChildParams.offsetX = offset;
                }
            }
        }

        // The children are removed from this ViewGroup during measurement, not just hidden.
        if (firstCoerceRow >= 0) {
            removeViews(firstCoerceRow, getChildCount() - firstCoerceRow);
        }

        // Height is the top of the last kept row plus its tallest child and the bottom padding.
        int specHeight = currentHeight + row + getPaddingBottom();
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            // The rows were centered in the offered width; the shrunken width moves them left by
            // half the cut.
            int shrink = (availableWidth - layoutWidth) / 2;
            for (int i = 0; i < getChildCount(); i++) {
                getFlowParams(getChildAt(i)).offsetX -= shrink;
            }
        }
        // Under AT_MOST the width is the widest row plus the right padding; other modes pass the
        // incoming spec on, and the height is always exact.
        setMeasuredDimension(MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST ?
                        MeasureSpec.makeMeasureSpec(layoutWidth + getPaddingRight(), MeasureSpec.EXACTLY) : widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(specHeight, MeasureSpec.EXACTLY));

    }


    /**
     * Layout params that also hold the child's position, cached measured size and row offset, all
     * written by the enclosing FlowLayout during onMeasure.
     */
    public static class FlowParams extends ViewGroup.LayoutParams {
        private int left;
        private int top;
        private int measuredWidth;
        private int measuredHeight;
        private int offsetX;

        public FlowParams(int width, int height) {
            super(width, height);
        }

        /**
         * Example with rowWidth 300, margin 15 and the cursor at 200: an 80 px child returns 95, a
         * 90 px child fits only without the margin and returns 90, and a 110 px child returns 0.
         * left and top change only when the child is placed.
         */
        private int placeInRow(int currentWidth, int currentHeight, int rowWidth, int horizontalMargin) {
            int childPlaceWidth;
            if (currentWidth + measuredWidth + horizontalMargin <= rowWidth) {
                childPlaceWidth = measuredWidth + horizontalMargin;
            } else if (currentWidth + measuredWidth > rowWidth) {
                childPlaceWidth = 0;
            } else {
                childPlaceWidth = measuredWidth;
            }
            if (childPlaceWidth > 0) {
                left = currentWidth;
                top = currentHeight;
            }
            return childPlaceWidth;
        }
    }
}
