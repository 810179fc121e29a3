/*
 * Row holder that reaches the activity through its adapter. When the row's video starts playing,
 * its message becomes the current one in videoParam. The first bind at the initial position
 * prepares the video and starts the enter transition.
 */
package com.weltatix.jike.business.video.ui;

import android.view.View;

import com.weltatix.jike.data.message.MessageDto;
import com.weltatix.jike.lib.framework.ViewHolderHost;

class VideoListItemViewHolder extends VideoListMessageViewHolder {

    final VideoListAdapter adapter;

    VideoListItemViewHolder(VideoListAdapter adapter,
                            View itemView,
                            ViewHolderHost host) {
        super(itemView, host);
        this.adapter = adapter;
    }

    @Override
    public void initViews() {
        super.initViews();
        layVideo.setOnPlayListener(() -> {
            if (hasData()) {
                adapter.activity.videoParam.setCurrent(getData());
            }
        });
    }

    @Override
    public void bind(MessageDto messageDto, int position) {
        super.bind(messageDto, position);
        // hasPlayedInitial is set before the transition starts, so rebinding that position after
        // recycling or a refresh does not start it again.
        if (position == adapter.activity.getInitialPosition() && !adapter.activity.hasPlayedInitial) {
            adapter.activity.hasPlayedInitial = true;
            prepareVideo(messageDto);
            adapter.activity.startVideoTransition(this);
        }
    }
}
