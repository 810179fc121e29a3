package com.weltatix.jike.data.player;

import com.weltatix.jike.data.message.VideoBean;

/**
 * An item that holds a video the player can play, named by media type and id, beside its text
 * content that shows collapsed or expanded (getState()).
 */
public interface PlayableItem {
    String getMediaType();

    String getMediaId();

    VideoBean getVideo();

    int getState();

    String getCollapsibleContent();

    void setState(int state);
}
