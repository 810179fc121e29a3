/*
 * Full-screen video page for an original post. It is fed by a VideoListParam taken from the
 * launching intent and is driven by a VideoPresenter, which calls back into this activity for the
 * video list and for closing. initView creates the presenter, then a posted task selects the
 * current video, starts playback, announces the opening on the bus, and runs either an enter
 * transition or a direct show. Resume, pause and key events are forwarded to the presenter.
 * Closing goes through finish, which picks an exit animation based on the current video holder's
 * on-screen rect.
 */
package com.weltatix.jike.business.video.ui;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.video.domain.VideoListParam;
import com.weltatix.jike.business.video.event.VideoCloseEvent;
import com.weltatix.jike.business.video.event.VideoOpenEvent;
import com.weltatix.jike.business.video.helper.VideoConfig;
import com.weltatix.jike.business.video.helper.VideoManager;
import com.weltatix.jike.business.video.ui.transition.TransitionOptions;
import com.weltatix.jike.business.video.ui.transition.TransitionSupport;
import com.weltatix.jike.data.neo.base.media.MediaItem;
import com.weltatix.jike.global.bus.BusManager;
import com.weltatix.jike.lib.framework.ActivityStack;
import com.weltatix.jike.lib.util.ContextUtil;
import com.weltatix.jike.lib.util.RectUtil;
import com.weltatix.jike.ui.activity.JActivity;

import org.greenrobot.eventbus.Subscribe;

import java.util.List;

/**
 * 原创动态视频页面
 */
public class OriginalPostVideoActivity extends JActivity implements VideoPresenter.VideoPresenterCallback {

    @BindView(R.id.lay_container)
    ViewGroup layContainer;

    VideoListParam param;
    VideoPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering on the bus lets onEvent receive VideoCloseEvent; onDestroy unregisters
        // again.
        BusManager.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusManager.unregister(this);
    }

    @Override
    public boolean parseIntent(Intent intent) {
        // Returns false when the extra is missing; the other methods read param without a null
        // check, so they assume it is set.
        param = intent.getParcelableExtra("video_list_param");
        return param != null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        presenter = new VideoPresenter(layContainer, this);
        // 有起始位置和比例时用进入动画展示，否则直接展示
        postDelayed(() -> {
            presenter.setCurrent(param.getCurrent());
            presenter.updatePlayState(true, false);
            BusManager.post(new VideoOpenEvent());
            if (TransitionSupport.isEnabled()) {
                float ratio = param.ratio;
                Rect rect = param.rect;
                // The enter transition needs both a positive ratio and a source rect; for example,
                // a ratio of 0 or a null rect falls through to showDirectly.
                if (ratio > 0.0F && rect != null) {
                    presenter.enterTransition(new TransitionOptions.Builder().ratio(ratio)
                            .rect(rect, VideoConfig.DEFAULT_MODE).flags(true, false), 0);
                    // Returning here prevents showDirectly from also running after the enter
                    // transition has started.
                    return;
                }
            }
            presenter.showDirectly();
        }, 0L);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pause is skipped once the activity is finishing.
        if (!isFinishing()) {
            presenter.pause();
        }

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The presenter handles the key first; only keys it does not consume reach the default
        // dispatch.
        return presenter.handleKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    public void onSizeChanged(int width, int height) {

    }

    @Override
    public List<? extends MediaItem> getVideoList() {
        return param.getVideos();
    }

    @Override
    public boolean isLoadingMore() {
        return false;
    }

    @Override
    public void onShown() {
    }

    @Subscribe
    public void onEvent(VideoCloseEvent event) {
        // A VideoCloseEvent on the bus closes this page by calling exitWithAnim with 0.
        exitWithAnim(0);
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public void finish() {
        // When the presenter intercepts the finish, nothing else runs and the activity stays open.
        if (presenter.interceptFinish()) {
            return;
        }

        // If finishing has already begun, a repeat call just finishes with animation 0 and does
        // not start another exit transition.
        if (isFinishing()) {
            finishWithAnim(0);
            return;
        }

        VideoViewHolder videoView = VideoManager.getInstance().getCurrentHolder();
        // With no current holder, or a holder whose activity is not the top activity, there is no
        // view to animate back to, so it uses the fade-zoom exit instead.
        if (videoView == null || ContextUtil.getActivity(videoView.getItemView().getContext()) != ActivityStack.getInstance().getTopActivity()) {
            presenter.onExit();
            finishWithAnim(R.anim.fade_zoom_out);
            return;
        }

        Rect curRect = videoView.getCurRect();
        // An invalid current rect also falls back to the fade-zoom exit.
        if (!RectUtil.isValid(curRect)) {
            presenter.onExit();
            finishWithAnim(R.anim.fade_zoom_out);
            return;
        }

        // Otherwise the exit transition animates to the holder's current rect, and onExit and the
        // final finish run only in the transition's end callback.
        presenter.exitTransition(new TransitionOptions.Builder().onEnd(() -> {
            presenter.onExit();
            finishWithAnim(0);
        }), curRect);
    }

}
