package com.weltatix.jike.business.video.player;

import app.media.VideoUtils;
import com.weltatix.jike.data.neo.server.meta.type.message.Message;

/**
 * The older video player's holder as the share helper asks it, written from its caller: whether a
 * message's video plays by itself, which the built video code decides (VideoUtils.shouldAutoPlay).
 */
public final class VideoPlayerHolder {
    private static final VideoPlayerHolder INSTANCE = new VideoPlayerHolder();

    private VideoPlayerHolder() {
    }

    public static VideoPlayerHolder getInstance() {
        return INSTANCE;
    }

    public boolean isAutoPlay(Message message) {
        return message.getVideo() != null && VideoUtils.INSTANCE.shouldAutoPlay();
    }
}
