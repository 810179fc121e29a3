/*
 * Debug screen that plays a video described by JSON typed into a text field. initViews binds the
 * views and wires the start button to playVideo, which parses the text and hands the resulting
 * URL, headers and cache directory to a VideoPlayer created in initViews. The activity is also the
 * player's listener: the size callback resizes the video layout from the indicator's bounds, and
 * errors update the status indicator.
 */
package com.weltatix.jike.business.debug.ui.video;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.weltatix.jike.R;
import com.weltatix.jike.bu.media.domain.MediaProcessionResponse;
import app.util.AppPaths;
import json.GsonHelper;
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgGenericActivity;
import ratio.AspectRatioUtils;
import com.weltatix.jike.video.ui.widget.VideoPlayLayout;
import com.weltatix.jike.video.ui.widget.VideoStatusIndicator;
import app.mp4.Listener;
import app.mp4.VideoPlayer;
import app.video2.VideoUrl;

public class DebugVideoActivity extends RgGenericActivity implements Listener {


    @BindView(R.id.lay_video)
    VideoPlayLayout mLayVideo;
    @BindView(R.id.video_status_indicator)
    VideoStatusIndicator mVideoStatusIndicator;
    @BindView(R.id.et_response)
    EditText mEtResponse;
    @BindView(R.id.btn_start)
    View mBtnStart;

    @Override
    public void initViews() {
        super.initViews();
        // The built base binds no views.
        ButterKnife.bind(this);

        // The click lambda captures this one player, so repeated taps reuse the same instance.
        VideoPlayer videoPlayer = new VideoPlayer(this);

        mVideoStatusIndicator.updateStatus(1);
        mBtnStart.setOnClickListener(view -> this.playVideo(videoPlayer, view));
    }


    private void playVideo(VideoPlayer videoPlayer, View v) {
        String response = mEtResponse.getText().toString();

        // Empty text, a parse that returns null, or a response without a url all return early, so
        // the indicator is not reset and nothing new is played.
        if (TextUtils.isEmpty(response)) {
            return;
        }

        MediaProcessionResponse parseResponse = GsonHelper.fromJson2(response, MediaProcessionResponse.class);

        if (parseResponse == null || TextUtils.isEmpty(parseResponse.url)) {
            return;
        }

        mVideoStatusIndicator.reset();

        videoPlayer.play(new VideoUrl(parseResponse.url, parseResponse.headerMap, AppPaths.videoCacheDir()), this);
        videoPlayer.setVideoView(mLayVideo.getTextureView());

    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_debug_video;
    }


    @Override
    public void onVideoFrameRendered(Object data, long startTime) {

    }

    @Override
    public void onDroppedFrames(int state) {
        mVideoStatusIndicator.onPlayerStateChanged(state);

    }

    @Override
    public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {
        int[] result = new int[2];
        // The indicator's current width and height and the video's width/height ratio go to
        // fitCenter, whose two-element output then sizes the video layout before the status is
        // dismissed.
        AspectRatioUtils.fitCenter(new int[]{mVideoStatusIndicator.getWidth(), mVideoStatusIndicator.getHeight()}, result, (float) width / height);
        ViewGroup.LayoutParams videoLayoutParams = mLayVideo.getLayoutParams();
        videoLayoutParams.width = result[0];
        videoLayoutParams.height = result[1];
        mLayVideo.requestLayout();
        mVideoStatusIndicator.dismissStatus();
    }

    @Override
    public void onError(Exception e) {
        mVideoStatusIndicator.updateStatus(3);
    }

}
