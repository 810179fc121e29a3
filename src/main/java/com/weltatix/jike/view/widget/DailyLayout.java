/*
 * Hosts a top panel, a RecyclerView and a bottom panel, and turns the list's overscroll into a
 * pull that reveals a panel at either end. Nested-scroll callbacks grow or shrink a panel, or
 * scroll the ScrollCallback while the top is not open, and layoutPanels moves the list by the same
 * amount. On release, onStopNestedScroll either finishes the pull through finishPull or posts
 * messages to scrollHandler. scrollHandler then eases the panels back step by step. dragEdge,
 * isScrolling and scrollSpeed are shared by the gesture callbacks and that handler, which runs on
 * the main looper.
 */
package com.weltatix.jike.view.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.weltatix.jike.ui.activity.DailyActivity;

/**
 * 每日精选上下弹出的界面
 */
public class DailyLayout extends ViewGroup implements NestedScrollingParent {

    //位置
    private View topView;
    /**
     * These are filled from children 0, 1 and 2 in onMeasure once there are at least two children.
     * Child 1 must be a RecyclerView for the cast to succeed, and layoutPanels does nothing while
     * any of the three is null.
     */
    private RecyclerView contentView;
    private View bottomView;
    //滚动
    private NestedScrollingParentHelper nestedHelper;
    /**
     * This is null until the first overscroll, and it is never set back to null. Until then
     * onNestedPreScroll, onStopNestedScroll and the progress report skip their edge logic.
     */
    private DragEdge dragEdge;
    /**
     * This is true from the first onNestedScroll of a gesture until onStopNestedScroll. The
     * handler only moves things while it is false, so a new drag halts the spring-back.
     */
    private boolean isScrolling;
    private ScrollCallback scrollCallback;

    /**
     * onStopNestedScroll subtracts this from the current time to get the drag duration. A pull
     * only finishes when that duration is above zero.
     */
    private long scrollStartTime;
    /**
     * Ten percent of this height is both the finish threshold and the unit for onProgress.
     */
    private int viewHeight = 0;
    //滚动速度
    private int scrollSpeed;

    public DailyLayout(Context context) {
        this(context, null);
    }

    public DailyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        nestedHelper = new NestedScrollingParentHelper(this);
    }

    public void setOnScrollListener(ScrollCallback onScrollListener) {
        scrollCallback = onScrollListener;
    }

    public DragEdge getDragEdge() {
        return dragEdge;
    }

    /**
     * Only the middle child is measured here, to this view's size minus padding. The top and
     * bottom panels get exact heights from layoutPanels instead.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 3) {
            throw new IllegalStateException("SwipeBackLayout must contains only three direct child.");
        }

        if (getChildCount() > 1) {
            topView = getChildAt(0);
            contentView = (RecyclerView) getChildAt(1);
            bottomView = getChildAt(2);

            int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
            int childWidthSpec = MeasureSpec
                    .makeMeasureSpec(width, MeasureSpec.EXACTLY);
            int childHeightSpec = MeasureSpec
                    .makeMeasureSpec(height, MeasureSpec.EXACTLY);
            getChildAt(1).measure(childWidthSpec, childHeightSpec);
        }
    }


    /**
     * Only the middle child is placed here, and it keeps its current top. That way a shift made by
     * layoutPanels survives a relayout pass.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        final int parentWidth = getMeasuredWidth();
        if (getChildCount() == 0) {
            return;
        }
        //计算中间内容的layout
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int contentWidth = parentWidth - paddingLeft - paddingRight;
        //中间
        View view = getChildAt(1);
        int t = view.getTop();
        view.layout(paddingLeft, t, paddingLeft + contentWidth, t + view.getMeasuredHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        scrollHandler.removeMessages(0);
    }


    /**
     * Each message with what 0 moves one step and posts the next one. The steps stop when the
     * panel height reaches zero, when the callback offset equals HEADER_PICTURE_HEIGHT, or when a
     * drag sets isScrolling.
     */
    private Handler scrollHandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            // A speed of zero falls back to 15 px. onStopNestedScroll sets the speed to one
            // eighteenth of the remaining distance. For example, a 360 px panel shrinks 20 px per
            // step and closes after 18 steps.
            int speed = scrollSpeed == 0 ? 15 : scrollSpeed;
            switch (msg.what) {
                case 0:
                    switch (dragEdge) {
                        case TOP:
                            if (!isScrolling && scrollCallback != null) {
                                if (scrollCallback.isTopOpen()) {
                                    if (topView.getHeight() != 0) {
                                        int topHeight = Math.max(0, topView.getHeight() - speed);
                                        layoutPanels(topHeight, 0);
                                        sendEmptyMessage(0);
                                    } else {
                                        removeMessages(0);
                                    }
                                } else {
                                    if (scrollCallback.getOffset() != DailyActivity.HEADER_PICTURE_HEIGHT) {
                                        scrollCallback.scrollBy(-speed);
                                        sendEmptyMessage(0);
                                    } else {
                                        removeMessages(0);
                                    }
                                }
                            }
                            break;
                        case BOTTOM:
                            if (!isScrolling && bottomView.getHeight() != 0) {
                                int bottomHeight = Math.max(0, bottomView.getHeight() - speed);
                                layoutPanels(0, bottomHeight);
                                sendEmptyMessage(0);
                            } else {
                                removeMessages(0);
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                default:
            }
        }
    };

    /**
     * The panel heights and the drawing cache are read before resetLayout collapses the panels.
     * The list then slides 400 ms from one view height above (top) or below (bottom), but without
     * a callback y stays 0. A top pull passes the top height with the flag true, and a bottom pull
     * passes the bottom height with the flag false.
     */
    private void finishPull() {
        contentView.setDrawingCacheEnabled(true);
        contentView.setDrawingCacheQuality(DRAWING_CACHE_QUALITY_LOW);
        int y = 0;
        int h = topView.getHeight();
        int h2 = bottomView.getHeight();
        Bitmap bitmap = contentView.getDrawingCache();
        resetLayout();
        boolean animate = true;
        switch (dragEdge) {
            case TOP:
                if (scrollCallback != null) {
                    scrollCallback.onTopPulled();
                    y = -viewHeight;
                }
                h2 = h;
                break;
            case BOTTOM:
                if (scrollCallback != null) {
                    scrollCallback.onBottomPulled();
                    y = viewHeight;
                }
                animate = false;
                break;
            default:
        }
        ObjectAnimator.ofFloat(contentView, "translationY", y, 0).setDuration(400).start();
        if (scrollCallback != null) {
            scrollCallback.onCapture(bitmap, animate, h2);
        }
    }

    public void resetLayout() {
        layoutPanels(0, 0);
        //位置变回去
        contentView.layout(0, 0, getWidth(), getHeight());
        requestLayout();
    }

    /**
     * Accepting every nested scroll means all scrolling descendants report their scroll here.
     */
    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return true;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        nestedHelper.onNestedScrollAccepted(child, target, axes);
    }

    /**
     * Scrolling back toward the rest position first closes an open panel. With a top pull, dy 40
     * on a 100 px panel consumes 40 and leaves an 80 px panel, because the height drops by half of
     * the consumed amount. If the top is not open, the consumed amount comes instead from the
     * callback offset above HEADER_PICTURE_HEIGHT. A bottom pull mirrors this with negative dy.
     */
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        if (dragEdge != null) {
            switch (dragEdge) {
                case TOP:
                    if (dy > 0) {
                        //展开顶部
                        if (topView.getHeight() != 0) {
                            int dis = topView.getHeight() > dy ? dy : topView.getHeight();
                            layoutPanels(Math.max(topView.getHeight() - dis / 2, 0), 0);
                            consumed[1] = dis;
                        }
                        //拉拽，相对frame底部顶起
                        if (scrollCallback != null && !scrollCallback.isTopOpen()
                                && scrollCallback.getOffset() != DailyActivity.HEADER_PICTURE_HEIGHT) {
                            int dis = scrollCallback.getOffset() - DailyActivity.HEADER_PICTURE_HEIGHT;
                            dis = dis > dy ? dy : dis;
                            scrollCallback.scrollBy(-dis / 2);
                            consumed[1] = dis;
                        }
                    }
                    break;
                case BOTTOM:
                    if (bottomView.getHeight() != 0 && dy < 0) {
                        int dis = bottomView.getHeight() > Math.abs(dy) ? Math.abs(dy) : bottomView.getHeight();
                        layoutPanels(0, Math.max(bottomView.getHeight() - dis / 2, 0));
                        consumed[1] = -dis;
                    }
                    break;
                default:
            }
        }
    }

    /**
     * Only the overscroll the list could not use arrives here. Past the top, the top panel grows
     * by half of it, so dyUnconsumed -30 on a 50 px panel gives 65 px; when the top is not open,
     * the callback is scrolled by that half instead. Past the bottom, the bottom panel grows by
     * half.
     */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        if (!isScrolling) {
            isScrolling = true;
            scrollStartTime = System.currentTimeMillis();
        }
        if (dyUnconsumed < 0) {
            //top
            dragEdge = DragEdge.TOP;
            if (scrollCallback != null) {
                if (scrollCallback.isTopOpen()) {
                    layoutPanels(topView.getHeight() - dyUnconsumed / 2, 0);
                } else {
                    scrollCallback.scrollBy(-dyUnconsumed / 2);
                }
            }
        } else if (dyUnconsumed > 0) {
            //bottom
            dragEdge = DragEdge.BOTTOM;
            layoutPanels(0, bottomView.getHeight() + dyUnconsumed / 2);
        }
    }

    /**
     * A fling is swallowed while either panel is partly open.
     */
    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return topView.getHeight() != 0 || bottomView.getHeight() != 0;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public int getNestedScrollAxes() {
        return nestedHelper.getNestedScrollAxes();
    }

    /**
     * A pull finishes only if its panel is at least ten percent of viewHeight and the drag lasted
     * longer than zero ms. A top pull also needs the top open, and a bottom pull needs
     * canCloseBottom and isBottomReady. Otherwise the spring-back starts: with viewHeight 1000, an
     * 80 px top panel returns at 80 / 18 = 4 px per step.
     */
    @Override
    public void onStopNestedScroll(View child) {
        nestedHelper.onStopNestedScroll(child);
        //滚动多久
        if (dragEdge != null) {
            long time = 0;
            if (isScrolling) {
                time = System.currentTimeMillis() - scrollStartTime;
                isScrolling = false;
            }
            switch (dragEdge) {
                case TOP:
                    if (scrollCallback == null) {
                        scrollSpeed = topView.getHeight() / 18;
                        break;
                    }
                    if (topView.getHeight() >= viewHeight * 0.1f && time > 0 && scrollCallback.isTopOpen()) {
                        finishPull();
                        return;
                    } else {
                        if (!scrollCallback.isTopOpen()) {
                            scrollSpeed = (scrollCallback.getOffset() - DailyActivity.HEADER_PICTURE_HEIGHT) / 18;
                        } else {
                            scrollSpeed = topView.getHeight() / 18;
                        }
                    }
                    break;
                case BOTTOM:
                    if (bottomView.getHeight() >= viewHeight * 0.1f && time > 0 && scrollCallback != null
                            && scrollCallback.canCloseBottom() && scrollCallback.isBottomReady()) {
                        finishPull();
                        return;
                    } else {
                        scrollSpeed = bottomView.getHeight() / 18;
                    }
                    break;
                default:
            }
            scrollHandler.sendEmptyMessage(0);
        }
    }


    /**
     * Progress is reported from the panel heights before this call resizes them. For example, 50
     * px on a 1000 px view gives 0.5. The panels are measured with exact heights, and the list
     * moves down by top or up by bottom. When both values are nonzero, the list stays where it is.
     */
    public void layoutPanels(int top, int bottom) {
        if (topView == null || contentView == null || bottomView == null) {
            return;
        }
        if (dragEdge != null) {
            float progress = 0;
            switch (dragEdge) {
                case TOP:
                    progress = topView.getHeight() / (viewHeight * 0.1f);
                    break;
                case BOTTOM:
                    progress = bottomView.getHeight() / (viewHeight * 0.1f);
                    break;
                default:
            }
            if (scrollCallback != null) {
                scrollCallback.onProgress(progress);
            }
        }
        topView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(top, MeasureSpec.EXACTLY));
        topView.layout(0, 0, getWidth(), topView.getMeasuredHeight());

        bottomView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(bottom, MeasureSpec.EXACTLY));
        bottomView.layout(0, getHeight() - bottom, getWidth(), getHeight());
        //中间的内容
        if (top != 0 && bottom == 0) {
            contentView.layout(0, top, getWidth(), getHeight() + top);
        } else if (top == 0 && bottom != 0) {
            contentView.layout(0, -bottom, getWidth(), getHeight() - bottom);
        } else if (top == 0 && bottom == 0) {
            contentView.layout(0, 0, getWidth(), getHeight());
        }
    }


    /**
     * The host supplies the open states and header offset that steer a pull, and it receives the
     * pull's progress, completion and snapshot.
     */
    public interface ScrollCallback {
        void onTopPulled();

        void onBottomPulled();

        void onProgress(float progress);

        void onCapture(Bitmap bitmap, boolean isTop, int height);

        boolean canCloseBottom();

        boolean isBottomReady();

        boolean isTopOpen();

        int getOffset();

        void scrollBy(int dis);


    }

    public enum DragEdge {
        TOP,
        BOTTOM
    }
}
