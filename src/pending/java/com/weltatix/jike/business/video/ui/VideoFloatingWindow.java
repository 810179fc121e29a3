/*
 * Plays a video inside a system overlay window (TYPE_PHONE) that switches between full screen, in
 * portrait or landscape, and a draggable small window near the bottom-right corner. showWindow
 * inflates the FloatingView, adds it through WindowManager, binds the widgets and wires click,
 * touch, key and drag handlers; it must run before the other methods, which all use floatingView
 * and the bound views. playVideo resolves a stream URL through VideoApi, and startPlayback hands
 * the TextureView to Playback, which reports size, state and errors back through the listener
 * methods. Moving between full and small window first animates through VideoAnimHelper, then
 * rewrites the window's LayoutParams; the flags inSmallWindow, closing and detached and the rect
 * smallVideoRect are shared across all these paths. Activity pause and resume remove and re-add
 * the window, EventBus events react to network and chat-panel changes, release stops playback and
 * destroy tears everything down.
 */
package com.weltatix.jike.business.video.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.weltatix.jike.R;
import com.weltatix.jike.core.AppLog;
import com.weltatix.jike.core.rx.DefaultSubscriber;
import com.weltatix.jike.events.chat.ChatClosedEvent;
import com.weltatix.jike.events.chat.ChatVisibleEvent;
import com.weltatix.jike.business.media.VolumeCalculator;
import com.weltatix.jike.business.upgrade.event.NetworkSwitchEvent;
import com.weltatix.jike.business.video.ControlsHelper;
import com.weltatix.jike.business.video.FloatingAnim;
import com.weltatix.jike.business.video.GoWebHelper;
import com.weltatix.jike.business.video.Playback;
import com.weltatix.jike.business.video.PlayerHelper;
import com.weltatix.jike.business.video.ui.widget.GestureIndicator;
import com.weltatix.jike.business.video.ui.widget.VideoController;
import com.weltatix.jike.business.video.ui.widget.VideoGoWebIndicator;
import com.weltatix.jike.business.video.ui.widget.VideoStatusIndicator;
import com.weltatix.jike.business.video.ui.widget.VolumeIndicator;
import com.weltatix.jike.network.api.ClickTracker;
import com.weltatix.jike.network.api.VideoApi;
import com.weltatix.jike.data.message.MessageBean;
import com.weltatix.jike.global.EventBusHelper;
import com.weltatix.jike.global.IntentRouter;
import com.weltatix.jike.global.JApp;
import com.weltatix.jike.lib.util.AppDirs;
import com.weltatix.jike.lib.ui.ToastUtil;
import com.weltatix.jike.lib.framework.FrameworkHelper;
import com.weltatix.jike.util.ScreenUtil;
import com.weltatix.jike.view.helper.GestureListener;
import com.weltatix.jike.view.helper.VideoAnimHelper;
import com.weltatix.jike.view.widget.AnimHelper;
import com.weltatix.jike.view.widget.FloatingView;

import org.greenrobot.eventbus.Subscribe;
import org.joor.Reflect;

import java.util.ArrayList;
import java.util.List;

import rx.f_2;

/**
 * Serves as the player listener (this is passed as both trailing arguments of playback.play), as a
 * FrameworkHelper lifecycle listener and as the FloatingView host that decides dragging and
 * dismissal.
 */
public class VideoFloatingWindow implements com.google.android.exoplayer2.c_2.a_2, com.google.android.exoplayer2.m.b_2,
        FrameworkHelper.LifecycleListener, FloatingView.Host {
    Playback playback;
    /**
     * Set by the first release() call so that later calls skip playback.stop() and
     * playerHelper.onClose().
     */
    private boolean finished;
    private PlayerHelper playerHelper;
    /**
     * 当前播放的视频 url
     */
    private String videoUrl;
    /**
     * Used only in landscape: the touch listener feeds it events only while isLandscape() is true.
     */
    GestureListener gestureDetector;
    /**
     * 浮窗
     */
    FloatingView floatingView;
    /**
     * 当前处于小窗模式标志
     */
    boolean inSmallWindow;
    VideoAnimHelper videoAnimHelper;
    /**
     * Small-window bounds in window pixels; null until updateSmallVideoRect first runs, and
     * onRectChanged does nothing while it is null.
     */
    Rect smallVideoRect;
    /**
     * Computed once at construction, from screen width and window height; it serves as the
     * full-screen bound for the animations and as the size source in toggleOrientation.
     */
    private Rect screenRect = new Rect(0, 0, AppDirs.getScreenWidth(), ScreenUtil.getWindowHeight());
    /**
     * 进度回调
     */
    private rx.b.b_2<Float> progressCallback;
    ControlsHelper controlsHelper;
    /**
     * Makes the mobile-data toast show once per switch away from Wi-Fi; reset when Wi-Fi returns.
     */
    private boolean shouldNotifyNetSwitch = true;
    /**
     * 聊天页可见时，退出小窗口的动画任务需要延迟执行
     */
    private List<rx.b.a_2> pendingSubscriptions = new ArrayList<>();

    /**
     * Mirrors the last ChatVisibleEvent; while true, exitSmallWindow queues its animation instead
     * of running it.
     */
    private boolean chatVisible;

    /**
     * Starts true because nothing is in the window manager yet, so the first addWindowView really
     * adds the view.
     */
    private boolean detached = true;

    private WindowManager windowManager = (WindowManager) JApp.instance().getSystemService(Context.WINDOW_SERVICE);

    @BindView(R.id.tv_video)
    protected TextureView mTextureView;
    @BindView(R.id.layout_video)
    protected AspectRatioFrameLayout mVideoFrame;
    @BindView(R.id.anim_view)
    View mAnimView;
    @BindView(R.id.status_indicator)
    VideoStatusIndicator mStatusIndicator;
    @BindView(R.id.video_controller)
    VideoController mVideoController;
    @BindView(R.id.gesture_indicator)
    GestureIndicator mGestureIndicator;
    @BindView(R.id.volume_indicator)
    VolumeIndicator mVolumeIndicator;
    @BindView(R.id.web_indicator)
    VideoGoWebIndicator mGoWebIndicator;
    @BindView(R.id.iv_close_small)
    View mIvCloseSmall;

    private GoWebHelper goWebHelper;

    String linkUrl;
    MessageBean message;
    /**
     * 避免关闭动画连续触发
     */
    boolean closing;

    /**
     * 动画帮助类
     */
    private FloatingAnim floatingAnim;

    /**
     * The two registrations here are undone in destroy(), so every constructed instance needs
     * destroy() to stop receiving lifecycle callbacks and events.
     */
    public VideoFloatingWindow(Playback playback) {
        this.playback = playback;
        // 注册生命周期监听
        FrameworkHelper.getInstance().register(this);
        EventBusHelper.register(this);
        gestureDetector = new GestureListener(JApp.instance()) {
            // 累计的增益
            private float accumulated;

            @Override
            public void onGestureBegin(int direction) {
                // Direction 2 drives seeking, so the seek is bracketed by onSeekStart here and
                // onSeekEnd in onGestureEnd.
                if (direction == 2) {
                    mVideoController.onSeekStart();
                }
            }

            @Override
            public void onGestureScroll(int direction, float step) {
                // Direction 0 changes brightness, 1 volume and 2 the seek position.
                switch (direction) {
                    case 0:
                        adjustBrightness(step);
                        break;
                    case 1:
                        // Small steps add up until their total passes 0.05; for example three
                        // steps of 0.02 reach 0.06 and trigger a single volume-up step, after
                        // which the total starts again from zero.
                        accumulated += step;
                        if (Math.abs(accumulated) > 0.05F) {
                            stepVolume(accumulated > 0, true);
                            accumulated = 0;
                        }
                        break;
                    case 2:
                        mVideoController.seekByFraction(step);
                        break;
                }
            }

            @Override
            public void onGestureEnd(int direction) {
                if (direction == 2) {
                    mVideoController.onSeekEnd();
                }
            }
        };
        videoAnimHelper = new VideoAnimHelper();
    }

    /**
     * 显示浮窗
     */
    public void showWindow() {
        //初始化浮窗视图
        floatingView = (FloatingView) View.inflate(JApp.instance(), R.layout.layout_floating_video, null);
        // The lambdas test for the DETACH event kind and for an active playback before calling
        // release(), so when the view is detached while playback is active, playback ends too.
        com.d.a.b.a_2.b(floatingView)
                .b(event -> event.a().equals(com.d.a.b.b_2.a_2.DETACH))
                .b(event -> playback.isActive())
                .b(event -> release())
                .b(new DefaultSubscriber<>());
        floatingView.setVideoAnimHelper(videoAnimHelper);
        floatingAnim = new FloatingAnim(floatingView);
        // Registering as host lets FloatingView ask canDrag() and report onRectChanged and
        // onDismiss back to this class.
        floatingView.setHost(this);
        //生成控件引用
        ButterKnife.bind(this, floatingView);
        //设置浮窗布局参数
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                PixelFormat.TRANSLUCENT);
        // Top-left gravity makes params.x and params.y absolute screen offsets, which the
        // small-window code writes straight from smallVideoRect.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // 翻转按钮图标处理
        mVideoController.setOrientationIcon(false);

        // The view is added before the listeners are bound, and bindListeners reads floatingView
        // state such as its layout params through the handlers.
        addWindowView(floatingView, params);
        controlsHelper = new ControlsHelper(mVideoController);
        // 关闭 和 打开大/小屏
        bindListeners();

        // A default 16:9 ratio gives smallVideoRect a value before any video reports its size, so
        // the open-small button works right away.
        updateVideoRatio(16f / 9);

        // 设置跳转网页控制器
        goWebHelper = new GoWebHelper(mGoWebIndicator);
    }

    /**
     * Requires ButterKnife.bind to have run, since every handler here uses bound views.
     */
    private void bindListeners() {
        mStatusIndicator.setStatus(3);
        // Playback state changes reach the status indicator directly, in addition to those
        // forwarded by the listener method further below.
        playback.setStateCallback(mStatusIndicator::setPlaybackState);
        // 设置重试
        mStatusIndicator.retryClicks()
                .b(v -> {
                    playback.retry();
                    mVideoController.showControllerDefault();
                })
                .b(new DefaultSubscriber<>());
        // 分享
        mStatusIndicator.shareClicks()
                .b(v -> {
                    if (message != null) {
                        IntentRouter.startShare(FrameworkHelper.getInstance().getTopActivity(), message, false);
                        ClickTracker.track("play_video_share", message.id);
                    }
                    // Runs even when message is null, so the share button always closes the
                    // player.
                    release();
                })
                .b(new DefaultSubscriber<>());
        // 跳转网页
        mGoWebIndicator.goWebClicks()
                .b(v -> {
                    // Playback is released before navigating; without a message the raw linkUrl
                    // opens in a plain web page.
                    release();
                    if (message == null) {
                        IntentRouter.startWeb(mStatusIndicator.getContext(), linkUrl);
                    } else {
                        IntentRouter.startMessageWeb(mStatusIndicator, message);
                        ClickTracker.track("play_video_web", "extra_id", message.id);
                    }
                })
                .b(new DefaultSubscriber<>());
        // 重播时显示控制器
        mStatusIndicator.setOnReplayVisibleListener(() -> mVideoController.showControllerDefault());
        // 关闭小窗
        com.d.a.b.a_2.d(mIvCloseSmall)
                .b(v -> !closing)
                .b(v -> release())
                .b(new DefaultSubscriber<>());
        // touch监听
        floatingView.setOnTouchListener((view, event) -> {
            // In landscape the gesture detector gets first claim on the event; only unconsumed
            // events, or any event in portrait, can toggle the controls, and only on ACTION_UP.
            boolean consume = false;
            if (isLandscape() && gestureDetector.onTouchEvent(event)) {
                consume = true;
            } else if (canShowControls() && event.getActionMasked() == MotionEvent.ACTION_UP) {
                controlsHelper.toggleControls();
            }
            return consume;
        });
        // 点击打开大屏
        com.d.a.b.a_2.d(floatingView)
                .b(v -> inSmallWindow && !closing)
                .b(v -> exitSmallWindow())
                .b(new DefaultSubscriber<>());

        // 默认不显示
        mVideoController.setOpenSmallVisible(false);
        // Passing null makes onRectChanged animate from the full-screen rect.
        mVideoController.openSmallClicks()
                .b(v -> onRectChanged(null))
                .b(new DefaultSubscriber<>());

        mVideoController.closeClicks()
                .b(v -> release())
                .b(new DefaultSubscriber<>());

        mVideoController.switchOrientationClicks()
                .b(v -> toggleOrientation())
                .b(new DefaultSubscriber<>());
        // 监听按键事件
        floatingView.setKeyEventListener(event -> {
            // In the small window keys are not consumed, so volume and back keys reach whatever is
            // underneath.
            if (inSmallWindow) {
                return false;
            }
            switch (event.getKeyCode()) {
                // 增加音量
                case KeyEvent.KEYCODE_VOLUME_UP:
                    // Both the down and up events are consumed, but only the down event changes
                    // the volume, so one press gives one step.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        stepVolume(true, false);
                    }
                    return true;
                // 减少音量
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        stepVolume(false, false);
                    }
                    return true;
                case KeyEvent.KEYCODE_BACK:
                    // Back closes on ACTION_UP; the matching ACTION_DOWN is consumed too so
                    // nothing else reacts to it.
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        release();
                    }
                    return true;
            }
            return false;
        });
        // 拖动监听
        progressCallback = progress -> mStatusIndicator.setDragProgress(progress);
        // The same callback is also called directly with -2f in onRectChanged and -1f in
        // exitSmallWindow.
        floatingView.setDragListener(progressCallback);
    }

    /**
     * 当前是否可以显示 controller
     */
    final boolean canShowControls() {
        // Controls stay hidden in the small window and while FloatingView reports its drag helper
        // active.
        return !inSmallWindow && !floatingView.isDragHelperActive();
    }

    private void stepVolume(boolean increase, boolean showGesture) {
        // Adjusts by one unit up or down; gesture-driven changes show on the gesture overlay, key
        // presses on the volume indicator.
        float value = volumeCalculator.adjust(increase ? 1 : -1);
        if (showGesture) {
            mGestureIndicator.showVolume(value);
        } else {
            mVolumeIndicator.setVolume(value);
        }
    }

    private VolumeCalculator volumeCalculator = new VolumeCalculator();

    // 调节亮度
    private void adjustBrightness(float step) {
        // Brightness is set per window through screenBrightness, so the system setting itself is
        // never changed.
        if (floatingView != null) {
            WindowManager.LayoutParams attributes = (WindowManager.LayoutParams) floatingView.getLayoutParams();
            float current = attributes.screenBrightness;
            // -1 is the no-override value, so the first adjustment starts from the current system
            // brightness instead of jumping.
            if (current == -1) {
                current = AppDirs.getSystemBrightness();
            }
            // Clamped to 0..1; for example 0.95 plus a step of 0.1 gives 1.0.
            current = Math.max(0f, Math.min(current + step, 1f));
            attributes.screenBrightness = current;
            windowManager.updateViewLayout(floatingView, attributes);
            mGestureIndicator.showBrightness(current);
        }
    }

    // 重置亮度
    private void resetBrightness() {
        if (floatingView != null) {
            WindowManager.LayoutParams attributes = (WindowManager.LayoutParams) floatingView.getLayoutParams();
            // Going back to -1 hands brightness back to the system; onRectChanged calls this when
            // shrinking to the small window.
            attributes.screenBrightness = -1;
            windowManager.updateViewLayout(floatingView, attributes);
        }
    }

    final boolean isLandscape() {
        // Reads the orientation requested in the window params, not the device configuration.
        return floatingView != null
                && ((WindowManager.LayoutParams) floatingView.getLayoutParams()).screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    /**
     * 关闭浮动
     */
    final void release() {
        if (!finished) {
            finished = true;
            playback.stop();
            playerHelper.onClose();
        }
    }

    /**
     * 播放
     *
     * @param link: 视频页链接
     */
    public void playVideo(MessageBean bean, String link) {
        // Starting a new video from the small window first animates back to full screen.
        if (inSmallWindow) {
            exitSmallWindow();
        }
        // The URL is fetched only when the link changed, so calling again with the same link keeps
        // the current stream; a failed fetch shows the error state.
        if (linkUrl == null || !linkUrl.equals(link)) {
            VideoApi.getVideoUrl(bean == null ? null : bean.video, link)
                    .b(this::startPlayback)
                    .a(e -> showError())
                    .b(new DefaultSubscriber<>());
        }
        // linkUrl is updated only after the comparison above, so the comparison always sees the
        // previous link.
        linkUrl = link;
        message = bean;
        // A single PlayerHelper is created per window and reused, receiving the newest message
        // each time.
        if (playerHelper == null) {
            playerHelper = new PlayerHelper(message);
        }
        playerHelper.setMessage(message);
    }

    final void showError() {
        // Along with the error status, the go-web indicator is shown, so the user can open the
        // page instead.
        mStatusIndicator.setStatus(4);
        mGoWebIndicator.show();
    }

    private void startPlayback(String url) {
        // Resets the indicator and sets the control callback before play, so the controller gets
        // the media control as soon as Playback supplies it.
        mStatusIndicator.reset();
        playback.setPlaying(true);
        playback.setControlCallback(mediaPlayerControl -> {
            mVideoController.setMediaPlayer(mediaPlayerControl);
            mVideoController.setEnabled(true);
        });
        // this is passed twice because this class implements both player listener interfaces.
        playback.play(mTextureView, url, this, this);

        // Kept so resumePlayback can restart the same stream without another fetch.
        videoUrl = url;
        goWebHelper.onPlayStart();
        playerHelper.onPlayStart();
    }

    private void updateSmallVideoRect(float ratio) {
        // In landscape the screen sides are swapped so the small window is always sized against
        // portrait width and height.
        boolean isPortrait = floatingView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        int screenWidth = isPortrait ? AppDirs.getScreenWidth() : AppDirs.getRealScreenHeight();
        int screenHeight = isPortrait ? AppDirs.getScreenHeight() : AppDirs.getScreenWidth() - AppDirs.getStatusBarHeight();
        // The longer side of the small window is 40% of the screen width; for example 1080 px wide
        // gives 432.
        int whScale = (int) (screenWidth * 0.4f);
        int width;
        int height;
        // Portrait videos fix height and landscape ones fix width; ratio 16/9 gives 432×243, ratio
        // 0.5 gives 216×432.
        if (ratio < 1) {
            height = whScale;
            width = (int) (height * ratio);
        } else {
            width = whScale;
            height = (int) (width / ratio);
        }
        int margin = (int) floatingView.getResources().getDimension(R.dimen.small_video_margin_left_bottom);
        int tabHeight = (int) floatingView.getResources().getDimension(R.dimen.home_bottom_tab_height);
        //小窗口位于右下角
        final int top = screenHeight - margin - height - tabHeight;
        final int left = screenWidth - margin - width;
        if (smallVideoRect == null) {
            smallVideoRect = new Rect(left, top, left + width, top + height);
        } else {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) floatingView.getLayoutParams();
            // 只有当前处于小窗尺寸时才需要同步更新布局
            boolean needUpdate = params.width == smallVideoRect.width();
            smallVideoRect.set(left, top, left + width, top + height);
            if (needUpdate) {
                params.width = smallVideoRect.width();
                params.height = smallVideoRect.height();
                params.x = smallVideoRect.left;
                params.y = smallVideoRect.top;
                updateLayout(params);
            }
        }
    }

    @Override
    public void onRectChanged(final Rect startRect) {
        // Ignored until smallVideoRect exists; startRect, when given, is where the shrink
        // animation begins.
        if (smallVideoRect != null) {
            inSmallWindow = true;
            mVideoController.hideController(true);
            videoAnimHelper.setBounds(startRect == null ? screenRect : startRect, smallVideoRect, mAnimView);
            // The window is resized only inside this lambda, after handing it to the animation
            // helper, while the controller, floating animation and brightness are reset right
            // away.
            videoAnimHelper.start(() -> {
                mIvCloseSmall.setVisibility(View.VISIBLE);
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) floatingView.getLayoutParams();
                // 小窗模式的窗口标志
                params.flags = android.R.string.httpErrorUnsupportedScheme;
                params.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                // 翻转按钮图标处理
                mVideoController.setOrientationIcon(false);
                // 设置小屏的宽高位置信息
                params.width = smallVideoRect.width();
                params.height = smallVideoRect.height();
                params.x = smallVideoRect.left;
                params.y = smallVideoRect.top;
                // 添加私有窗口标志
                addPrivateFlag(params);
                updateLayout(params);
            }, false);
            floatingAnim.hide();
            progressCallback.a(-2f);
            resetBrightness();
        }
    }

    @Override
    public boolean canDrag() {
        // Dragging is allowed only in the small window.
        return inSmallWindow;
    }

    @Override
    public void onDismiss() {
        // Hides the controller and both indicators without changing window mode.
        if (mVideoController.isShowing()) {
            mVideoController.hideController(false);
        }
        mVolumeIndicator.setShowing(false);
        mGoWebIndicator.setShowing(false);
    }

    private void addPrivateFlag(WindowManager.LayoutParams params) {
        try {
            // privateFlags is read and written through reflection; any failure is only logged and
            // leaves the params unchanged.
            Integer flag = (int) Reflect.on(params).get("privateFlags");
            flag = flag | 0x00000040;
            Reflect.on(params).set("privateFlags", flag);
        } catch (Exception e) {
            AppLog.d(e.toString());
        }
    }

    final void exitSmallWindow() {
        // Clearing inSmallWindow first makes the tap handler, key listener and canShowControls
        // treat the window as full size during the animation.
        inSmallWindow = false;
        mIvCloseSmall.setVisibility(View.GONE);
        if (chatVisible) {
            EventBusHelper.post(new ChatClosedEvent());
        }
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) floatingView.getLayoutParams();
        // The grow animation starts from the window's current position and size, which may differ
        // from smallVideoRect after dragging.
        Rect startRect = new Rect(params.x, params.y, params.x + params.width, params.y + params.height);
        videoAnimHelper.setBounds(startRect, screenRect, mAnimView);
        rx.b.a_2 task = () -> videoAnimHelper.start(() -> {
            // 恢复全屏参数
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            params.x = 0;
            params.y = 0;
            // Restores the same flags showWindow used, dropping the small-window flags set in
            // onRectChanged.
            params.flags = WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
            updateLayout(params);
        }, true);
        // While chat is visible, the task waits in pendingSubscriptions until a ChatVisibleEvent
        // reports it hidden; otherwise it runs right away.
        if (chatVisible) {
            pendingSubscriptions.add(task);
        } else {
            task.a();
        }
        floatingAnim.enterPortrait();
        progressCallback.a(-1f);
    }

    final void toggleOrientation() {
        // Rotation is ignored in the small window.
        if (inSmallWindow) {
            return;
        }
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) floatingView.getLayoutParams();
        // true means the window is portrait now and is about to switch to landscape.
        boolean isLandscape = params.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        params.screenOrientation = isLandscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        // 判断是否为横屏
        final int width = isLandscape ? screenRect.height() + AppDirs.getStatusBarHeight() + AppDirs.getNavigationBarHeight() : screenRect.width();
        final int height = isLandscape ? screenRect.width() : screenRect.height();
        params.width = width;
        params.height = height;
        updateLayout(params);
        // Explicit sizes are applied first, then MATCH_PARENT is restored in a posted step once
        // the rotated layout has been processed.
        floatingView.post(() -> {
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            updateLayout(params);
        });
        mVideoController.setOrientationIcon(isLandscape);
        if (isLandscape) {
            mVideoController.setOpenSmallVisible(false);
            floatingAnim.enterLandscape();
        } else {
            // The open-small button comes back only when a small rect is known.
            if (smallVideoRect != null) {
                mVideoController.setOpenSmallVisible(true);
            }
            floatingAnim.enterPortrait();
            if (mGestureIndicator.isShown()) {
                AnimHelper.fadeOut(mGestureIndicator);
            }
        }
    }

    private void addWindowView(View view, WindowManager.LayoutParams params) {
        // The detached flag keeps the view from being added twice.
        if (detached) {
            windowManager.addView(view, params);
            detached = false;
        }
    }

    final void removeWindowView() {
        if (!detached) {
            floatingAnim.hide();
            // Removal failures are logged, and the view is still marked detached so later add and
            // remove calls stay balanced.
            try {
                windowManager.removeView(floatingView);
            } catch (Exception e) {
                AppLog.error(e, e.toString());
            }
            detached = true;
            videoAnimHelper.cancel();
            mVideoController.release();
        }
    }

    /**
     * <p>关闭浮窗</p>
     */
    public void destroy() {
        // Unregisters first so no lifecycle or bus callback reaches a window that is being torn
        // down.
        EventBusHelper.unregister(this);
        // 注销生命周期监听
        FrameworkHelper.getInstance().unregister(this);
        controlsHelper.destroy();
        // In the small window the view fades for 300 ms before removal; closing blocks the close
        // and tap-to-expand handlers during that time.
        if (inSmallWindow) {
            closing = true;
            AnimHelper.fadeOut(floatingView);
            floatingView.postDelayed(() -> removeWindowView(), 300);
        } else {
            removeWindowView();
        }
    }

    public void onSystemAction(String action) {
        switch (action) {
            case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:
                // When system dialogs close while the app is in the background and the full window
                // is shown, the window shrinks to small size.
                if (!JApp.instance().isForeground() && !inSmallWindow && !detached) {
                    onRectChanged(null);
                }
                break;
            // Screen on and off are passed to Playback only in the small window, since the full
            // window is removed on pause anyway.
            case Intent.ACTION_SCREEN_OFF:
                if (inSmallWindow) {
                    playback.setScreenOn(false);
                }
                break;
            case Intent.ACTION_USER_PRESENT:
                if (inSmallWindow) {
                    playback.setScreenOn(true);
                }
                break;
        }
    }

    @Override
    public void a(com.google.android.exoplayer2.n timeline, Object manifest) {

    }

    @Override
    public void a(com.google.android.exoplayer2.source.k trackGroups, com.google.android.exoplayer2.b.g trackSelections) {

    }

    @Override
    public void a(boolean isLoading) {

    }

    @Override
    public void a(boolean playWhenReady, int playbackState) {
        // 播放结束
        if (inSmallWindow && playbackState == 4) {
            release();
        } else {
            mStatusIndicator.setPlaybackState(playbackState);
        }
    }

    @Override
    public void a(ExoPlaybackException error) {
        showError();
    }

    @Override
    public void y_() {

    }

    @Override
    public void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // Display aspect uses the pixel ratio; for example 1920×1080 with pixel ratio 1 gives
        // about 1.78, and a zero height falls back to 1.
        mVideoFrame.setAspectRatio(height == 0 ? 1 : (width * pixelWidthHeightRatio) / height);
        float ratio = (height == 0) ? 1.0f : (float) width / height;
        mStatusIndicator.hideLoading();
        goWebHelper.onVideoReady();
        updateVideoRatio(ratio);
        // Controls appear automatically only when the window is full size and not being dragged.
        if (canShowControls()) {
            mVideoController.showControllerDefault();
        }
        playerHelper.onVideoReady();
    }

    @Override
    public void z_() {

    }

    private void updateVideoRatio(float ratio) {
        // Recomputes the small rect for the new ratio, which also resizes the window if it is
        // already small.
        updateSmallVideoRect(ratio);
        // 同步区域信息
        floatingView.setSmallVideoRect(smallVideoRect);
        // 修改小屏按钮
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) floatingView.getLayoutParams();
        // The open-small button is offered only in portrait; landscape hides it in
        // toggleOrientation.
        if (params.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            mVideoController.setOpenSmallVisible(true);
        }
    }

    @Override
    public void onActivityResume(Intent intent) {
        resumePlayback();
    }

    @Override
    public void onActivityPause(Intent intent) {
        pausePlayback();
    }

    private void resumePlayback() {
        // Only the full window is re-added and restarted; a small window is never removed on
        // pause, so it needs nothing here.
        if (!inSmallWindow && !TextUtils.isEmpty(videoUrl)) {
            addWindowView(floatingView, (WindowManager.LayoutParams) floatingView.getLayoutParams());
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) floatingView.getLayoutParams();
            if (layoutParams.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                floatingAnim.enterLandscape();
            } else {
                floatingAnim.enterPortrait();
            }
            startPlayback(videoUrl);
        }
    }

    private void pausePlayback() {
        // The full window stops and leaves the screen on activity pause, while the small window
        // keeps playing.
        if (!inSmallWindow) {
            playback.setPlaying(false);
            removeWindowView();
        }
    }

    @Subscribe
    public void onEvent(NetworkSwitchEvent event) {
        // Wi-Fi re-arms the toast; a non-Wi-Fi switch shows it once, and only in the full window.
        if (event.isWifi) {
            shouldNotifyNetSwitch = true;
        } else if (!inSmallWindow && shouldNotifyNetSwitch) {
            shouldNotifyNetSwitch = false;
            ToastUtil.show(floatingView.getResources().getString(R.string.notice_switch_data_net));
        }
    }

    @Subscribe
    public void onEvent(ChatVisibleEvent event) {
        chatVisible = event.visible;
        if (event.visible) {
            if (inSmallWindow) {
                final WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams) floatingView.getLayoutParams();
                // Lowest allowed window bottom; for example window height 1794, nav 126, panel 800
                // and chat bar 150 give 970.
                int limit = ScreenUtil.getWindowHeight() + AppDirs.getNavigationBarHeight() - event.panelHeight -
                        (int) floatingView.getResources().getDimension(R.dimen.chat_bottom_height);
                if (layoutParams.y + layoutParams.height > limit) {
                    // Moves the window up so its bottom sits one margin above the limit; with
                    // height 243 and margin 30, y goes from 1497 to 697 over 150 ms.
                    ValueAnimator animator = ValueAnimator.ofInt(layoutParams.y, limit - layoutParams.height - (int) floatingView.getResources().getDimension(R.dimen.small_video_margin_left_bottom));
                    animator.addUpdateListener(animation -> {
                        layoutParams.y = (int) animation.getAnimatedValue();
                        updateLayout(layoutParams);
                    });
                    animator.setInterpolator(new AccelerateDecelerateInterpolator());
                    animator.setDuration(150);
                    animator.start();
                }
            }
        } else {
            // Runs the exit animations queued while chat was visible, then clears the list so none
            // runs again on the next hide.
            f_2.a(pendingSubscriptions).c(task -> task.a());
            pendingSubscriptions.clear();
        }
    }

    private void updateLayout(WindowManager.LayoutParams params) {
        // Errors are swallowed, e.g. when the view is not attached to the window manager, because
        // animations and posted steps can still call this after removal.
        try {
            windowManager.updateViewLayout(floatingView, params);
        } catch (Exception ignored) {
        }
    }
}
