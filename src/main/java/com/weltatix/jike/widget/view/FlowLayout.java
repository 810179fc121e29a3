/*
 * Lays children out in rows from left to right, wrapping to a new row when the next child would
 * pass the right padding edge. onMeasure measures each child, stores its position and size in its
 * FlowLayoutParams through tryAppend, and computes a centering offset per row; onLayout only reads
 * those stored values, so it depends on onMeasure having run first. Rows beyond maxLines are not
 * hidden but removed from the group during measurement. Under an AT_MOST width the layout shrinks
 * to its widest row and shifts the offsets to match.
 */
package com.weltatix.jike.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.weltatix.jike.widget.R;

import io.belvinor.android.sdk.ktx.resource.ContextSizeKt;

public class FlowLayout extends ViewGroup {

    /**
     * horizontalMargin and verticalMargin are the gaps between children in a row and between rows,
     * defaulting to 15dp and 10dp.
     */
    private int horizontalMargin;
    private int verticalMargin;
    /**
     * Only the CENTER_HORIZONTAL bit is read, in onLayout; 0 leaves rows left-aligned.
     */
    private int gravity;
    private int maxLines = Integer.MAX_VALUE;

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Only MATCH_PARENT is replaced, by the parent's spec size; WRAP_CONTENT, a negative constant,
     * and fixed sizes pass through so measureChild can tell them apart.
     */
    private int resolveChildSize(int measuredSize, int lpSize) {
        if (lpSize != ViewGroup.LayoutParams.MATCH_PARENT) {
            return lpSize;
        }
        return measuredSize;
    }

    private FlowLayoutParams getFlowParams(View child) {
        LayoutParams lp = child.getLayoutParams();
        // Children without FlowLayoutParams get new wrap-content params, so any width or height
        // their old params held is dropped.
        if (!(lp instanceof FlowLayoutParams)) {
            lp = new FlowLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            child.setLayoutParams(lp);
        }
        return (FlowLayoutParams) lp;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlowLayout);
        horizontalMargin = typedArray.getDimensionPixelSize(R.styleable.FlowLayout_fl_horizontal_margin, ContextSizeKt.dp(this, 15));
        verticalMargin = typedArray.getDimensionPixelSize(R.styleable.FlowLayout_fl_vertical_margin, ContextSizeKt.dp(this, 10));
        gravity = typedArray.getInteger(R.styleable.FlowLayout_fl_gravity, 0);
        maxLines = typedArray.getInt(R.styleable.FlowLayout_fl_max_lines, Integer.MAX_VALUE);
        typedArray.recycle();
    }

    private FlowLayoutParams measureChild(int index, int widthMeasureSpec, int heightMeasureSpec) {
        View child = getChildAt(index);
        FlowLayoutParams lp = getFlowParams(child);

        // Two positive sizes are measured exactly; a size of 0 falls to the other branch and ends
        // up as EXACTLY 0.
        if (lp.width > 0 && lp.height > 0) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
        } else {
            int width = resolveChildSize(MeasureSpec.getSize(widthMeasureSpec), lp.width);
            int height = resolveChildSize(MeasureSpec.getSize(heightMeasureSpec), lp.height);
            // For wrap content an EXACTLY parent spec becomes AT_MOST of the same size, so the
            // child may be smaller than the layout; an AT_MOST or UNSPECIFIED spec is passed on as
            // is. The spec is the layout's full size, padding included.
            if (width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST);
                }
            } else {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            if (height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST);
                }
            } else {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

            }
        }

        child.measure(widthMeasureSpec, heightMeasureSpec);

        // Cached for onMeasure's row sums and for onLayout, which read these instead of asking the
        // child.
        lp.measuredWidth = child.getMeasuredWidth();
        lp.measuredHeight = child.getMeasuredHeight();
        return lp;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        // measure每次measure重置x，y
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            FlowLayoutParams lp = getFlowParams(child);
            // x and y already include the padding, and offset is the row's centering shift
            // computed in onMeasure.
            int left = lp.x;
            int top = lp.y;
            int right = lp.x + lp.measuredWidth;
            int bottom = lp.y + lp.measuredHeight;

            // Any gravity containing the CENTER_HORIZONTAL bit, Gravity.CENTER included, applies
            // the shift; otherwise rows stay at the left padding.
            if ((gravity & Gravity.CENTER_HORIZONTAL) > 0) {
                left += lp.offset;
                right += lp.offset;
            }

            child.layout(left, top, right, bottom);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int lineOffsetX = getPaddingLeft();
        int lineOffsetY = getPaddingTop();
        int maxOffsetX = lineOffsetX;
        // availableWidth is the x coordinate of the right content edge, not a width; tryAppend
        // compares right edges against it.
        int availableWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight();
        int maxLineHeight = 0;
        int line = 1;
        int startLineIndex = 0;
        int endLineIndex = -1;

        for (int i = 0; i < getChildCount(); i++) {
            FlowLayoutParams lp = measureChild(i, widthMeasureSpec, heightMeasureSpec);
            int offset = lp.tryAppend(lineOffsetX, lineOffsetY, availableWidth, horizontalMargin);
            // The child fits on the current row; maxOffsetX tracks the furthest right edge without
            // its trailing margin and later serves as the content width.
            if (offset > 0) {

                // 正常计算
                lineOffsetX += offset;
                if (lp.measuredHeight > maxLineHeight) {
                    maxLineHeight = lp.measuredHeight;
                }
                maxOffsetX = (lineOffsetX - horizontalMargin > maxOffsetX) ? (lineOffsetX - horizontalMargin) : maxOffsetX;

            } else {

                // 当前行计算偏移量
                int lineWidth = (i - startLineIndex - 1) * horizontalMargin;
                for (int j = startLineIndex; j < i; j++) {
                    lineWidth += ((FlowLayoutParams) getChildAt(j).getLayoutParams()).measuredWidth;
                }
                int offsetX = (availableWidth - getPaddingLeft() - lineWidth) / 2;
                for (int j = startLineIndex; j < i; j++) {
                    ((FlowLayoutParams) getChildAt(j).getLayoutParams()).offset = offsetX;
                }

                // 超出限制，直接额去除后面子view
                line++;
                // Past maxLines the current child is the first one dropped; the offsets of the
                // last kept row were set just above.
                if (line > maxLines) {
                    endLineIndex = i;
                    break;
                }

                // 开始下一行
                startLineIndex = i;
                lineOffsetX = getPaddingLeft();
                lineOffsetY += verticalMargin + maxLineHeight;
                offset = lp.tryAppend(lineOffsetX, lineOffsetY, availableWidth, horizontalMargin);
                // A child wider than a whole row fits not even at the row start, so measurement
                // falls back to View's default sizing and skips the row trimming and size
                // computation below.
                if (offset <= 0) {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    return;
                }

                // 正常计算
                lineOffsetX += offset;
                maxOffsetX = (lineOffsetX - horizontalMargin > maxOffsetX) ? (lineOffsetX - horizontalMargin) : maxOffsetX;
                // The new row's height starts from this child alone.
                if (lp.measuredHeight > 0) {
                    maxLineHeight = lp.measuredHeight;
                } else {
                    maxLineHeight = 0;
                }
            }

            // 当前行计算偏移量
            if (i == getChildCount() - 1) {
                int lineWidth = (i - startLineIndex) * horizontalMargin;
                for (int j = startLineIndex; j <= i; j++) {
                    lineWidth += ((FlowLayoutParams) getChildAt(j).getLayoutParams()).measuredWidth;
                }
                int offsetX = (availableWidth - getPaddingLeft() - lineWidth) / 2;
                for (int j = startLineIndex; j <= i; j++) {
                    ((FlowLayoutParams) getChildAt(j).getLayoutParams()).offset = offsetX;
                }
            }
        }

        // 移除行数之外的子元素
        if (endLineIndex >= 0) {
            // Children are removed from the group, not hidden; a later measure sees only the kept
            // ones.
            removeViews(endLineIndex, getChildCount() - endLineIndex);
        }

        // 重新设定measuredSize
        int measuredWidthSpec = widthMeasureSpec;
        // Under AT_MOST the width shrinks to the widest row plus right padding, and each offset
        // drops by half the unused width: right edge 300 and widest row ending at 260 give shrink
        // 20, turning a 240 px row's offset of 30 into 10, which equals (260 - 240) / 2.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            measuredWidthSpec = MeasureSpec.makeMeasureSpec(maxOffsetX + getPaddingRight(), MeasureSpec.EXACTLY);
            int shrink = (availableWidth - maxOffsetX) / 2;
            for (int i = 0; i < getChildCount(); i++) {
                ((FlowLayoutParams) getChildAt(i).getLayoutParams()).offset -= shrink;
            }
        }
        // lineOffsetY is the top of the last row with padding included, so adding that row's
        // height and the bottom padding gives the full height whatever the height spec says.
        int measuredHeightSpec = MeasureSpec.makeMeasureSpec(lineOffsetY + maxLineHeight + getPaddingBottom(), MeasureSpec.EXACTLY);
        setMeasuredDimension(measuredWidthSpec, measuredHeightSpec);
    }

    public static class FlowLayoutParams extends LayoutParams {

        /**
         * x and y are the child's top-left from the last measure, measuredWidth and measuredHeight
         * its cached size, offset its row centering shift.
         */
        private int x, y, measuredWidth, measuredHeight, offset;

        public FlowLayoutParams(int width, int height) {
            super(width, height);
        }

        /**
         * Returns how far the row advances, or 0 when the child must start a new row. A child plus
         * margin that fits advances by both; if only the child fits, the trailing margin is
         * dropped: at x 200, right edge 300, margin 15 and width 90, 305 exceeds 300 but 290 does
         * not, so it returns 90. Position is stored only when the result is positive.
         */
        private int tryAppend(int lineOffsetX, int lineOffsetY, int maxWidth, int margin) {
            int offset = measuredWidth;
            if (lineOffsetX + offset + margin > maxWidth) {
                offset = 0;
                if (lineOffsetX + measuredWidth <= maxWidth) {
                    offset = measuredWidth;
                }
            } else {
                offset += margin;
            }
            if (offset > 0) {
                x = lineOffsetX;
                y = lineOffsetY;
            }
            return offset;
        }
    }

}
