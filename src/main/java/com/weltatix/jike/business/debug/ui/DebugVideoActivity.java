package com.weltatix.jike.business.debug.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;

import com.weltatix.jike.R;
import app.util.AppPaths;
import json.GsonHelper;
import com.weltatix.jike.ui.activity.JActivity;
import ratio.AspectRatioUtils;
import com.weltatix.jike.video.ui.widget.VideoPlayLayout;
import com.weltatix.jike.video.ui.widget.VideoStatusIndicator;
import app.mp4.Listener;
import app.mp4.VideoPlayer;
import app.video2.VideoUrl;

import com.weltatix.jike.bu.media.domain.MediaProcessionResponse;

/**
 * Debug screen that parses a pasted response, plays its url with the response's headers and
 * resizes the player to the video.
 */
public class DebugVideoActivity extends JActivity implements Listener {

    @BindView(R.id.lay_video)
    VideoPlayLayout mLayVideo;
    @BindView(R.id.video_status_indicator)
    VideoStatusIndicator mVideoStatusIndicator;
    @BindView(R.id.et_response)
    EditText mEtResponse;
    @BindView(R.id.btn_start)
    View mBtnStart;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_debug_video;
    }

    @Override
    public void onCreateWithLayout(Bundle savedInstanceState) {

        super.onCreateWithLayout(savedInstanceState);
        // One player is created per onCreateWithLayout call and reused by every Start tap.
        VideoPlayer videoPlayer = new VideoPlayer(this);
        mVideoStatusIndicator.updateStatus(1);

        mBtnStart.setOnClickListener(v -> {
            String content = mEtResponse.getText().toString();
            // Empty input, a null parse result or a missing url all leave the player untouched.
            if (TextUtils.isEmpty(content)) {
                return;
            }

            MediaProcessionResponse ret = GsonHelper.fromJson2(content, MediaProcessionResponse.class);
            if (ret == null || TextUtils.isEmpty(ret.url)) {
                return;
            }

            mVideoStatusIndicator.reset();
            videoPlayer.play(new VideoUrl(ret.url, ret.headerMap, AppPaths.videoCacheDir()), this);
            videoPlayer.setVideoView(mLayVideo.getTextureView());
        });
    }

    /**
     * Progress updates are not used on this screen.
     */
    @Override
    public void onVideoFrameRendered(Object token, long currentPosition) {
    }

    @Override
    public void onDroppedFrames(int playbackState) {
        mVideoStatusIndicator.onPlayerStateChanged(playbackState);
    }

    @Override
    public void onError(Exception e) {
        mVideoStatusIndicator.updateStatus(3);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {
        int[] wh = new int[2];
        // The ratio is width over height, e.g. 1920x1080 gives about 1.78, fitted inside the
        // indicator's current size. A height of 0 makes the ratio infinite or NaN.
        AspectRatioUtils.fitCenter(new int[]{mVideoStatusIndicator.getWidth(), mVideoStatusIndicator.getHeight()}, wh, (float) width / (float) height);
        ViewGroup.LayoutParams lp = mLayVideo.getLayoutParams();
        lp.width = wh[0];
        lp.height = wh[1];
        mLayVideo.requestLayout();


        // The indicator is hidden only once the video size is known and the layout has been
        // resized.
        mVideoStatusIndicator.dismissStatus();
    }
}
