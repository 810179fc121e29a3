/*
 * Plays a video described by a pasted response so a tester can check playback and sizing. Tapping
 * start parses the text into a URL and headers, resets the status indicator, and starts the player
 * with this activity as listener. Playback state changes and errors then drive the indicator, and
 * each size report resizes the video layout to fit the indicator's area.
 */
package com.weltatix.jike.business.debug.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;

import com.weltatix.jike.R;
import com.weltatix.jike.business.media.domain.MediaProcessionParser;
import com.weltatix.jike.core.util.FileUtils;
import com.weltatix.jike.ui.activity.JActivity;
import com.weltatix.jike.video.ui.util.VideoSizeUtils;
import com.weltatix.jike.video.ui.widget.VideoPlayLayout;
import com.weltatix.jike.video.ui.widget.VideoStatusIndicator;
import com.weltatix.jike.videoplayer.DefaultVideoPlayer;
import com.weltatix.jike.videoplayer.VideoPlayer;
import com.weltatix.jike.videoplayer.VideoPlayerListener;
import com.weltatix.jike.videoplayer.source.VideoSource;

import com.weltatix.jike.business.media.domain.MediaProcessionResponse;

public class DebugVideoActivity extends JActivity implements VideoPlayerListener {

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
    public void initViews(Bundle savedInstanceState) {

        super.initViews(savedInstanceState);
        // One player is made per initViews call and captured by the click handler, so repeated
        // taps reuse it for each new source.
        VideoPlayer videoPlayer = new DefaultVideoPlayer(this);
        mVideoStatusIndicator.setStatus(1);

        mBtnStart.setOnClickListener(v -> {
            String content = mEtResponse.getText().toString();
            // Empty text, a failed parse or a result without a URL all end the tap without
            // touching the player.
            if (TextUtils.isEmpty(content)) {
                return;
            }

            MediaProcessionResponse ret = MediaProcessionParser.parse(content);
            if (ret == null || TextUtils.isEmpty(ret.url)) {
                return;
            }

            mVideoStatusIndicator.reset();
            videoPlayer.play(new VideoSource(ret.url, ret.headerMap, FileUtils.getCacheDir()), this);
            videoPlayer.setDisplay(mLayVideo.getPlayerView());
        });
    }

    @Override
    public void onPlaybackProgress(Object token, long currentPosition) {
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        mVideoStatusIndicator.showState(playbackState);
    }

    @Override
    public void onPlaybackError(Exception e) {
        mVideoStatusIndicator.setStatus(3);
    }

    @Override
    public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {
        int[] wh = new int[2];
        // The aspect ratio comes from the reported size; for example, 1920 by 1080 gives about
        // 1.78. The target box is the indicator's current width and height, and calculateSize
        // writes the fitted size into wh.
        VideoSizeUtils.calculateSize(new int[]{mVideoStatusIndicator.getWidth(), mVideoStatusIndicator.getHeight()}, wh, (float) width / (float) height);
        ViewGroup.LayoutParams lp = mLayVideo.getLayoutParams();
        lp.width = wh[0];
        lp.height = wh[1];
        mLayVideo.requestLayout();


        mVideoStatusIndicator.hide();
    }
}
