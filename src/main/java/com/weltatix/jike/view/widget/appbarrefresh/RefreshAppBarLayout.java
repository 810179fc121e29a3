/*
 * Gives a CoordinatorLayout app bar an extra header, an AppBarRefreshLayout, that starts scrolled
 * out of sight, and turns pulling that header down into a refresh gesture. The nested Behavior
 * clamps and damps nested scrolls, drags and flings so the offset stays between fully collapsed
 * and hiddenRefreshOffset, unless RefreshCoordinatorLayout reports an active touch. When a scroll
 * or touch ends, it animates either back to the hidden offset or to refreshingOffset. Offsets the
 * Behavior sets through its two-argument setter are also pushed to offsetListeners, where the
 * header updates its refresh view and reports a trigger. onRefreshTriggered forwards that trigger
 * to the listener once, until collapseRefresh resets the flag. setExpanded only records flags,
 * which onLayoutChild consumes at the next layout.
 */
package com.weltatix.jike.view.widget.appbarrefresh;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.math.MathUtils;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.OverScroller;

import app.lifecycle2.AnimatorCallbacks;
import app.lifecycle2.AnimatorListener;
import app.uikit.AnimatorUtils;
import com.weltatix.jike.core.callback.ActionCallback;
import com.weltatix.jike.core.log.Logger;
import com.weltatix.jike.core.util.ScreenUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joor.Reflect;
import org.joor.ReflectException;

/**
 * 将 {@link AppBarLayout} 扩展支持下拉刷新功能
 */
@CoordinatorLayout.DefaultBehavior(RefreshAppBarLayout.Behavior.class)
public class RefreshAppBarLayout extends AppBarLayout {

    /**
     * 刷新组件默认的隐藏高度
     */
    public static final int hiddenRefreshOffset = -AppBarRefreshLayout.headerHeight;
    /**
     * 刷新组件刷新中的高度
     */
    public static final int refreshingOffset = hiddenRefreshOffset + AppBarRefreshLayout.triggerDistance;

    /**
     * These are bit flags kept in pendingAction. setExpanded records them and requests a layout;
     * Behavior.onLayoutChild applies and clears them at the next layout.
     */
    private static int actionNone = 0x00;
    private static int actionExpand = 0x01;
    /**
     * onLayoutChild checks the collapse bit before the expand bit, so when both are pending the
     * collapse wins.
     */
    private static int actionCollapse = 0x02;
    private static int actionLaidOut = 0x04;

    private AppBarRefreshLayout refreshLayout;
    /**
     * Mirror of the listeners given to the superclass, kept so dispatchOffsetChanged can notify
     * them of offsets the Behavior sets itself; created lazily on the first add.
     */
    private List<AppBarLayout.OnOffsetChangedListener> offsetListeners;
    private int pendingAction;
    private ActionCallback refreshCallback;
    /**
     * True from the first trigger until collapseRefresh, so a pull that keeps reporting the
     * trigger calls refreshCallback only once.
     */
    private boolean refreshNotified;

    public RefreshAppBarLayout(Context context) {
        this(context, null);
    }

    public RefreshAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        refreshLayout = new AppBarRefreshLayout(getContext());
        // This goes through the overridden addOnOffsetChangedListener, so the listener is also kept in offsetListeners and
        // receives offsets this Behavior sets directly.
        addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> refreshLayout.updateRefreshState(verticalOffset, this::onRefreshTriggered));

        // Full width (-1), headerHeight tall, with scroll flag 1 so the header scrolls with the
        // content. Adding it at index 0 puts it on top, so an offset of minus its height,
        // hiddenRefreshOffset, hides exactly this header.
        AppBarLayout.LayoutParams lp = new AppBarLayout.LayoutParams(-1, AppBarRefreshLayout.headerHeight);
        lp.setScrollFlags(1);
        refreshLayout.setLayoutParams(lp);
        addView(refreshLayout, 0);
    }

    /**
     * 展开刷新的状态
     */
    public void expandRefresh() {
        // Does nothing while no Behavior is attached. Otherwise it stops the superclass's
        // expand/collapse animator so only this animator moves the offset, then animates to
        // refreshingOffset over 200 ms with no listener, so startRefreshing and finishRefresh are
        // not called from here.
        Behavior behavior = getBehavior();
        if (behavior != null) {
            behavior.cancelSuperCollapseOrExpandAnimator();
            behavior.animateRefreshOffset(this, refreshingOffset, 200, null);
        }
    }

    public void setOnRefreshListener(ActionCallback listener) {
        this.refreshCallback = listener;
    }

    private void onRefreshTriggered() {
        if (!refreshNotified) {
            refreshNotified = true;
            if (refreshCallback != null) {
                refreshCallback.call();
            }
        }
    }

    public void collapseRefresh() {
        // 闭合行为
        if (getBehavior() != null) {
            // Passing true forces a move to the hidden offset even past the trigger distance. The
            // flag reset runs whether or not a Behavior is attached, re-arming onRefreshTriggered.
            getBehavior().collapseRefreshIfNeed(this, true);
        }
        refreshNotified = false;
    }

    private Behavior getBehavior() {
        // Null while unattached; the cast assumes CoordinatorLayout params whose behavior is this
        // Behavior, which the DefaultBehavior annotation supplies when the layout sets none.
        return getLayoutParams() == null ? null : (Behavior) ((CoordinatorLayout.LayoutParams) getLayoutParams()).getBehavior();
    }

    @Override
    public void setExpanded(boolean expanded) {
        // Flags accumulate until the next layout, so repeated calls before it can set both the
        // expand and the collapse bits; super.setExpanded is never called.
        this.pendingAction |= (expanded ? actionExpand : actionCollapse);
        // When ViewCompat.isLaidOut(this) is true, the change is animated at the next layout; otherwise the offset
        // jumps.
        if (ViewCompat.isLaidOut(this)) {
            this.pendingAction |= actionLaidOut;
        }
        requestLayout();
    }

    private int getPendingAction() {
        return pendingAction;
    }

    private void clearPendingAction() {
        pendingAction = actionNone;
    }

    @Override
    public void addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener listener) {
        super.addOnOffsetChangedListener(listener);

        if (offsetListeners == null) {
            offsetListeners = new ArrayList<>();
        }

        // Null and duplicate listeners still go to super, but the mirror list keeps each listener
        // once and never keeps null.
        if (listener != null && !offsetListeners.contains(listener)) {
            offsetListeners.add(listener);
        }
    }

    @Override
    public void removeOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener listener) {
        super.removeOnOffsetChangedListener(listener);
        if (offsetListeners != null) {
            offsetListeners.remove(listener);
        }
    }

    private void dispatchOffsetChanged(int offset) {
        if (offsetListeners != null) {
            // No scheduler is applied, so listeners are called synchronously on the calling
            // thread, in registration order.
            Observable.fromIterable(offsetListeners).forEach(listener -> listener.onOffsetChanged(this, offset));
        }
    }

    public boolean isRefreshHidden() {
        // True only at exactly hiddenRefreshOffset; a partly shown header or a bar scrolled
        // further up both give false.
        return getBehavior() != null && getBehavior().getTopAndBottomOffset() == hiddenRefreshOffset;
    }

    public boolean isAppBarCollapsed() {
        return getBehavior() != null && getBehavior().isCollapsed(this);
    }

    /**
     * Offsets use the same scale as hiddenRefreshOffset: 0 shows the whole header,
     * hiddenRefreshOffset hides it, and -getTotalScrollRange() collapses everything, the header
     * included.
     */
    public static class Behavior extends AppBarLayout.Behavior {

        private static final float DAMPING_FACTOR = 1.25f;

        /**
         * Set once a nested pre-scroll arrives during the settle animation, and kept until the
         * next accepted onStartNestedScroll, so the rest of that scroll is swallowed even after
         * the animation ends.
         */
        private boolean eatNestedPreScroll;
        /**
         * Set when collapseRefresh runs during a touch on the bar; cleared on ACTION_UP or
         * ACTION_CANCEL.
         */
        private boolean eatOnTouchEvent;
        private boolean isTouchingAppBarLayout;
        /**
         * The animator started by animateRefreshOffset; isRunning reads it to block touches and
         * nested scrolls while it runs.
         */
        private ValueAnimator collapseAnimator;
        /**
         * Scratch array for the superclass's consumed values, so they can be adjusted before being
         * reported.
         */
        private int[] superConsumed = new int[2];

        public Behavior() {
            init();
        }

        public Behavior(Context context, AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        /**
         * Every Behavior starts with the header hidden; calling the superclass setter bypasses
         * this class's damping override.
         */
        private void init() {
            // 设置加入刷新组件后默认的位移
            super.setTopAndBottomOffset(hiddenRefreshOffset);
        }

        @Override
        public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout appBarLayout, int layoutDirection) {
            // The superclass lays the bar out first. The flags read below belong only to
            // RefreshAppBarLayout, because its setExpanded never passes them to super.
            boolean result = super.onLayoutChild(parent, appBarLayout, layoutDirection);

            // 重写关于 collapse、expand 的处理
            final int pendingAction = ((RefreshAppBarLayout) appBarLayout).getPendingAction();
            final boolean laidOut = (pendingAction & actionLaidOut) != 0;

            if ((pendingAction & actionCollapse) != 0) {
                // Collapsing goes to -getTotalScrollRange(), which also hides the header.
                // Expanding stops at hiddenRefreshOffset instead of 0, so the header stays out of
                // sight.
                int offset = -appBarLayout.getTotalScrollRange();
                if (laidOut) {
                    superAnimateOffsetTo(parent, appBarLayout, offset);
                } else {
                    setTopAndBottomOffset(appBarLayout, offset);
                }
            } else if ((pendingAction & actionExpand) != 0) {
                if (laidOut) {
                    superAnimateOffsetTo(parent, appBarLayout, hiddenRefreshOffset);
                } else {
                    setTopAndBottomOffset(appBarLayout, hiddenRefreshOffset);
                }
            }
            ((RefreshAppBarLayout) appBarLayout).clearPendingAction();
            return result;
        }

        private void superAnimateOffsetTo(CoordinatorLayout parent, AppBarLayout child, int offset) {
            try {
                // Calls the superclass's private animateOffsetTo by name, through jOOR reflection,
                // with velocity 0. If that fails, the offset is set at once and the exception is
                // logged, so the layout still reaches the target.
                Reflect.on(this).call("animateOffsetTo", parent, child, offset, 0f);
            } catch (Exception e) {
                setTopAndBottomOffset(child, offset);
                Logger.getInstance().log(e);
            }
        }

        @Override
        public boolean onTouchEvent(CoordinatorLayout parent, AppBarLayout child, MotionEvent ev) {
            boolean touchEnd = ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL;
            if (touchEnd) {
                // 手指离开屏幕，重置状态
                eatOnTouchEvent = false;
            }

            // Any event other than UP or CANCEL marks a touch in progress, which turns on damping
            // in setTopAndBottomOffset.
            isTouchingAppBarLayout = !touchEnd;

            // While the flag is set or the settle animation runs, events are reported as handled
            // without reaching the superclass, so dragging cannot move the bar.
            if (eatOnTouchEvent || isRunning()) {
                return true;
            }

            boolean handled = super.onTouchEvent(parent, child, ev);

            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_UP:
                    if (isRefreshVisible()) {
                        // 刷新组件可见时，停止惯性滑动，并收起或停在刷新位置
                        finishFling();
                        collapseRefreshIfNeed(child, false);
                    } else {
                        // 阻止惯性到达顶部后刷新组件被展示
                        preventFlingToShowRefresh(child);
                    }
                    break;
            }
            return handled;
        }

        @Override
        public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
            // Once swallowing starts, all of dy is consumed until the next accepted nested scroll.
            if (eatNestedPreScroll || isRunning()) {
                // 吃掉本次嵌套滚动的剩余距离
                eatNestedPreScroll = true;
                consumed[1] = dy;
                return;
            }

            // 修剪 AppBarLayout 回弹效果至刷新组件隐藏距离
            int fixDy = cutDyForHideRefresh((RefreshCoordinatorLayout) coordinatorLayout, child, dy);

            // 拉伸时添加阻尼效果，模拟橡皮筋手动效果
            if (fixDy < 0) {
                // down进行拉伸
                fixDy = (int) (fixDy / getDampingFactor());
            }

            // 不直接采用父类的消费值
            Arrays.fill(superConsumed, 0);
            // For a downward pull, dy is first clamped and then divided by the damping factor: -30
            // at factor 1.25 becomes -24. A pull reports that damped amount only if the superclass
            // actually moved; a push reports whatever the superclass consumed.
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, fixDy, superConsumed, type);
            consumed[0] = superConsumed[0];
            if (fixDy < 0) {
                // 下拉时，仅在父布局有滑动的情况下，才进行处理
                if (superConsumed[1] != 0) {
                    consumed[1] = fixDy;
                }
            } else {
                // 上推按父布局消费
                consumed[1] = superConsumed[1];
            }
        }

        @Override
        public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
            // Unconsumed dy from the scrolling child is clamped and then damped, in both
            // directions, before it reaches the superclass.
            super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed,
                    (int) (cutDyForHideRefresh((RefreshCoordinatorLayout) coordinatorLayout, child, dyUnconsumed) / getDampingFactor()), type);
        }

        /**
         * 修剪 dy，使位移不超出刷新组件隐藏位置与完全收起位置之间的范围
         */
        private int cutDyForHideRefresh(RefreshCoordinatorLayout coordinatorLayout, AppBarLayout child, int dy) {
            // RefreshCoordinatorLayout 允许时不修剪
            if (coordinatorLayout.isTouchActive()) {
                return dy;
            }

            // Holds the negated range, which is the fully collapsed offset. The clamp keeps the
            // new offset, offset - dy, between collapsed and hiddenRefreshOffset: with a range of
            // 900 and an offset of -800, dy stays within [-100, 100].
            int totalScrollRange = -child.getTotalScrollRange();
            int topAndBottomOffset = getTopAndBottomOffset();
            int newDy = MathUtils.clamp(dy, topAndBottomOffset - hiddenRefreshOffset, topAndBottomOffset - totalScrollRange);
            // The second clamp keeps the sign of dy and never enlarges it. With the header already
            // showing at offset -600, a pull of -50 first clamps to 100 and then to 0, so it moves
            // nothing, while a push of 50 stays 50.
            if (dy > 0) {
                return MathUtils.clamp(newDy, 0, dy);
            } else {
                return MathUtils.clamp(newDy, dy, 0);
            }
        }

        private float getDampingFactor() {
            // The divisor grows with how much header is shown. On a 2100 px screen (trigger 300),
            // 350 px shown gives 1.25 + 350·6/2100 = 2.25, 200 px gives 1.25, and a hidden header
            // gives 1, meaning no damping.
            int currentOffsetWithHeader = AppBarRefreshLayout.offsetWithHeader(getTopAndBottomOffset());
            final float factor;
            if (currentOffsetWithHeader > AppBarRefreshLayout.triggerDistance) {
                factor = DAMPING_FACTOR + currentOffsetWithHeader * 6f / ScreenUtil.getScreenHeight();
            } else if (currentOffsetWithHeader > 0) {
                factor = DAMPING_FACTOR;
            } else {
                factor = 1f;
            }
            return factor;
        }

        private boolean isRefreshVisible() {
            // Visible means any part of the header shows, that is, an offset above
            // hiddenRefreshOffset.
            return AppBarRefreshLayout.offsetWithHeader(getTopAndBottomOffset()) > 0;
        }

        @Override
        public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
            boolean result = super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
            // Only an accepted nested scroll clears the swallow flag, so each new scroll gesture
            // starts unblocked.
            if (result) {
                eatNestedPreScroll = false;
            }
            return result;
        }

        @Override
        public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int type) {
            super.onStopNestedScroll(coordinatorLayout, child, target, type);
            // Settles after each nested scroll: back to hidden below the trigger, or to
            // refreshingOffset at or above it.
            collapseRefreshIfNeed(child, false);
        }

        private void collapseRefreshIfNeed(AppBarLayout child, boolean fromTouchEvent) {
            // When called from collapseRefresh, the current animator goes to AnimatorUtils.stop and
            // is dropped, so isRunning below is false.
            if (fromTouchEvent) {
                if (collapseAnimator != null) {
                    AnimatorUtils.stop(collapseAnimator, true);
                    collapseAnimator = null;
                }
                // 正在触摸 AppBarLayout 时，忽略此次事件流余下的触摸事件
                if (isTouchingAppBarLayout) {
                    eatOnTouchEvent = true;
                }
            }

            // 动画中或刷新组件不可见时不处理
            if (isRunning() || !isRefreshVisible()) {
                // An explicit collapse that finds the header hidden, or an animation running,
                // still resets the refresh view, because no new animation will call finishRefresh.
                if (fromTouchEvent) {
                    ((RefreshAppBarLayout) child).refreshLayout.finishRefresh();
                }
                return;
            }

            int offset = getTopAndBottomOffset();

            // 主动收起或未达到触发距离时隐藏，否则停在刷新位置
            boolean collapse = fromTouchEvent || AppBarRefreshLayout.offsetWithHeader(offset) < AppBarRefreshLayout.triggerDistance;
            // With a trigger of 300, 250 px shown settles to hidden and 320 px settles at
            // refreshingOffset. Only the hiding animation gets a listener, which calls
            // startRefreshing when it starts and finishRefresh when it ends.
            AnimatorListener callback = null;
            if (collapse) {
                callback = new AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        ((RefreshAppBarLayout) child).refreshLayout.startRefreshing();
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        ((RefreshAppBarLayout) child).refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        AnimatorCallbacks.onAnimationCancel(this, animation);
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                        AnimatorCallbacks.onAnimationRepeat(this, animator);
                    }
                };
            }

            // Both targets animate over 300 ms.
            animateRefreshOffset(child, collapse ? hiddenRefreshOffset : refreshingOffset, 300, callback);
        }

        private void animateRefreshOffset(AppBarLayout child, int offset, int duration, Animator.AnimatorListener callback) {
            int currentOffset = getTopAndBottomOffset();
            // If the offset is already at the target, no animator is created: the callback never
            // runs and collapseAnimator keeps its previous value.
            if (currentOffset == offset) {
                return;
            }

            collapseAnimator = ValueAnimator.ofInt(currentOffset, offset);
            collapseAnimator.setDuration(duration);
            collapseAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            // Each frame goes through the two-argument setter, so listeners, including the
            // header's updateRefreshState, see every intermediate offset.
            collapseAnimator.addUpdateListener(animation -> setTopAndBottomOffset(child, (int) animation.getAnimatedValue()));
            if (callback != null) {
                collapseAnimator.addListener(callback);
            }
            collapseAnimator.start();
        }

        private void cancelSuperCollapseOrExpandAnimator() {
            try {
                // Reads the superclass's private mOffsetAnimator by name; a reflection failure is
                // only logged, and that animator keeps running.
                Object animator = Reflect.on(this).get("mOffsetAnimator");
                if (animator instanceof Animator) {
                    AnimatorUtils.stop((Animator) animator, false);
                }
            } catch (Exception e) {
                Logger.getInstance().log(e);
            }
        }

        private boolean isRunning() {
            return collapseAnimator != null && collapseAnimator.isRunning();
        }

        private OverScroller getScroller() {
            try {
                // Reads the superclass's private fling scroller. It returns null when the field is
                // missing or holds another type, and callers then skip their fling handling.
                Object scroller = Reflect.on(this).get("mScroller");
                if (scroller instanceof OverScroller) {
                    return (OverScroller) scroller;
                }
            } catch (ReflectException e) {
                Logger.getInstance().log(e);
            }
            return null;
        }

        private void finishFling() {
            OverScroller scroller = getScroller();
            if (scroller != null) {
                scroller.forceFinished(true);
            }
        }

        private void preventFlingToShowRefresh(AppBarLayout child) {
            OverScroller scroller = getScroller();
            if (scroller != null && !scroller.isFinished()) {
                // A fling that would end above the hidden offset is restarted from its start
                // point, with its current velocity and y limited to [-getTotalScrollRange(),
                // hiddenRefreshOffset], so it stops at the hidden header instead of revealing it.
                if (scroller.getFinalY() > hiddenRefreshOffset) {
                    scroller.forceFinished(true);
                    scroller.fling(scroller.getStartX(), scroller.getStartY(), 0, (int) scroller.getCurrVelocity(), 0, 0, -child.getTotalScrollRange(), hiddenRefreshOffset);
                }
            }
        }

        private boolean setTopAndBottomOffset(AppBarLayout child, int offset) {
            // Goes through the damping override, then reports the requested offset, not the damped
            // one, to offsetListeners.
            boolean result = setTopAndBottomOffset(offset);
            ((RefreshAppBarLayout) child).dispatchOffsetChanged(offset);
            return result;
        }

        @Override
        public boolean setTopAndBottomOffset(int offset) {
            // 用户触摸时对位移变化添加阻尼
            offset = isTouchingAppBarLayout ? (int) ((offset - getTopAndBottomOffset()) / getDampingFactor()) + getTopAndBottomOffset() : offset;
            // While touching, only the change is damped: at offset -500 (200 px shown, factor
            // 1.25), a request for -460 moves by 40 / 1.25 = 32, to -468.
            return super.setTopAndBottomOffset(offset);
        }

        private boolean isCollapsed(AppBarLayout child) {
            // This is an exact comparison, so any offset above the fully collapsed one counts as
            // not collapsed.
            return getTopAndBottomOffset() == -child.getTotalScrollRange();
        }
    }

}
