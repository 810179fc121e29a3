package com.weltatix.jike.data.neo.client.ability;

import com.weltatix.jike.library.data.server.meta.Video;

/**
 * An item that holds a video.
 */
public interface MediaHost {
    Video getVideo();
}
