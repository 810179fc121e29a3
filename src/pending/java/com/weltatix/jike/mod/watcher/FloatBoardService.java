/*
 * Runs a floating overlay panel, drawn above other apps through the WindowManager, that pages
 * between HTTP, log and log-detail views. onStartCommand checks overlay permission: if it is
 * denied the service opens the debug activity and stops itself, and if it is granted and no board
 * exists yet it starts Watcher and builds the board. showBoard inflates the layout, builds the
 * modules, fills the pager, measures the minimum height and wires the touch handlers before adding
 * the root view to the window. Dragging the top bar moves the window, the corner handle resizes
 * the inner container, and a double tap animates between the minimum and half-screen heights.
 */
package com.weltatix.jike.mod.watcher;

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

import com.weltatix.jike.core.AppConfig;
import com.weltatix.jike.core.log.ErrorReporter;
import com.weltatix.jike.core.util.OverlayPermission;
import com.weltatix.jike.core.util.ViewObservables;
import com.weltatix.jike.core.util.WindowTypes;
import com.weltatix.jike.lib.framework.LogUtil;
import com.weltatix.jike.lib.framework.anim.SimpleAnimatorListener;
import com.weltatix.jike.lib.util.DisplayUtil;
import com.weltatix.jike.lib.util.ScreenUtil;
import com.weltatix.jike.lib.util.ViewUtil;
import com.weltatix.jike.lib.util.drawable.ColorBackground;
import com.weltatix.jike.mod.watcher.module.http.HttpModule;
import com.weltatix.jike.mod.watcher.module.log.LogModule;
import com.weltatix.jike.mod.watcher.module.logdetail.LogDetailModule;
import com.weltatix.jike.mod.watcher.ui.base.WatcherModule;
import com.weltatix.jike.mod.watcher.ui.board.BoardPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络信息面板服务
 */
public class FloatBoardService extends Service {

    /**
     * Starting and smallest board width, two thirds of the screen width, computed once when the
     * class loads; a 1080px screen gives 720.
     */
    private static final int minWidth = ScreenUtil.screenWidth() * 2 / 3;
    /**
     * Starting window height and the threshold animateExpand uses to choose between growing and
     * shrinking.
     */
    static final int halfScreenHeight = ScreenUtil.screenHeight() / 2;

    private WindowManager windowManager;
    /**
     * Window position and size, changed in place by drag, resize and animation and then pushed
     * with updateViewLayout.
     */
    private WindowManager.LayoutParams layoutParams;
    /**
     * Stays null until showBoard runs; onStartCommand and onDestroy both test it.
     */
    private ViewGroup rootView;

    //根据内容动态计算最小高度
    int minHeight;
    //拖动
    private float dragOffsetX;
    /**
     * During a drag these hold window position minus touch position; onResizeTouch reuses them for
     * the raw touch point of ACTION_DOWN, which its 5px threshold compares against.
     */
    private float dragOffsetY;
    //改变尺寸
    private float resizeStartY;
    /**
     * Window top-left at the start of a resize; the new size is the finger's raw position minus
     * these.
     */
    private float resizeStartX;
    //点击
    private long touchDownTime = 0;

    /**
     * List order sets the page order and the matching titles.
     */
    private List<WatcherModule> modules = new ArrayList<>();
    private BoardPresenter boardPresenter;

    private View topContainer;
    private View bottomContainer;
    /**
     * Inner panel whose layout params carry the visible size, while the window itself can be
     * larger during a resize or an expand animation.
     */
    View containerView;
    private View closeButton;
    private View cornerView;
    private TextView titleView;
    private TextView debugView;
    private ViewPager pager;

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
        // The result arrives through the callback, not as a return value.
        OverlayPermission.check(this, granted -> {
            // On denial the debug activity is opened, then closeBoard stops the service and stores
            // false for the monitor preference.
            if (!granted) {
                LogUtil.warn("\u60ac\u6d6e\u7a97\u6743\u9650\u672a\u5f00\uff0c\u9762\u677f\u542f\u52a8\u5931\u8d25\uff0c\u8df3\u8f6c\u5230\u8c03\u8bd5\u9875\u9762");
                openDebugPanel();
                closeBoard();
            } else if (rootView == null) {
                Watcher.start();
                showBoard();
            }
        });
        // The system will not recreate this service after killing it.
        return START_NOT_STICKY;
    }

    /**
     * Order matters: modules must exist before setupPager reads them, minHeight must be set before
     * touch handlers can clamp to it, and the view is added to the window last.
     */
    final void showBoard() {
        layoutParams = createLayoutParams();
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.watcher_fragment_float_board, null, false);
        containerView = rootView.findViewById(R.id.jwatcher_lay_container);
        topContainer = rootView.findViewById(R.id.jwatcher_lay_top_container);
        bottomContainer = rootView.findViewById(R.id.jwatcher_lay_bottom_container);
        closeButton = rootView.findViewById(R.id.jwatcher_tv_close);
        cornerView = rootView.findViewById(R.id.jwatcher_iv_corner);
        pager = (ViewPager) rootView.findViewById(R.id.jwatcher_lay_container_cell);
        titleView = (TextView) rootView.findViewById(R.id.jwatcher_tv_title);
        debugView = (TextView) rootView.findViewById(R.id.jwatcher_tv_debug);
        ViewUtil.setBackgroundColor(containerView, ContextCompat.getColor(this, R.color.black_ar50));
        ViewUtil.setBackground(debugView, new ColorBackground(ContextCompat.getColor(this, R.color.jike_text_medium_gray)));

        boardPresenter = new BoardPresenter(rootView);

        HttpModule http = new HttpModule(pager);
        LogModule log = new LogModule(pager);
        LogDetailModule logDetail = new LogDetailModule(pager);

        modules.add(http);
        modules.add(log);
        modules.add(logDetail);

        setupPager();
        measureHeights();
        bindEvents();


        // Needs the overlay permission checked in onStartCommand, since the window type comes from
        // WindowTypes.overlay().
        windowManager.addView(rootView, layoutParams);
    }

    private void bindEvents() {
        ViewObservables.clicks(closeButton).e(v -> closeBoard());
        ViewObservables.clicks(debugView).e(v -> openDebugPanel());
        // Drag handling returns false for down and move, so the click listener below still sees
        // the gesture unless onDragTouch consumes the up event.
        topContainer.setOnTouchListener((v, event) -> onDragTouch(v, event));
        topContainer.setOnClickListener(v -> onTopContainerClick(v));
        cornerView.setOnTouchListener((v, event) -> onResizeTouch(v, event));
    }

    /**
     * Time of the last tap that did not expand; starts at zero.
     */
    long lastTapTime;

    // a second tap within 300ms toggles the expanded height
    private void onTopContainerClick(View v) {
        long now = System.currentTimeMillis();
        // Taps at 1000ms and 1200ms differ by 200 and expand; lastTapTime is not updated on this
        // branch, so a third tap at 1400ms also expands.
        if (now - lastTapTime < 300) {
            animateExpand();
        } else {
            lastTapTime = now;
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity context; a
     * missing activity is reported instead of thrown.
     */
    final void openDebugPanel() {
        try {
            Intent intent = new Intent("com.weltatix.jike.action.DEBUG_PANEL");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppConfig.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ErrorReporter.report(e);
        }
    }


    /**
     * stopSelf leads to onDestroy, which removes the window.
     */
    final void closeBoard() {
        stopSelf();
        AppConfig.preferences().put("show_network_monitor",false);
    }


    /**
     * Measures both bars with the screen size as an upper bound; their sum is the smallest height
     * resize and animation allow, with 64dp used if the layout reports zero.
     */
    private void measureHeights() {
        topContainer.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtil.screenWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(ScreenUtil.screenHeight(), View.MeasureSpec.AT_MOST));
        bottomContainer.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtil.screenWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(ScreenUtil.screenHeight(), View.MeasureSpec.AT_MOST));
        this.minHeight = topContainer.getMeasuredHeight() + bottomContainer.getMeasuredHeight();
        if (minHeight == 0) minHeight = DisplayUtil.dp2px(64f);
    }

    /**
     * views and titles are filled together and skip null modules, so each index matches in both
     * lists.
     */
    private void setupPager() {
        List<View> views = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (WatcherModule module : modules) {
            if (module != null) {
                views.add(module.getView());
                titles.add(module.getTitle());
            }
        }

        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                // instantiateItem returns the page view itself as its key, so identity comparison
                // is enough.
                return view == o;
            }

            @Override
            public int getItemPosition(Object object) {
                return super.getItemPosition(object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }
        };

        // An offscreen limit equal to the page count keeps every module view attached.
        pager.setOffscreenPageLimit(adapter.getCount());
        pager.setAdapter(adapter);
        pager.a(new ViewPager.j() {
            @Override
            public void b(int position) {
                // titles shares indexes with views, so the position selects the matching title.
                titleView.setText(titles.get(position));
            }
        });
    }

    //拖动
    final boolean onDragTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragOffsetX = layoutParams.x - event.getRawX();
                dragOffsetY = layoutParams.y - event.getRawY();
                touchDownTime = System.currentTimeMillis();
                return false;
            case MotionEvent.ACTION_MOVE:
                int newX = (int) (event.getRawX() + dragOffsetX);
                int newY = (int) (event.getRawY() + dragOffsetY);
                newX = Math.min(newX, ScreenUtil.screenWidth());
                newY = Math.min(newY, ScreenUtil.screenHeight());
                layoutParams.x = Math.max(0, newX);
                layoutParams.y = Math.max(0, newY);
                windowManager.updateViewLayout(rootView, layoutParams);
                return false;
            case MotionEvent.ACTION_UP:
                // A press longer than 200ms is consumed so a drag does not count as a tap; a
                // shorter press lets the click listener run.
                return System.currentTimeMillis() - touchDownTime > 200;
            case MotionEvent.ACTION_CANCEL:
                return true;
        }
        return false;
    }

    //调整大小
    final boolean onResizeTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                int width = layoutParams.width;
                int height = layoutParams.height;
                resizeStartX = layoutParams.x;
                resizeStartY = layoutParams.y;
                dragOffsetX = event.getRawX();
                dragOffsetY = event.getRawY();
                //calculate the maximum rect
                layoutParams.width = (int) (ScreenUtil.screenWidth() - resizeStartX);
                layoutParams.height = (int) (ScreenUtil.fullScreenHeight() - resizeStartY);
                windowManager.updateViewLayout(rootView, layoutParams);

                containerView.getLayoutParams().width = width;
                containerView.getLayoutParams().height = height;
                containerView.requestLayout();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves under 5px on both axes are ignored.
                if (Math.abs(dragOffsetX - event.getRawX()) < 5
                        && Math.abs(dragOffsetY - event.getRawY()) < 5)
                    return false;

                // Window at x 360 and finger at 1000 gives width 640, raised to minWidth 720 on a
                // 1080px screen.
                int newWidth = (int) (event.getRawX() - resizeStartX);
                int newHeight = (int) (event.getRawY() - resizeStartY);
                newWidth = Math.min(newWidth, ScreenUtil.screenWidth());
                newHeight = Math.min(newHeight, ScreenUtil.screenHeight());
                containerView.getLayoutParams().width = Math.max(newWidth, minWidth);
                containerView.getLayoutParams().height = Math.max(newHeight, minHeight);
                containerView.requestLayout();
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Uses the container's laid-out size so the window matches what was drawn.
                layoutParams.width = containerView.getWidth();
                layoutParams.height = containerView.getHeight();
                windowManager.updateViewLayout(rootView, layoutParams);
                return true;
        }
        return false;
    }

    /**
     * Start height is captured once. With half height 960, minHeight 200 and current 400 the panel
     * grows, reaching 680 at fraction 0.5; from 960 it shrinks, reaching 580 at fraction 0.5.
     */
    final void animateExpand() {
        containerView.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtil.screenWidth(), View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(ScreenUtil.screenHeight(), View.MeasureSpec.AT_MOST));
        int height = containerView.getHeight();
        ValueAnimator va = ValueAnimator.ofFloat(0, 1f);
        va.addUpdateListener(animation -> {
            float fraction = animation.getAnimatedFraction();
            int startHeight = height;
            if (startHeight < halfScreenHeight) {
                // grow from the current (at least minimum) height to half the screen
                if (startHeight <= minHeight) startHeight = minHeight;
                containerView.getLayoutParams().height = (int) (fraction * (halfScreenHeight - startHeight)) + startHeight;
            } else {
                // shrink back to the minimum height
                containerView.getLayoutParams().height = (int) ((1.0f - fraction) * (startHeight - minHeight)) + minHeight;
            }
            containerView.requestLayout();
        });
        va.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (height < halfScreenHeight) {
                    // Before growing, the window is extended to the screen bottom so the container
                    // is not clipped while it animates.
                    layoutParams.height = ScreenUtil.fullScreenHeight() - layoutParams.y;
                    windowManager.updateViewLayout(rootView, layoutParams);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // At the end the window is shrunk back to the container's final height.
                layoutParams.height = containerView.getHeight();
                windowManager.updateViewLayout(rootView, layoutParams);
                if (height < halfScreenHeight) {
                    // After growing, the pager gets 30dp of bottom padding.
                    pager.setPadding(0, 0, 0, DisplayUtil.dp2px(30));
                    pager.requestLayout();
                }
            }
        });
        va.start();
    }

    /**
     * Starts minWidth by half the screen height, flush with the right edge and a quarter of the
     * way down. TOP|LEFT gravity makes x and y offsets from the top-left, as the drag and resize
     * math assumes.
     */
    private WindowManager.LayoutParams createLayoutParams() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = minWidth;
        params.height = halfScreenHeight;
        params.type = WindowTypes.overlay();
        // Not focusable, so key input stays with the app beneath; not touch modal, so touches
        // outside reach other windows; the screen stays on while shown.
        params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = ScreenUtil.screenWidth() - minWidth;
        params.y = ScreenUtil.screenHeight() / 4;
        return params;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (WatcherModule module : modules) {
            module.destroy();
        }
        if (boardPresenter != null) boardPresenter.destroy();
        // rootView is null when permission was denied, since no window was added then.
        if (rootView != null) windowManager.removeView(rootView);
    }
}
