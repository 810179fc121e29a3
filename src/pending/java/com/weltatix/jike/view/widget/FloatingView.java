/*
 * Frame around a single child that can float as a small window-managed video and be dragged
 * around. A touch goes to a VideoDragHelper first, unless the host allows free dragging. In that
 * case the window is moved through its WindowManager layout params, and on release it animates to
 * the nearer left or right edge inside vertical limits. The host hears about rect changes from the
 * drag helper, and gets a dismiss call when the child sits at a positive on-screen x during a
 * layout request. The view must have at least one child when inflated, and it must be added
 * through WindowManager before a drag, because requestLayout captures those params and
 * updateLayout throws without them.
 */
package com.weltatix.jike.view.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.weltatix.jike.R;
import com.weltatix.jike.app.Logger;
import com.weltatix.jike.global.JApp;
import com.weltatix.jike.lib.util.ScreenUtil;
import com.weltatix.jike.util.DisplayUtil;
import com.weltatix.jike.util.StatusBarUtil;
import com.weltatix.jike.view.video.VideoAnimHelper;
import com.weltatix.jike.view.video.VideoDragHelper;
import com.weltatix.jike.widget.util.AnimatorUtil;
import com.weltatix.jike.widget.view.base.BaseFrameView;

import rx.functions.Action1;
import rx.functions.Func1;

public class FloatingView extends BaseFrameView {

    /**
     * Running snap-to-edge animation; it is cancelled before a new one starts and when the view is
     * detached.
     */
    private ValueAnimator animator;
    /**
     * Left null in the layout editor, where no window service is looked up.
     */
    WindowManager windowManager;
    /**
     * Window params captured once, by the first requestLayout that finds WindowManager params.
     */
    WindowManager.LayoutParams layoutParams;
    private VideoAnimHelper videoAnimHelper;
    /**
     * Touch point inside the view at ACTION_DOWN; it is subtracted so the window keeps the same
     * offset under the finger.
     */
    private float touchDownX;
    private float touchDownY;
    /**
     * Raw screen coordinates, with y measured below the top inset.
     */
    private float rawX, rawY;
    private float downRawX;
    private float downRawY;
    /**
     * Becomes true after the finger moves more than 60 px or is held over 400 ms; after that,
     * onTouchEvent consumes the rest of the gesture.
     */
    private boolean dragging;
    private long downTime;
    /**
     * Decided at ACTION_DOWN; while it is true, moves and the edge snap leave the window where it
     * is.
     */
    private boolean fullScreen;
    /**
     * Starts at full screen size, so a window of exactly that size counts as full screen. It is
     * also the first rect handed to the drag helper.
     */
    private Rect smallVideoRect = new Rect(0, 0, ScreenUtil.getScreenWidth(), DisplayUtil.getScreenHeight());
    private VideoDragHelper dragHelper;
    private View animView;
    /**
     * Default host: it ignores both callbacks and never allows dragging, so touches go to the drag
     * helper until setHost replaces it.
     */
    private Host host = new Host() {
        @Override
        public void onRectChanged(Rect rect) {

        }

        @Override
        public void onDismiss() {

        }

        @Override
        public boolean canDrag() {
            Logger.d("this may throw null exception");
            return false;
        }
    };
    private Func1<KeyEvent, Boolean> keyEventListener;

    public FloatingView(Context context) {
        this(context, null);
    }

    public FloatingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            windowManager = (WindowManager) JApp.instance().getSystemService(Context.WINDOW_SERVICE);
        }
    }

    public void setVideoAnimHelper(VideoAnimHelper videoAnimHelper) {
        this.videoAnimHelper = videoAnimHelper;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child is used as animView; without any child, inflation fails.
        if (getChildCount() <= 0) {
            throw new IllegalStateException("FloatingView should have one child as animView");
        }
        animView = getChildAt(0);
        dragHelper = new VideoDragHelper(animView) {
            @Override
            protected void onRestore() {
                if (videoAnimHelper != null) {
                    // Animates from the drag helper's current rect back to its origin rect;
                    // nothing happens without an animation helper.
                    videoAnimHelper.prepare(getCurrentRect(), getOriginRect(), animView);
                    videoAnimHelper.start(null, true);
                }
            }

            @Override
            protected void onRectUpdated() {
                host.onRectChanged(getCurrentRect());
            }
        };
    }

    public void setHost(Host host) {
        this.host = host;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When the host allows dragging, the drag helper is skipped. Otherwise the helper gets the
        // event first, and if it handles it the event is consumed here.
        if (host.canDrag() || !dragHelper.handleTouch(event)) {
            rawX = event.getRawX();
            rawY = event.getRawY() - StatusBarUtil.getTopInset();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = event.getX();
                    touchDownY = event.getY();
                    downRawX = rawX;
                    downRawY = rawY;
                    dragging = false;
                    downTime = System.currentTimeMillis();
                    // A missing window, match-parent size or a size equal to smallVideoRect all
                    // count as full screen.
                    fullScreen = layoutParams == null || (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT && layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) ||
                            (layoutParams.width == smallVideoRect.width() && layoutParams.height == smallVideoRect.height());
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (host.canDrag()) {
                        updateLayout();
                        // Straight-line distance from the down point: moves of 36 px and 48 px
                        // give exactly 60, which is not enough unless 400 ms have passed.
                        double dis = Math.sqrt(Math.pow(Math.abs(rawX - downRawX), 2) + Math.pow(Math.abs(rawY - downRawY), 2));
                        if (dis > 60 || System.currentTimeMillis() - downTime > 400) {
                            dragging = true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Snaps to an edge only for a small window that the host lets drag.
                    if (host.canDrag() && !fullScreen) {
                        updateLayout();
                        animateToEdge();
                    }
                    touchDownX = touchDownY = 0;
                    break;
            }
            // Once dragging, the event is always consumed; otherwise the default handling, such as
            // a click, still runs.
            return dragging || super.onTouchEvent(event);
        } else {
            return true;
        }
    }

    private void updateLayout() {
        if (!fullScreen) {
            if (layoutParams == null) {
                throw new RuntimeException("FloatingView should add in WindowManger");
            }
            // Places the window's top-left at the finger minus the in-view offset: a raw x of 500
            // with a touch-down x of 100 gives 400.
            layoutParams.x = (int) (rawX - touchDownX);
            layoutParams.y = (int) (rawY - touchDownY);
            try {
                // Failures from the window manager, for example when the view is no longer
                // attached, are ignored and the window stays put.
                windowManager.updateViewLayout(this, layoutParams);
            } catch (Exception ignore) {
            }
        }
    }

    private void animateToEdge() {
        int leftRightMargin = (int) getResources().getDimension(R.dimen.small_video_margin_left_bottom);
        int bottomTabHeight = (int) getResources().getDimension(R.dimen.home_bottom_tab_height);
        int statusBarHeight = ScreenUtil.getStatusBarHeight(getContext());
        // Picks the side by the window's centre: on a 1080 px screen, a 400 px window at x 300 has
        // its centre at 500, which is below 540, so it goes left.
        boolean leftEdge = layoutParams.x + layoutParams.width / 2 < ScreenUtil.getScreenWidth() / 2;
        int targetX = leftEdge ? leftRightMargin : ScreenUtil.getScreenWidth() - layoutParams.width - leftRightMargin;
        // First clamps y onto the screen; the next lines then push it below the status bar plus
        // margin and above the bottom tab plus margin.
        int y = Math.max(0, Math.min(layoutParams.y, DisplayUtil.getScreenHeight() - layoutParams.height));
        int topLimit = statusBarHeight + leftRightMargin;
        int bottomLimit = DisplayUtil.getScreenHeight() - bottomTabHeight - leftRightMargin;
        // For example, with a top limit of 80 and y at 30 the target is 80; if y plus height
        // passes the bottom limit, the window is moved up to end at that limit.
        int top = y < topLimit ? topLimit : layoutParams.height + y > bottomLimit ? bottomLimit - layoutParams.height : y;
        if (animator != null) {
            AnimatorUtil.cancel(animator, true);
        }
        // Starts from x clamped onto the screen, so a window dragged partly off screen animates
        // back in from its visible edge.
        animator = ValueAnimator.ofInt(Math.max(0, Math.min(layoutParams.x, ScreenUtil.getScreenWidth() - layoutParams.width)), targetX);
        animator.addUpdateListener(animation -> {
            layoutParams.x = (Integer) animation.getAnimatedValue();
            // Moves y from its clamped value to the target by the same eased fraction as x, so
            // both axes arrive together.
            layoutParams.y = (int) ((top - y) * animation.getAnimatedFraction()) + y;
            try {
                windowManager.updateViewLayout(this, layoutParams);
            } catch (Exception ignore) {
            }
        });
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    public void setSmallVideoRect(Rect rect) {
        // Must come after inflation, because the drag helper is only created in onFinishInflate.
        dragHelper.setRects(smallVideoRect, rect);
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        if (animView != null) {
            // A non-zero left margin on the child is treated as large-video mode: the frame turns
            // transparent and the child black, and in small mode it is the other way round.
            boolean largeVideo = ((ViewGroup.MarginLayoutParams) animView.getLayoutParams()).leftMargin != 0;
            setBackgroundColor(largeVideo ? 0 : 0xFF000000);
            animView.setBackgroundColor(largeVideo ? 0xFF000000 : 0);
            int[] location = new int[2];
            animView.getLocationOnScreen(location);
            // The child being laid out at a positive screen x is taken as a dismissal and reported
            // to the host.
            if (location[0] > 0) {
                host.onDismiss();
            }
        }
        // Captures the window params once, at the first layout request after the view was added
        // through WindowManager.
        if (layoutParams == null && getLayoutParams() instanceof WindowManager.LayoutParams) {
            layoutParams = (WindowManager.LayoutParams) getLayoutParams();
        }
    }

    public void setKeyEventListener(Func1<KeyEvent, Boolean> keyEventListener) {
        this.keyEventListener = keyEventListener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean result = false;
        if (keyEventListener != null) {
            result = keyEventListener.call(event);
        }
        // If the listener returns true, the event is consumed and normal dispatch is skipped.
        return result || super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            AnimatorUtil.cancel(animator, true);
        }
    }

    public boolean isDragHelperActive() {
        // Safe to call before inflation, when there is no drag helper yet.
        return dragHelper != null && dragHelper.isActive();
    }

    public void setDragListener(Action1<Float> listener) {
        // Like setSmallVideoRect, this needs the drag helper that inflation creates.
        dragHelper.setProgressListener(listener);
    }

    public interface Host {

        void onRectChanged(Rect rect);

        boolean canDrag();

        void onDismiss();
    }
}
