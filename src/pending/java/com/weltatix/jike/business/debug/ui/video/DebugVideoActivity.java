package com.weltatix.jike.business.debug.ui.video;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.media.domain.MediaProcessionParser;
import com.weltatix.jike.business.media.domain.MediaProcessionResponse;
import com.weltatix.jike.core.util.FileUtil;
import com.weltatix.jike.ui.activity.RgGenericActivity;
import com.weltatix.jike.video.ui.util.VideoLayoutUtil;
import com.weltatix.jike.video.ui.widget.VideoPlayLayout;
import com.weltatix.jike.video.ui.widget.VideoStatusIndicator;
import com.weltatix.jike.videoplayer.VideoPlayer2;
import com.weltatix.jike.videoplayer.VideoPlayerCallback;
import com.weltatix.jike.videoplayer.VideoPlayerImpl;
import com.weltatix.jike.videoplayer.model.VideoSource;

public class DebugVideoActivity extends RgGenericActivity implements VideoPlayerCallback {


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

        // One player is created per initViews call and captured by the click lambda, so every
        // Start tap reuses that same player.
        VideoPlayer2 videoPlayer = new VideoPlayerImpl(this);

        mVideoStatusIndicator.showStatus(1);
        mBtnStart.setOnClickListener(view -> this.playVideo(videoPlayer, view));
    }


    /**
     * Does nothing when the text box is empty, the parse result is null, or the result has no url.
     * Otherwise it shows loading, starts playback and then attaches the display view.
     */
    private void playVideo(VideoPlayer2 videoPlayer, View v) {
        String response = mEtResponse.getText().toString();

        if (TextUtils.isEmpty(response)) {
            return;
        }

        MediaProcessionResponse parseResponse = MediaProcessionParser.parse(response);

        if (parseResponse == null || TextUtils.isEmpty(parseResponse.url)) {
            return;
        }

        mVideoStatusIndicator.showLoading();

        videoPlayer.play(new VideoSource(parseResponse.url, parseResponse.headerMap, FileUtil.getCacheDir()), this);
        videoPlayer.setDisplay(mLayVideo.getDisplayView());

    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_debug_video;
    }


    @Override
    public void onRenderStart(Object data, long startTime) {

    }

    @Override
    public void onStateChanged(int state) {
        mVideoStatusIndicator.updateState(state);

    }

    @Override
    public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {
        int[] result = new int[2];
        // The box to fit into is the status indicator's current size, and the result sizes
        // mLayVideo. The ratio uses float division: 1920x1080 gives about 1.778, and height 0
        // gives Infinity, or NaN when width is also 0.
        VideoLayoutUtil.fitSize(new int[]{mVideoStatusIndicator.getWidth(), mVideoStatusIndicator.getHeight()}, result, (float) width / height);
        ViewGroup.LayoutParams videoLayoutParams = mLayVideo.getLayoutParams();
        videoLayoutParams.width = result[0];
        videoLayoutParams.height = result[1];
        mLayVideo.requestLayout();
        mVideoStatusIndicator.onVideoReady();
    }

    @Override
    public void onError(Exception e) {
        mVideoStatusIndicator.showStatus(3);
    }

}
