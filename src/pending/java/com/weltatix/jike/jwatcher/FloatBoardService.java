/*
 * Runs a draggable, resizable overlay window that shows the watcher's HTTP request, action and
 * capture preview pages in a swipeable pager. Each start command checks overlay permission. When
 * it is denied, the service opens the debug activity and stops itself; when granted, it starts
 * JWatcher and builds the board if none exists yet. Building inflates the layout, registers three
 * BoardModule pages, measures the minimum height, binds touch and click listeners and only then
 * adds the view to the WindowManager. The drag, resize and double-tap expand handlers all mutate
 * the shared layoutParams before calling updateViewLayout, while the inner container's own layout
 * params carry the visible size. Destroying the service releases the modules and panel controller
 * and removes the window.
 */
package com.weltatix.jike.jwatcher;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.weltatix.jike.core.AppContext;
import com.weltatix.jike.core.rx.RxViews;
import com.weltatix.jike.core.track.ActionTracker;
import com.weltatix.jike.jwatcher.module.action.ActionModule;
import com.weltatix.jike.jwatcher.module.http.HttpRequestModule;
import com.weltatix.jike.jwatcher.module.preview.CapturePreviewModule;
import com.weltatix.jike.jwatcher.ui.module.BoardModule;
import com.weltatix.jike.jwatcher.ui.panel.PanelController;
import com.weltatix.jike.lib.common.Logger;
import com.weltatix.jike.lib.common.anim.SimpleAnimatorListener;
import com.weltatix.jike.lib.utils.DensityUtil;
import com.weltatix.jike.lib.utils.DeviceUtils;
import com.weltatix.jike.lib.utils.RoundRectHelper;
import com.weltatix.jike.lib.utils.WindowUtil;
import com.weltatix.jike.lib.utils.drawable.RoundBorderDrawableBuilder;

import java.util.ArrayList;
import java.util.List;

public class FloatBoardService extends Service {


    /**
     * Obtained in onCreate and used to add, update and remove the overlay window.
     */
    private WindowManager windowManager;
    /**
     * Window position and size of the overlay; created in createBoard, then mutated in place by
     * drag, resize and expand before each updateViewLayout.
     */
    private WindowManager.LayoutParams layoutParams;
    private ViewGroup boardView;
    private View closeView;
    /**
     * Inner rounded panel whose layout params hold the visible board size; the window itself is
     * made larger during resize and expand so this panel has room to grow.
     */
    View containerView;

    private TextView titleView;
    private TextView debugView;

    /**
     * Pages shown in the pager, in insertion order; setupPager builds views and titles from them
     * and onDestroy releases each.
     */
    private List<BoardModule> modules = new ArrayList<>();
    private ViewPager viewPager;
    private PanelController panelController;

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The permission result drives the whole start. Denied sends the user to the debug
        // activity and stops the service; granted starts JWatcher and shows the board.
        WindowUtil.checkOverlayPermission(this, granted -> {
            if (!granted) {
                Logger.log("\u60ac\u6d6e\u7a97\u6743\u9650\u672a\u5f00\uff0c\u9762\u677f\u542f\u52a8\u5931\u8d25\uff0c\u8df3\u8f6c\u5230\u8c03\u8bd5\u9875\u9762");
                openDebugPanel();
                disableAndStop();
            } else {
                JWatcher.start();
                // onStartCommand can run again on an already running service, and this null check
                // keeps a second overlay from being added.
                if (boardView == null) {
                    createBoard();
                }
            }
        });
        // With START_NOT_STICKY the system does not recreate the service after killing it, so the
        // board only reappears on an explicit start.
        return Service.START_NOT_STICKY;
    }

    /**
     * Needs windowManager from onCreate. setupPager needs viewPager and titleView, and
     * measureViews needs both containers, so lookups come first; addView comes last so the window
     * shows a fully wired board.
     */
    final void createBoard() {
        layoutParams = createLayoutParams();
        boardView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.watcher_fragment_float_board, null, false);
        containerView = boardView.findViewById(R.id.jwatcher_lay_container);
        topContainer = boardView.findViewById(R.id.jwatcher_lay_top_container);
        bottomContainer = boardView.findViewById(R.id.jwatcher_lay_bottom_container);
        closeView = boardView.findViewById(R.id.jwatcher_tv_close);
        cornerView = boardView.findViewById(R.id.jwatcher_iv_corner);
        viewPager = (ViewPager) boardView.findViewById(R.id.jwatcher_lay_container_cell);

        titleView = (TextView) boardView.findViewById(R.id.jwatcher_tv_title);
        debugView = (TextView) boardView.findViewById(R.id.jwatcher_tv_debug);

        RoundRectHelper.setRoundBackground(containerView, ContextCompat.getColor(this, R.color.black_ar50));
        RoundRectHelper.setBackground(debugView, new RoundBorderDrawableBuilder(ContextCompat.getColor(this, R.color.gray_aa)));

        panelController = new PanelController(boardView);

        HttpRequestModule httpRequestModule = new HttpRequestModule(viewPager);
        ActionModule actionModule = new ActionModule(viewPager);
        CapturePreviewModule capturePreviewModule = new CapturePreviewModule(viewPager);

        // Insertion order fixes page order: requests first, actions second, capture preview third.
        modules.add(httpRequestModule);
        modules.add(actionModule);
        modules.add(capturePreviewModule);

        setupPager();
        measureViews();
        bindListeners();

        windowManager.addView(boardView, layoutParams);
    }

    private void bindListeners() {
        RxViews.clicks(closeView).subscribe(o -> disableAndStop());
        RxViews.clicks(debugView).subscribe(o -> openDebugPanel());
        // The drag listener returns false on down and move so the click listener below still
        // receives taps; onDragTouch decides on release whether a tap is consumed.
        topContainer.setOnTouchListener(this::onDragTouch);
        // a second tap within 300ms toggles the expanded height
        topContainer.setOnClickListener(view -> {
            long currentTimeMillis = System.currentTimeMillis();
            // lastClickTime is only refreshed on a non-toggling tap. A third quick tap is
            // therefore compared against the first tap's time: taps at 0, 200 and 250 ms toggle
            // twice.
            if (currentTimeMillis - lastClickTime < 300L) {
                toggleExpand();
            } else {
                lastClickTime = currentTimeMillis;
            }
        });
        // The corner handle resizes the board through onResizeTouch.
        cornerView.setOnTouchListener(this::onResizeTouch);
    }

    /**
     * Starts the debug activity by implicit action from the application context, which is why
     * FLAG_ACTIVITY_NEW_TASK is set.
     */
    final void openDebugPanel() {
        try {
            Intent intent = new Intent("com.weltatix.jike.action.DEBUG_PANEL");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.context.startActivity(intent);
        } catch (ActivityNotFoundException ignore) {
            //没有对应的Activity,防止crash
            ActionTracker.reportError(ignore);
        }
    }

    private View topContainer;

    private View bottomContainer;
    /**
     * Measures the title bar and bottom bar within screen bounds to get the smallest height the
     * board may shrink to; resize and collapse use minHeight as their floor.
     */
    private void measureViews() {
        topContainer.measure(
                View.MeasureSpec.makeMeasureSpec(DeviceUtils.screenWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(DeviceUtils.screenHeight(), View.MeasureSpec.AT_MOST)
        );
        bottomContainer.measure(
                View.MeasureSpec.makeMeasureSpec(DeviceUtils.screenWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(DeviceUtils.screenHeight(), View.MeasureSpec.AT_MOST)
        );
        minHeight = topContainer.getMeasuredHeight() + bottomContainer.getMeasuredHeight();
        // Falls back to 64dp when both bars measure zero, so the floor is never zero.
        if (minHeight == 0) {
            minHeight = DensityUtil.dp2px(64f);
        }
    }

    /**
     * Collects each non-null module's view and title in parallel lists, so a page index maps to
     * the same entry in both.
     */
    private void setupPager() {
        final List<View> views = new ArrayList<>();
        final List<CharSequence> titles = new ArrayList<>();
        for (BoardModule module : modules) {
            if (module != null) {
                views.add(module.getView());
                titles.add(module.getTitle());
            }
        }
        PagerAdapter pagerAdapter = new PagerAdapter() {

            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // instantiateItem returns the page view itself as the key, so identity comparison
                // matches page and key.
                return view == o;
            }

            @Override
            public int getItemPosition(Object object) {
                return super.getItemPosition(object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                container.addView(views.get(position));
                return views.get(position);
            }
        };
        // The offscreen limit equals the page count, e.g. 3, so the pager keeps every page alive
        // instead of tearing down off-screen ones.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The title follows the selected page through the parallel titles list.
                titleView.setText(titles.get(position));
            }
        });
    }

    /**
     * Computed once at class load. The default board is two thirds of the screen width, e.g. 720
     * on a 1080-wide screen, and resizing never narrows the board below it.
     */
    private static final int boardWidth = DeviceUtils.screenWidth() * 2 / 3;
    /**
     * Half the screen height, e.g. 960 on a 1920-high screen; toggleExpand treats smaller heights
     * as collapsed and expands to this value.
     */
    static final int boardHeight = DeviceUtils.screenHeight() / 2;

    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        params.width = boardWidth;
        params.height = boardHeight;
        params.type = WindowManager.LayoutParams.TYPE_PHONE;
        // Not focusable, so the app underneath keeps key input; not touch modal, so touches
        // outside the board reach other windows. The screen stays on while the board is shown.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        params.format = PixelFormat.TRANSLUCENT;
        // LEFT|TOP gravity makes x and y absolute offsets from the top-left corner, which the drag
        // and resize math relies on.
        params.gravity = Gravity.LEFT | Gravity.TOP;
        // Starts flush with the right edge, a quarter of the way down: a 1080×1920 screen gives x
        // = 360 and y = 480.
        params.x = DeviceUtils.screenWidth() - boardWidth;
        params.y = DeviceUtils.screenHeight() / 4;
        return params;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (BoardModule module : modules) {
            module.release();
        }
        if (panelController != null) {
            panelController.release();
        }
        // boardView stays null when the service stops before permission was granted, and then
        // nothing was added to the window manager.
        if (boardView != null) {
            windowManager.removeView(boardView);
        }
    }


    /**
     * Touch state shared by drag and resize. Drag uses the offsets as window-minus-finger deltas;
     * resize uses them as the finger's down position, with startX/startY as the window origin.
     */
    private float startX;
    private float startY;
    private float touchOffsetX;
    private float touchOffsetY;
    private long touchDownTime = 0L;

    /**
     * Keeps the window at the same offset from the finger as at ACTION_DOWN, clamped to
     * non-negative values no larger than the screen size. For example, a window at x=360 touched
     * at raw x 400 gets offset -40, and moving the finger to 500 puts the window at 460.
     */
    final boolean onDragTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchOffsetX = layoutParams.x - event.getRawX();
                touchOffsetY = layoutParams.y - event.getRawY();
                touchDownTime = System.currentTimeMillis();
                return false;
            case MotionEvent.ACTION_MOVE:
                int x = (int) (event.getRawX() + touchOffsetX);
                x = Math.min(x, DeviceUtils.screenWidth());
                int y = (int) (event.getRawY() + touchOffsetY);
                y = Math.min(y, DeviceUtils.screenHeight());
                layoutParams.x = Math.max(0, x);
                layoutParams.y = Math.max(0, y);
                windowManager.updateViewLayout(boardView, layoutParams);
                return false;
            case MotionEvent.ACTION_UP:
                // A press longer than 200ms counts as a drag and is consumed, so it does not also
                // register as a tap toward the double-tap.
                return System.currentTimeMillis() - touchDownTime > 200;
            case MotionEvent.ACTION_CANCEL:
                return true;
        }
        return false;
    }

    private View cornerView;

    /**
     * Resizing runs in three phases. On down, the window grows to reach the screen's right and
     * bottom edges while the container keeps its old size. On move, only the container changes. On
     * up, the window shrinks back to the container's final size.
     */
    final boolean onResizeTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int initialWidth = layoutParams.width;
                int initialHeight = layoutParams.height;
                startX = layoutParams.x;
                startY = layoutParams.y;
                touchOffsetX = event.getRawX();
                touchOffsetY = event.getRawY();

                // Growing the window once on down spares a window update on every move; e.g. x=360
                // on a 1080-wide screen gives width 720.
                layoutParams.width = (int) (DeviceUtils.screenWidth() - startX);
                layoutParams.height = (int) (DeviceUtils.realScreenHeight() - startY);

                windowManager.updateViewLayout(boardView, layoutParams);

                // Pins the container to the previous window size so nothing visibly jumps when the
                // window grows.
                containerView.getLayoutParams().width = initialWidth;
                containerView.getLayoutParams().height = initialHeight;
                containerView.requestLayout();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A move is ignored while the finger is within 5px of the start on both axes.
                if (Math.abs(touchOffsetX - event.getRawX()) < 5f && Math.abs(touchOffsetY - event.getRawY()) < 5f) {
                    return false;
                }
                // Container size is the finger position minus the window origin, capped at the
                // screen size and floored at boardWidth and minHeight. For example, origin 360
                // with the finger at 900 gives 540, which is raised to a boardWidth of 720.
                int x = (int) (event.getRawX() - startX);
                x = Math.min(x, DeviceUtils.screenWidth());
                int y = (int) (event.getRawY() - startY);
                y = Math.min(y, DeviceUtils.screenHeight());
                containerView.getLayoutParams().width = Math.max(x, boardWidth);
                containerView.getLayoutParams().height = Math.max(y, minHeight);
                containerView.requestLayout();

                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Copies the container's laid-out size back into the window so the overlay stops
                // covering the area it grew into.
                layoutParams.width = containerView.getWidth();
                layoutParams.height = containerView.getHeight();
                windowManager.updateViewLayout(boardView, layoutParams);
                return true;
        }
        return false;
    }

    /**
     * Floor height for resize and collapse, set by measureViews.
     */
    int minHeight;

    /**
     * Animates the container between minHeight and boardHeight. A start height below boardHeight
     * expands; any other height collapses to minHeight.
     */
    final void toggleExpand() {
        containerView.measure(
                View.MeasureSpec.makeMeasureSpec(DeviceUtils.screenWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(DeviceUtils.screenHeight(), View.MeasureSpec.AT_MOST)
        );
        final int startHeight = containerView.getHeight();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(animation -> {
            float animatedFraction = animation.getAnimatedFraction();
            int height = startHeight;
            if (height < boardHeight) {
                if (height <= minHeight) {
                    height = minHeight;
                }
                // Linear growth from the start height, raised to minHeight if smaller, up to
                // boardHeight; e.g. from 200 to 960 at fraction 0.5 gives 580.
                containerView.getLayoutParams().height = (int) (animatedFraction * (boardHeight - height)) + height;
            } else {
                ViewGroup.LayoutParams containerParams = containerView.getLayoutParams();
                int collapsedHeight = minHeight;
                // Linear shrink from the start height down to minHeight; e.g. from 960 with
                // minHeight 150 at fraction 0.5 gives 555.
                containerParams.height = (int) ((1f - animatedFraction) * (height - minHeight)) + collapsedHeight;
            }
            containerView.requestLayout();
        });
        animator.addListener(new SimpleAnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                // Before expanding, the window is stretched to the bottom of the screen so the
                // growing container is not clipped.
                if (startHeight < boardHeight) {
                    layoutParams.height = DeviceUtils.realScreenHeight() - layoutParams.y;
                    windowManager.updateViewLayout(boardView, layoutParams);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // In either direction, the window is fitted to the container's final height once
                // the animation ends.
                layoutParams.height = containerView.getHeight();
                windowManager.updateViewLayout(boardView, layoutParams);
                if (startHeight < boardHeight) {
                    viewPager.setPadding(0, 0, 0, DensityUtil.dp2px(30f));
                    viewPager.requestLayout();
                }
            }
        });
        animator.start();
    }


    /**
     * Time of the last tap that did not trigger a toggle; 0 until the first tap.
     */
    long lastClickTime;


    /**
     * stopSelf leads to onDestroy, which releases and removes the board. The stored false under
     * show_network_monitor marks the monitor as switched off in preferences.
     */
    final void disableAndStop() {
        stopSelf();
        AppContext.preferences().put("show_network_monitor", false);
    }
}
