/*
 * A full-screen video view that routes touches, key presses, sensor orientation and player
 * callbacks to its child controls and helper objects. A touch goes first to the gesture helper
 * (brightness, volume, seeking) and then to the drag helper, which shrinks the video into a small
 * window or expands it again; taps neither helper takes go to the tap helper. The VideoListParam
 * passed to setVideoParam decides the opening transition and whether playback starts full screen,
 * and it carries out web, share, next and replay actions. A Host supplies window layout params,
 * full-screen mode and finish. The fullScreen, rotating and transitioning flags are shared by the
 * rotate animation, the orientation listener and the transitions, and the orientation listener
 * stays off until setVideoParam enables it.
 */
package com.weltatix.jike.business.video.ui.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.greenrobot.eventbus.Subscribe;

import com.weltatix.jike.R;
import com.weltatix.jike.business.upgrade.event.WifiStateEvent;
import com.weltatix.jike.business.video.event.VideoStopEvent;
import com.weltatix.jike.business.video.helper.GoWebHelper;
import com.weltatix.jike.business.video.helper.VideoDragHelper;
import com.weltatix.jike.business.video.helper.VideoGestureHelper;
import com.weltatix.jike.business.video.helper.VideoPlayerManager;
import com.weltatix.jike.business.video.helper.VideoTapHelper;
import com.weltatix.jike.business.video.model.VideoListParam;
import com.weltatix.jike.business.video.ui.DragCallback;
import com.weltatix.jike.business.video.ui.VideoCallback;
import com.weltatix.jike.business.video.ui.VideoTarget;
import com.weltatix.jike.business.video.ui.VideoWindow;
import com.weltatix.jike.business.video.ui.transition.VideoTransition;
import com.weltatix.jike.business.video.ui.transition.VideoTransitionHelper;
import com.weltatix.jike.business.video.ui.widget.controller.VideoController;
import com.weltatix.jike.core.AppContext;
import com.weltatix.jike.core.function.CancelHandle;
import com.weltatix.jike.core.function.Consumer;
import com.weltatix.jike.global.EventBus;
import com.weltatix.jike.global.Navigator;
import com.weltatix.jike.lib.framework.AppConfig;
import com.weltatix.jike.lib.ui.ToastUtil;
import com.weltatix.jike.lib.ui.animation.SimpleAnimatorListener;
import com.weltatix.jike.lib.util.ContextUtils;
import com.weltatix.jike.lib.util.DeviceUtils;
import com.weltatix.jike.util.DialogHelper;
import com.weltatix.jike.view.widget.TextAnimationHelper;
import com.weltatix.videoplayer.core.VideoPlayer;

/**
 * Implements VideoTarget, so the player reports the source type, first frame, size ratio and play
 * state here.
 */
public class FullVideoPlayLayout extends FrameLayout implements VideoTarget {

    @BindView(R.id.ly_root)
    ViewGroup mLayRoot;
    @BindView(R.id.anim_view)
    View mAnimView;
    @BindView(R.id.iv_close_small)
    ImageView mIvCloseSmall;
    @BindView(R.id.lay_popup_stub)
    ViewStub mLayTipStub;
    @BindView(R.id.lay_video)
    VideoPlayLayout mLayVideo;
    @BindView(R.id.lay_video_controller)
    VideoController mVideoController;
    @BindView(R.id.lay_indicator_status)
    VideoStatusIndicator mStatusIndicator;
    @BindView(R.id.lay_indicator_gesture)
    GestureIndicator mGestureIndicator;
    @BindView(R.id.lay_indicator_go_web)
    VideoGoWebIndicator mGoWebIndicator;
    @BindView(R.id.lay_indicator_volume)
    VolumeIndicator mVolumeIndicator;
    @BindView(R.id.lay_end)
    VideoReplayLayout mLayReplay;
    @BindView(R.id.lay_share)
    VideoShareLayout mLayShare;

    private OrientationEventListener orientationListener;
    /**
     * True while the root is rotated into landscape. animateFullScreen flips it, and a transition
     * that starts full screen sets it. The gesture helper, the back key and the orientation
     * listener all read it.
     */
    boolean fullScreen;
    /**
     * True while the rotate animation runs. The orientation listener drops sensor readings during
     * that time, so it cannot start a second rotation midway.
     */
    private boolean rotating;
    /**
     * Stops applyVideoParam from starting a second opening transition on top of one that is
     * already running.
     */
    private boolean transitioning;
    /**
     * SlideGuideLoader sets this when the guide first plays, so the auto-hide is scheduled only
     * once.
     */
    boolean slideGuideShown;
    /**
     * Set when the go-web indicator is clicked, so saveVideoState does not relaunch the player
     * while the view closes to open the web page.
     */
    private boolean closing;
    /**
     * When the param asks to ignore orientation, the next orientation change is recorded but not
     * acted on.
     */
    private boolean skipOrientation;

    /**
     * This default host does nothing and returns null layout params. Until setHost replaces it,
     * brightness gestures change nothing and back does not finish.
     */
    private Host host = new Host() {
        @Override
        public void setLayoutParams(WindowManager.LayoutParams layoutParams) {
        }

        @Override
        public WindowManager.LayoutParams getLayoutParams() {
            return null;
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
        }

        @Override
        public void finish() {
        }
    };
    VideoDragHelper dragHelper;
    private VideoGestureHelper gestureHelper;
    private VideoTapHelper tapHelper;
    private GoWebHelper goWebController;

    /**
     * Forwards drag progress to the status indicator. The drag callback also sends -2f when
     * shrinking starts and -1f when expanding ends.
     */
    private Consumer<Float> statusProgress;

    VideoWindow window;
    /**
     * Shows which helper owns the current touch sequence: 0 none, 1 the gesture helper, 2 the drag
     * helper.
     */
    private int touchState = 0;
    private VideoPlayer mediaPlayer;
    VideoListParam videoParam;
    /**
     * The last orientation derived from the sensor, so the listener reacts only to changes.
     */
    private int orientation = Configuration.ORIENTATION_UNDEFINED;
    /**
     * Records whether playback was already paused when the screen went off, so that user-present
     * resumes only video that had been playing.
     */
    private boolean pausedOnScreenOff;

    public FullVideoPlayLayout(Context context) {
        super(context);
        init();
    }

    public FullVideoPlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FullVideoPlayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean consumed = false;

        // In the idle state the gesture helper gets the first chance at a touch, then the drag
        // helper. Whichever consumes it keeps every later event until the sequence ends.
        if (touchState == 0) {
            // While the video is small, neither helper receives touches from this view.
            if (!dragHelper.isSmall()) {
                consumed = gestureHelper.handleTouch(ev, fullScreen);
                if (consumed) {
                    touchState = 1;
                } else {
                    consumed = dragHelper.handleTouch(ev);
                    if (consumed) {
                        touchState = 2;
                    }
                }
            }

        } else {
            switch (touchState) {
                case 1:
                    consumed = gestureHelper.handleTouch(ev, fullScreen);
                    break;
                case 2:
                    consumed = dragHelper.handleTouch(ev);
                    break;
            }
            // The state is reset only after the up or cancel event has reached its owner, so the
            // owner always sees the end of its sequence.
            if (ev.getActionMasked() == MotionEvent.ACTION_UP ||
                    ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                touchState = 0;
            }
        }

        // An unconsumed release reaches the tap helper only while isOnScreen is false, that is,
        // while the anim view's top sits at screen y 0 or above.
        if (!consumed && ev.getActionMasked() == MotionEvent.ACTION_UP && !isOnScreen()) {
            tapHelper.onTouchUp();
        }

        return consumed || super.onTouchEvent(ev);
    }


    @Override
    public void requestLayout() {
        super.requestLayout();
        // Every layout pass checks the anim view's position. If it has moved down, for example
        // during a drag or in small mode, the controls are hidden; otherwise a hidden controller
        // is shown again.
        if (isOnScreen()) {
            hideOnScreen();
        } else if (mVideoController != null && !mVideoController.isShown()) {
            // The show is posted to the next frame, and it checks again there because the position
            // or visibility may have changed since the layout request.
            post(() -> {
                if (isOnScreen() || mVideoController.isShown()) {
                    return;
                }
                mVideoController.show();
            });
        }
    }

    /**
     * Returns true only when the anim view's top edge lies below the screen's top. For example, y
     * 120 after a drag gives true, and y 0 gives false.
     */
    final boolean isOnScreen() {
        if (mAnimView != null) {
            int[] location = new int[2];
            mAnimView.getLocationOnScreen(location);
            if (location[1] > 0) {
                return true;
            }
        }

        return false;
    }

    private void hideOnScreen() {
        hideControls();
    }

    final void hideControls() {
        TextAnimationHelper.hide(mVideoController);
        mVolumeIndicator.setVisible(false);
        mGoWebIndicator.setVisible(false);
        TextAnimationHelper.hide(mLayReplay);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // In small mode every key follows normal dispatch. This covers the back key too, so it
        // does not close the video then.
        if (dragHelper.isSmall()) {
            return super.dispatchKeyEvent(event);
        }

        switch (event.getKeyCode()) {
            // Volume keys are consumed on both down and up but act only on down, so one press
            // changes the volume by one step.
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    changeVolume(true, false);
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    changeVolume(false, false);
                }
                return true;
            case KeyEvent.KEYCODE_BACK:
                // Back acts on release. It closes the view when the param opened the video full
                // screen or the view is not full screen; otherwise it rotates back to portrait.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (isFullScreenParam() || !fullScreen) {
                        handleBack();
                    } else {
                        toggleFullScreen();
                    }
                }
                return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Undoes the bus registration made in init and stops the sensor listener that
        // setVideoParam enabled.
        EventBus.unregister(this);
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    private void init() {
        inflate(getContext(), R.layout.layout_full_video_play, this);
        // In the layout editor the view stops after inflation, so it never registers for events or
        // creates helpers.
        if (isInEditMode()) {
            return;
        }
        EventBus.register(this);
        // Views must be inflated before binding. Helpers must exist before bindEvents, which hands
        // the progress consumer to dragHelper and wires clicks that use it.
        ButterKnife.bind(this);
        initHelpers();
        bindEvents();
        setupView();
    }

    private void initHelpers() {
        gestureHelper = new VideoGestureHelper(getContext()) {
            private float accumulated;

            @Override
            public void onGesture(int state, float offset) {
                // Gesture states handled here: 0 adjusts brightness, 1 changes volume, 2 seeks the
                // controller.
                switch (state) {
                    case 0:
                        adjustBrightness(offset);
                        break;
                    case 2:
                        mVideoController.seekBy(offset);
                        break;
                    case 1:
                        // Volume offsets accumulate until their total passes 0.05 in either
                        // direction, and each crossing is one volume step. For example, 0.03 +
                        // 0.03 = 0.06 raises the volume once and resets the total to 0.
                        accumulated += offset;
                        if (Math.abs(accumulated) > 0.05f) {
                            changeVolume(accumulated > 0, true);
                            accumulated = 0f;
                        }
                        break;
                }
            }

            @Override
            public void onGestureStart(int state) {
                // Only a seek gesture needs start and end calls, which bracket the seekBy calls on
                // the controller.
                switch (state) {
                    case 2:
                        mVideoController.startSeek();
                        break;
                }
            }

            @Override
            public void onGestureEnd(int state) {
                switch (state) {
                    case 2:
                        mVideoController.endSeek();
                        break;
                }
            }
        };
        tapHelper = new VideoTapHelper(mVideoController) {

            @Override
            protected void onSingleTap() {
                // Outside full screen, a tap closes the view when there is no param, the param is
                // standalone, or the source video is visible in the same activity. Otherwise the
                // tap toggles the controller.
                if (!fullScreen && (videoParam == null || videoParam.isStandalone() || isVideoInSameContext())) {
                    handleBack();
                } else if (mVideoController.isControlShowing()) {
                    mVideoController.hide();
                } else {
                    mVideoController.show();
                }
            }
        };
        goWebController = new GoWebHelper(mGoWebIndicator);
        // The drag callbacks forward moves, shrink, expand and dismiss to the floating window when
        // one is set, and update this view's own controls around them.
        dragHelper = new VideoDragHelper(mAnimView, new DragCallback() {
            @Override
            public boolean hasWindow() {
                return window != null;
            }

            @Override
            public void onMove(int diff, Rect outRect) {
                if (window != null) {
                    window.onMove(diff, outRect);
                }
            }

            @Override
            public void onShrinkStart() {
                // Shrinking hides the controller, sends -2f to the status indicator and disables
                // the go-web indicator. onExpandEnd reverses these steps.
                mVideoController.setVisibility(GONE);
                if (window != null) {
                    window.onShrinkStart();
                }
                statusProgress.accept(-2f);
                mGoWebIndicator.setEnabled(false);
            }

            @Override
            public void onShrinkEnd(Rect outRect) {
                if (window != null) {
                    window.onShrinkEnd(outRect);
                }
                // The small close button appears only in small mode, and the controller leaves
                // full-screen mode there.
                mIvCloseSmall.setVisibility(View.VISIBLE);
                mVideoController.setFullScreen(false);
            }

            @Override
            public void onExpandStart() {
                if (window != null) {
                    window.onExpandStart();
                }
            }

            @Override
            public void onExpandEnd(CancelHandle displayHandle) {
                if (window != null) {
                    window.onExpandEnd(displayHandle);
                }
                mIvCloseSmall.setVisibility(View.GONE);
                statusProgress.accept(-1f);
                mGoWebIndicator.setEnabled(true);
            }

            @Override
            public boolean onDismiss() {
                if (window != null) {
                    window.onDismiss();
                }
                // Always returns false after notifying the window.
                return false;
            }

            @Override
            public Rect getCurRect() {
                return getCurPos();
            }

            @Override
            public void onClose() {
                handleBack();
            }
        });
    }

    private void bindEvents() {
        mVideoController.closeClicks().b(v -> handleBack()).e();
        // Without a window the permission dialog is shown first, and the video minimizes only in
        // the dialog's callback. A null rect leaves the target position to the drag helper.
        mVideoController.smallClicks().b(v -> {
            if (window == null) {
                DialogHelper.showWindowPermission(getContext(), () -> {
                    dragHelper.minimize((Rect) null);
                    hideControls();
                });
            } else {
                dragHelper.minimize((Rect) null);
                hideControls();
            }
        }).e();
        mVideoController.fullScreenClicks().b(v -> handleFullScreenRequest()).e();
        // When the status indicator shows its replay view, the controller is shown with it.
        mStatusIndicator.setOnReplayVisibleListener(() -> mVideoController.show());
        statusProgress = f -> mStatusIndicator.setProgress(f);
        // The drag helper reports progress through the same consumer that the shrink and expand
        // callbacks use.
        dragHelper.setProgressListener(statusProgress);
        // Closing is marked before handleBack so that saveVideoState does not relaunch the player,
        // and the second handler opens the web page through the param.
        mGoWebIndicator.goWebClicks().b(v -> {
            closing = true;
            handleBack();
        }).e(v -> {
            if (videoParam != null) {
                videoParam.openWeb(getContext());
            }
        });

        com.c.a.b.b_2.b(this).e(aVoid -> reset());

        mLayReplay.shareClicks().b(v -> {
            if (videoParam != null) {
                videoParam.share(FullVideoPlayLayout.this);
            }
        }).e();
        mLayReplay.nextClicks().b(v -> {
            if (videoParam != null) {
                videoParam.playNext(FullVideoPlayLayout.this);
            }
        }).e();
        mLayReplay.replayClicks().b(v -> {
            // Replay restarts playback through the controller first, then tells the param.
            mVideoController.replay();
            if (videoParam != null) {
                videoParam.onReplay();
            }
        }).e();

        orientationListener = new OrientationEventListener(getContext(), SensorManager.SENSOR_DELAY_UI) {
            @Override
            public void onOrientationChanged(int degree) {
                // Sensor readings are ignored while system auto-rotate is off or a rotation is
                // running.
                if (!DeviceUtils.isAutoRotateEnabled() || rotating) {
                    return;
                }

                // Angles that fall neither in the portrait nor in the landscape range stay
                // undefined and are dropped, so tilted readings between the two never toggle the
                // screen.
                int orientation = Configuration.ORIENTATION_UNDEFINED;
                if (DeviceUtils.isPortrait(degree)) {
                    orientation = Configuration.ORIENTATION_PORTRAIT;
                } else if (DeviceUtils.isLandscape(degree)) {
                    orientation = Configuration.ORIENTATION_LANDSCAPE;
                }

                if (orientation == Configuration.ORIENTATION_UNDEFINED
                        || orientation == FullVideoPlayLayout.this.orientation) {
                    return;
                }

                // The new orientation is stored before the skip check, so a skipped change still
                // becomes the baseline for later ones.
                FullVideoPlayLayout.this.orientation = orientation;

                if (skipOrientation) {
                    skipOrientation = false;
                    return;
                }

                // Landscape means full screen. A request is made only when this differs from the
                // current state, so turning to landscape while already full screen does nothing.
                boolean fullScreen = orientation == Configuration.ORIENTATION_LANDSCAPE;

                if (fullScreen != FullVideoPlayLayout.this.fullScreen) {
                    handleFullScreenRequest();
                }
            }
        };
    }

    final void handleFullScreenRequest() {
        // A video opened directly in full screen has no portrait state to return to, so leaving
        // full screen closes the view.
        if (isFullScreenParam()) {
            handleBack();
        } else {
            toggleFullScreen();
        }
    }

    private boolean isFullScreenParam() {
        return videoParam != null && videoParam.type == 2;
    }

    final void reset() {
        tapHelper.reset();
        dragHelper.reset();
    }

    private void setupView() {
        setClickable(true);
        mVideoController.setSmallEnabled(false);
        mLayRoot.setPivotX(0f);
        mLayRoot.setPivotY(0f);
    }

    private void adjustBrightness(float value) {
        // With the default host the params are null, and nothing changes.
        WindowManager.LayoutParams params = host.getLayoutParams();
        if (params != null) {
            float change = value;
            float brightness = params.screenBrightness;
            // BRIGHTNESS_OVERRIDE_NONE means the window follows the system value, so the system
            // brightness is the starting point.
            if (brightness == WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE) {
                brightness = DeviceUtils.getSystemBrightness();
            }
            // The result is clamped to 0..1. For example, 0.9 + 0.2 gives 1.0, and 0.1 - 0.3 gives
            // 0.
            brightness = Math.max(0f, Math.min(brightness + change, 1));
            params.screenBrightness = brightness;
            host.setLayoutParams(params);
            mGestureIndicator.showBrightness(brightness);
        }
    }

    private void toggleFullScreen() {
        // Rotation is ignored in small mode.
        if (dragHelper.isSmall()) {
            return;
        }
        // animateFullScreen flips fullScreen first, so updateFullScreenState applies the new
        // state.
        animateFullScreen();
        updateFullScreenState();
    }

    final void updateFullScreenState() {
        mVideoController.setFullScreen(fullScreen);
        // The small button is disabled in full screen and enabled again when leaving it.
        mVideoController.setSmallEnabled(!fullScreen);
        if (!fullScreen && mGestureIndicator.isShown()) {
            TextAnimationHelper.hide(mGestureIndicator);
        }
        host.setFullscreen(fullScreen);
    }

    private void animateFullScreen() {
        // The flag flips before the animation starts. Code that reads fullScreen during the
        // animation already sees the target state.
        fullScreen = !fullScreen;

        // The anim view is made to match its parent in both directions before rotating.
        ViewGroup.LayoutParams innerLayParams = mAnimView.getLayoutParams();
        mAnimView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        innerLayParams.width = ViewGroup.LayoutParams.MATCH_PARENT;

        int screenWidth = DeviceUtils.getScreenWidth();
        // The root pivots on its top-left corner, set in setupView. Rotating it by 90 degrees
        // swings it left of the screen, and shifting it by the screen width brings it back. For
        // example, with width 1080, entering full screen runs translationX 0 to 1080 and rotation
        // 0 to 90, and leaving runs both in reverse.
        PropertyValuesHolder pvh = PropertyValuesHolder.ofFloat("translationX",
                fullScreen ? 0 : screenWidth, fullScreen ? screenWidth : 0);
        PropertyValuesHolder pvh1 = PropertyValuesHolder.ofFloat("rotation",
                fullScreen ? 0f : 90f, !fullScreen ? 0f : 90f);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(mLayRoot, pvh, pvh1);
        animator.addUpdateListener(valueAnimator -> VideoTransitionHelper.updateRotation(mLayRoot,
                fullScreen, valueAnimator.getAnimatedFraction()));
        animator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The rotating flag covers exactly the animation's run, which keeps the
                // orientation listener quiet meanwhile.
                rotating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                rotating = false;
            }
        });
        animator.start();
    }

    private void setVideoSizeRatio(float ratio) {
        // The drag helper needs the ratio to size the small window, and small mode is allowed once
        // it is known, except in full screen.
        dragHelper.setRatio(ratio);
        if (!fullScreen) {
            mVideoController.setSmallEnabled(true);
        }
        if (videoParam != null) {
            // Both ratio fields on the param are overwritten. hideWithTransition uses curRatio and
            // treats a value of 0 or less as having no ratio.
            videoParam.curRatio = ratio;
            videoParam.ratio = ratio;
        }
    }

    // region interface
    public void setHost(Host host) {
        this.host = host;
    }

    private void changeVolume(boolean increase, boolean fromGesture) {
        // Each call moves the volume one step up or down through the audio helper. Gesture changes
        // are shown on the gesture indicator, and key changes on the volume indicator.
        float volume = AppContext.getAudioHelper().adjustVolume(increase ? 1 : -1);
        if (fromGesture) {
            mGestureIndicator.showVolume(volume);
        } else {
            mVolumeIndicator.setVolume(volume);
        }
    }

    @Override
    public VideoPlayLayout getVideoLayout() {
        return mLayVideo;
    }

    @SuppressLint("SwitchIntDef")
    @Override
    public void setSourceType(int type) {
        // Type 0 shows loading, 1 starts the go-web helper, and 2 switches the status indicator to
        // mode 3 and shows the go-web indicator. Other values do nothing.
        switch (type) {
            case 0:
                mStatusIndicator.showLoading();
                break;
            case 1:
                goWebController.start();
                break;
            case 2:
                mStatusIndicator.setMode(3);
                mGoWebIndicator.show();
                break;
        }
    }

    @Override
    public void onFirstFrame(Bitmap first, float ratio) {
        mLayVideo.setCurrentFrame(first);
        onVideoRatioChanged(ratio);
    }

    @Override
    public void onVideoSizeChanged(float ratio) {
        // A size change is applied only while the video layout has no ratio yet, so the first
        // frame's ratio takes priority.
        if (!mLayVideo.isRatioSet()) {
            onVideoRatioChanged(ratio);
        }
    }

    private void onVideoRatioChanged(float ratio) {
        setVideoSizeRatio(ratio);
        mLayVideo.setW2hRatio(ratio);
        mStatusIndicator.hideLoading();
        goWebController.onVideoReady();
        // The controller is shown only when the drag helper is expanded, not while small or
        // moving.
        if (dragHelper.isExpanded()) {
            mVideoController.show();
        }
    }

    @Override
    public void onPlayStateChanged(int state) {
        // The controller shows the playing state only for state 2.
        mVideoController.updatePlayState(state == 2);

        // Once playback ends (state 4), a small video closes. Otherwise the replay layout appears,
        // with next and skip taken from the param, and the controller's replay button shows only
        // when there is no next entry.
        if (dragHelper.isSmall() && state == 4) {
            handleBack();
        } else if (4 == state) {
            if (videoParam != null) {
                if (videoParam.hasNext()) {
                    mLayReplay.setNextMsgContent(videoParam.getNextContent());
                }
                mLayReplay.setSkipVisibility(videoParam.canSkip(), videoParam.hasNext());
                TextAnimationHelper.show(mLayReplay);
            }
            mVideoController.setReplayVisible(!mLayReplay.isNextVisible());
            mStatusIndicator.onEnd();
        } else {
            // Any other state goes to the status indicator, and a replay layout the user has
            // touched is hidden.
            mStatusIndicator.setState(state);
            if (mLayReplay.isTouched()) {
                TextAnimationHelper.hide(mLayReplay);
            }
        }
    }

    @Override
    public void setupVideoController(VideoPlayer mediaPlayer) {
        mVideoController.setMediaPlayer(mediaPlayer);
        this.mediaPlayer = mediaPlayer;
    }

    @Override
    public boolean isEmbedded() {
        return false;
    }

    public void handleBack() {
        // If the share layout is open, back only closes it. Otherwise the host finishes.
        if (mLayShare.isShown()) {
            TextAnimationHelper.hide(mLayShare);
            return;
        }
        host.finish();
    }

    public void setWindow(VideoWindow window) {
        this.window = window;
    }

    public void onSystemEvent(String action) {
        switch (action) {
            // Closing system dialogs minimizes the video. This is skipped when the app is in the
            // background or the drag helper is dragging or already small.
            case Intent.ACTION_CLOSE_SYSTEM_DIALOGS:
                if (!AppConfig.getInstance().isForeground()
                        || dragHelper.isDragging()
                        || dragHelper.isSmall()
                        || !android.support.v4.view.t.x(this)) {
                    return;
                }
                dragHelper.minimize((Rect) null);
                break;

            case Intent.ACTION_SCREEN_OFF:
                // A null player counts as playing, so it is resumed at user-present. A player that
                // was already paused stays paused.
                pausedOnScreenOff = mediaPlayer != null && !mediaPlayer.isPlaying();
                mVideoController.setPlayWhenReady(false);
                break;

            case Intent.ACTION_USER_PRESENT:
                mVideoController.setPlayWhenReady(!pausedOnScreenOff);
                break;
        }
    }
    // endregion

    public boolean isAnimating() {
        // Reports small mode, which is what hideWithTransition and saveVideoState read as
        // animating.
        return dragHelper.isSmall();
    }

    public void endDrag() {
        dragHelper.finishDrag();
    }

    public void setAnimViewRect(Rect rect) {
        // The layout params must be margin params. The rect's left and top become margins and its
        // size becomes the width and height.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mAnimView.getLayoutParams();
        params.leftMargin = rect.left;
        params.topMargin = rect.top;
        params.width = rect.width();
        params.height = rect.height();
        mAnimView.requestLayout();
    }

    public Rect getCurPos() {
        // Rebuilds the rect from the margins and size. For example, left 40, top 300, width 320
        // and height 180 give (40, 300, 360, 480).
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mAnimView.getLayoutParams();
        int startX = params.leftMargin;
        int startY = params.topMargin;
        int width = params.width;
        int height = params.height;
        return new Rect(startX, startY, startX + width, startY + height);
    }

    public void setVideoParam(VideoListParam param) {
        videoParam = param;
        // The param must not be null. It is attached before the state is applied, and the
        // orientation listener starts only after the opening state is set up.
        videoParam.attach(this);

        if (videoParam.ignoreOrientation) {
            skipOrientation = true;
        }

        applyVideoParam();
        orientationListener.enable();
    }

    private void applyVideoParam() {
        assert videoParam != null;

        // Type 2 opens full screen and type 1 opens minimized at startRect; other types open in
        // the normal position.
        int type = videoParam.type;
        boolean fromFullScreen = type == 2;
        Rect startRect = videoParam.startRect;

        // Runs once the opening state is reached. It applies full-screen state or shows the slide
        // guide, then posts a stop event.
        CancelHandle completeHandle = () -> {
            if (fromFullScreen) {
                updateFullScreenState();
            } else {
                showSlideGuide();
            }
            EventBus.post(new VideoStopEvent());
        };

        // Without transitions or a start rect, the video opens directly in its final state, and a
        // full-screen param is rotated with the normal animation.
        if (!VideoTransitionHelper.isEnabled() || startRect == null) {
            completeHandle.run();
            mLayVideo.setFitMode(1);
            if (fromFullScreen) {
                toggleFullScreen();
            }
            return;
        }

        if (transitioning) {
            return;
        }

        transitioning = true;
        // Controls stay disabled until displayHandle runs at the end of the transition. Type 1 runs
        // no transition and enables them again at once.
        mVideoController.setEnabled(false);
        CancelHandle displayHandle = () -> {
            mVideoController.setEnabled(true);
            mVideoController.show();
            completeHandle.run();
        };
        // The minimized start posts the stop event itself and does not run completeHandle, so
        // neither the slide guide nor the full-screen state update happens on this path.
        if (type == 1) {
            EventBus.post(new VideoStopEvent());
            dragHelper.setRatio(videoParam.ratio);
            dragHelper.minimize(startRect);
            mVideoController.setEnabled(true);
        } else {
            VideoTransition.TransitionBuilder builder =
                    new VideoTransition.TransitionBuilder()
                            .ratio(videoParam.ratio)
                            .rects(startRect, fromFullScreen
                                    ? VideoDragHelper.FULL_SCREEN_RECT
                                    : VideoDragHelper.NORMAL_RECT)
                            .animView(mAnimView)
                            .videoLayout(mLayVideo)
                            .listener(new SimpleAnimatorListener() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    displayHandle.run();
                                    // The final ratio is applied after displayHandle has
                                    // re-enabled and shown the controller.
                                    mLayVideo.setW2hRatio(videoParam.ratio);
                                }
                            })
                            .options(false, false);
            if (fromFullScreen) {
                // The flag is set before the transition. Each progress value drives the same
                // rotation and shift as animateFullScreen; for example, at 0.5 with width 1080 the
                // root is at 45 degrees and translationX 540.
                fullScreen = true;
                builder.onProgress(process -> {
                    mLayRoot.setRotation(process * 90);
                    mLayRoot.setTranslationX(DeviceUtils.getScreenWidth() * process);
                    VideoTransitionHelper.updateRotation(mLayRoot, fullScreen, process);
                });
            }
            VideoTransitionHelper.start(builder.build());
        }
    }

    final void showSlideGuide() {
        new SlideGuideLoader(this, getContext()).show();
    }

    private boolean isVideoInSameContext() {
        // Without a current callback there is no source video, so the answer is false.
        VideoCallback callback = VideoPlayerManager.getInstance().getCurrentCallback();
        if (callback == null) {
            return false;
        }

        Context context = ContextUtils.unwrap(callback.getVideoLayout().getContext());
        // With no floating window, the source must live in the top activity. With a window, it
        // must live in the previous one. Its rect must also be visible.
        boolean sameContext = window == null
                ? context == AppConfig.getInstance().getTopActivity()
                : context == AppConfig.getInstance().getPreviousActivity();
        return sameContext && DeviceUtils.isVisible(callback.getCurRect());
    }

    public void hideWithTransition(Consumer<Boolean> callback) {
        boolean hasTransition = true;

        // The callback gets true only after an animation back into the source view's rect has
        // finished and this view is gone. In every other case it gets false at once, and the
        // caller must close the view itself.
        if (videoParam == null || videoParam.isStandalone() || videoParam.curRatio <= 0) {
            hasTransition = false;
        } else if (VideoTransitionHelper.isEnabled() && !isAnimating()) {
            VideoCallback videoCallback = VideoPlayerManager.getInstance().getCurrentCallback();
            if (videoCallback == null) {
                hasTransition = false;
            } else {
                if (!isVideoInSameContext()) {
                    hasTransition = false;
                } else {
                    VideoTransitionHelper.start(new VideoTransition.TransitionBuilder()
                            .ratio(videoParam.curRatio)
                            .animView(mAnimView)
                            .rects(VideoDragHelper.NORMAL_RECT, videoCallback.getCurRect())
                            .videoLayout(mLayVideo)
                            .options(false, true)
                            .listener(new SimpleAnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    hideControls();
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    setVisibility(GONE);
                                    callback.accept(true);
                                }
                            }).build());
                }
            }
        } else {
            hasTransition = false;
        }

        if (!hasTransition) {
            callback.accept(false);
        }
    }

    public boolean saveVideoState() {
        // For a standalone param that is not closing, the current mode (1 small, 2 full screen, 0
        // normal) and matching end rect are stored, and the full video screen is launched again
        // with them.
        if (!closing && videoParam != null && videoParam.isStandalone()) {
            int state;
            if (isAnimating()) {
                state = 1;
            } else if (fullScreen) {
                state = 2;
            } else {
                state = 0;
            }
            videoParam.state = state;
            videoParam.endRect = isAnimating() ? getCurPos()
                    : (fullScreen
                    ? VideoDragHelper.FULL_SCREEN_RECT
                    : VideoDragHelper.NORMAL_RECT);
            Navigator.startFullVideo(getContext(), videoParam);
            return true;
        }

        return false;
    }

    @Subscribe
    public void onEvent(WifiStateEvent event) {
        // Losing Wi-Fi shows a toast, except in small mode.
        if (!dragHelper.isSmall() && !event.isWifi) {
            ToastUtil.show(getResources().getString(R.string.notice_switch_data_net));
        }
    }

    /**
     * Window control that this view delegates to its container.
     */
    public interface Host {
        void setLayoutParams(WindowManager.LayoutParams params);

        WindowManager.LayoutParams getLayoutParams();

        void setFullscreen(boolean fullscreen);

        void finish();
    }
}
