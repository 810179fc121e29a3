/*
 * Plays one video full-screen on a SurfaceView. The URL comes from a parcelled VideoBean or, when
 * that has none, is resolved from a share link through VideoApi. The activity is both the surface
 * callback and the player listener. It hands the surface to the player when created and clears it
 * when destroyed. Player state changes drive the status indicator, and the reported video size
 * sets the frame's aspect ratio and the orientation switch. Playback is prepared in each onResume
 * and paused in onPause; the player and controller are released in onDestroy.
 */
package com.weltatix.jike.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import app.util.AndroidUtil;
import app.util.StatusBarUtils;
import butterknife.BindView;

import com.google.android.exoplayer.AspectRatioFrameLayout;
import com.weltatix.jike.R;
import com.weltatix.jike.business.video.VideoPlayer;
import com.weltatix.jike.business.video.VideoPlayerImpl;
import com.weltatix.jike.business.video.player.VideoPlayerListener;
import com.weltatix.jike.business.video.player.VideoPlayerState;
import com.weltatix.jike.lib.helper.EmptySubscriber;
import com.weltatix.jike.lib.helper.ToastUtils;
import com.weltatix.jike.lib.util.RxTransformers;
import com.weltatix.jike.model.api.VideoApi;
import com.weltatix.jike.model.bean.VideoBean;
import com.weltatix.jike.model.bean.VideoUrlBean;
import com.weltatix.jike.ui.activity.base.JikeActivity;
import com.weltatix.jike.view.widget.VideoController;
import com.weltatix.jike.view.widget.VideoStatusIndicator;

public class VideoActivity extends JikeActivity implements SurfaceHolder.Callback, VideoPlayerListener {

    @BindView
    SurfaceView mSurfaceView;
    @BindView
    AspectRatioFrameLayout mVideoFrame;
    @BindView
    VideoController mVideoController;
    @BindView
    VideoStatusIndicator mStatusIndicator;
    @BindView
    View mRootView;

    /**
     * Created once in onCreate and released in onDestroy. Every lifecycle and surface callback
     * below talks to this instance.
     */
    private VideoPlayer videoPlayer;
    //能打开这个视频的分享链接 如果videoBean的VideoUrl不存在
    // 可以通过这个去获取真实地址
    private String videoLinkUrl;
    /**
     * May be null. In that case videoLinkUrl must be non-empty, or onResume finishes the activity.
     */
    private VideoBean videoBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts in portrait. toggleOrientation reads the requested orientation back to decide
        // which way to switch.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtils.setTransparentStatusBar(this);

        videoLinkUrl = getIntent().getStringExtra("videoLinkUrl");
        videoBean = getIntent().getParcelableExtra("videoData");
        mRootView.setOnTouchListener(this::onRootTouch);

        // The surface reaches the player from two places, here through surfaceCreated and again in
        // playVideo, so the order of surface creation and URL loading does not matter.
        mSurfaceView.getHolder().addCallback(this);

        videoPlayer = new VideoPlayerImpl(this);

        //处理 VideoController 的回调
        mVideoController.closeClicks()
                .doOnNext(this::onFloatingPermissionDenied)
                .subscribe(new EmptySubscriber<>());

        // The filter lets a click through only when overlay permission is missing, so then a tip
        // is shown. With the permission granted, this chain does nothing.
        mVideoController.openSmallClicks().filter(v -> !Settings.canDrawOverlays(this))
                .doOnNext(VideoActivity::showFloatingPermissionTip)
                .subscribe(new EmptySubscriber<>());

        mVideoController.switchOrientationClicks()
                .doOnNext(this::toggleOrientation)
                .subscribe(new EmptySubscriber<>());

        // Kept hidden until onVideoSizeChanged reports a video wider than it is tall.
        mVideoController.setSwitchOrientationVisible(false);
    }

    private boolean onRootTouch(View view, MotionEvent event) {
        // Only ACTION_DOWN toggles the controller. Both branches return false, so the touch is
        // never consumed here.
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }

        toggleControllerVisibility();
        return false;
    }

    private void toggleControllerVisibility() {
        if (mVideoController.isShowing()) {
            mVideoController.hide(false);
        } else {
            mVideoController.show();
        }
    }

    /**
     * Bound to the controller's close clicks; any emission ends the activity.
     */
    final void onFloatingPermissionDenied(Void v) {
        finish();
    }

    static void showFloatingPermissionTip(Void aVoid) {
        ToastUtils.show("请打开悬浮窗权限");
    }

    private void toggleOrientation(Void v) {
        toggleOrientation();
    }

    private void toggleOrientation() {
        // Example: while portrait is requested, the icon gets false, landscape is requested and
        // the system UI is hidden. From any other requested orientation it returns to portrait and
        // shows the system UI again.
        boolean portrait = getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        mVideoController.setSwitchOrientationIcon(!portrait);
        setRequestedOrientation(portrait ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (portrait) {
            AndroidUtil.hideSystemUi(getWindow().getDecorView());
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so prepare is called again each time the activity comes back to
        // the front. In the link case, the URL is also fetched again.
        String videoUrl = videoBean != null ? videoBean.getVideoUrl() : null;
        // Order of preference: a non-empty URL in the bean, then the share link. With neither, the
        // activity finishes.
        if (videoBean != null && !TextUtils.isEmpty(videoUrl)) {
            playVideo(videoUrl);
        } else if (TextUtils.isEmpty(videoLinkUrl)) {
            finish();
        } else {
            // An empty resolved URL and a failed request both end in indicator state 4; only a
            // non-empty URL starts playback.
            VideoApi.fetchVideoUrl(videoLinkUrl)
                    .compose(RxTransformers.applyWithContext(this))
                    .map(VideoUrlBean::getUrl)
                    .doOnNext(this::onVideoUrlLoaded)
                    .doOnError(this::onVideoLoadError)
                    .subscribe(new EmptySubscriber<>());
        }
    }

    private void onVideoUrlLoaded(String url) {
        if (TextUtils.isEmpty(url)) {
            mStatusIndicator.setState(4);
        } else {
            playVideo(url);
        }
    }

    private void onVideoLoadError(Throwable throwable) {
        mStatusIndicator.setState(4);
    }

    private void playVideo(String videoUrl) {
        // The ready listener is set before prepare so it is in place when the player reports
        // ready. It then gives the controller the player control and enables it.
        videoPlayer.setOnReadyListener(this::bindMediaPlayer);
        videoPlayer.prepare(videoUrl, this);
        videoPlayer.setSurface(mSurfaceView.getHolder().getSurface());
    }

    private void bindMediaPlayer(VideoPlayerState videoPlayerState) {
        mVideoController.setMediaPlayer(videoPlayerState.getPlayerControl());
        mVideoController.setEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses instead of releasing, so the same player is reused on the next onResume. State 3
        // is shown only when the activity is not finishing.
        videoPlayer.setPlayWhenReady(false);
        if (!isFinishing()) {
            mStatusIndicator.setState(3);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Release happens only here, after super.onDestroy. onPause merely stops playback.
        videoPlayer.release();
        mVideoController.release();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        videoPlayer.setSurface(holder.getSurface());
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clears the player's surface so it stops drawing to one that no longer exists.
        // surfaceCreated supplies a new one later.
        videoPlayer.clearSurface();
    }

    @Override
    public void onStateChanged(boolean playWhenReady, int playbackState) {
        // Only the playback state reaches the indicator; playWhenReady is ignored.
        mStatusIndicator.onPlayerStateChanged(playbackState);
    }

    @Override
    public void onError(Exception e) {
        mStatusIndicator.setState(2);
    }

    @Override
    public void onVideoSizeChanged(int w, int h, int unAppliedRotationDegrees, float pixelWidthHeightRatio) {
        // A reported size clears whatever state the indicator shows and brings up the controller.
        mStatusIndicator.clearState();
        mVideoController.show();
        // Ratio is width times the pixel ratio over height, with height 0 mapped to 1. Example:
        // 1280x720 with pixel ratio 1.0 gives about 1.78.
        mVideoFrame.setAspectRatio(h == 0 ? 1 : (w * pixelWidthHeightRatio) / h);

        // Strictly wider than tall: a square video (w equal to h) keeps the switch hidden.
        mVideoController.setSwitchOrientationVisible(w > h);
    }
}
