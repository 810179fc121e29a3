/*
 * Hosts FullVideoPlayLayout in a portrait-locked, immersive window, passing itself as host so the
 * layout can read the video list parameter and the window attributes. Playback starts with the
 * parsed list on every resume and pauses through VideoEventManager on pause. Finishing goes
 * through the layout's exit callback, which either closes the activity or resets the layout, while
 * any VideoEvent on the bus closes it directly.
 */
package com.weltatix.jike.business.video.ui;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.video.event.VideoEvent;
import com.weltatix.jike.business.video.manager.VideoEventManager;
import com.weltatix.jike.business.video.model.VideoListParam;
import com.weltatix.jike.business.video.ui.widget.FullVideoPlayLayout;
import com.weltatix.jike.global.EventBus;
import com.weltatix.jike.lib.util.ImmersiveUtils;
import com.weltatix.jike.ui.activity.JActivity;

import org.greenrobot.eventbus.Subscribe;

/**
 * 视频播放页面
 */
public class VideoActivity extends JActivity implements FullVideoPlayLayout.Host {
    @BindView
    FullVideoPlayLayout mPlayLayout;
    private VideoListParam videoList;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_video_player;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so onEvent receives VideoEvent posts only
        // while the activity exists.
        EventBus.register(this);
        ImmersiveUtils.apply(getWindow().getDecorView());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mPlayLayout.setHost(this);
    }

    @Override
    public boolean parseVideoList(Intent intent) {
        // False means the intent carries no video_list_param extra.
        videoList = intent.getParcelableExtra("video_list_param");
        return videoList != null;
    }

    @Override
    public void onFullscreenChanged(boolean fullscreen) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.unregister(this);
    }

    @Override
    public WindowManager.LayoutParams getWindowParams() {
        return getWindow().getAttributes();
    }

    @Override
    public void setWindowParams(WindowManager.LayoutParams params) {
        getWindow().setAttributes(params);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPlayLayout.play(videoList);
    }

    @Override
    protected void onPause() {
        super.onPause();
        VideoEventManager.getInstance().pause(mPlayLayout);
    }

    @Override
    public void finish() {
        // finish does not close at once: doFinish(0) runs only when the layout reports true;
        // otherwise the layout is reset and the activity stays open.
        mPlayLayout.exit(shouldFinish -> {
            if (shouldFinish) {
                doFinish(0);
            } else {
                mPlayLayout.reset();
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The layout gets the first chance at each key; super only sees keys the layout does not
        // consume.
        return mPlayLayout.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Subscribe
    public void onEvent(VideoEvent event) {
        doFinish(0);
    }
}
