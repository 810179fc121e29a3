/*
 * World cup settings with an enable flag and a topic to select; the no-argument constructor leaves
 * them false and null.
 */
package com.weltatix.jike.data.server.meta.configs;

import android.support.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.topic.Topic;

@Keep
public class WorldCupConfig {
    public boolean enable;
    public Topic topicSelection;

    public WorldCupConfig() {
    }

    public WorldCupConfig(boolean enable, Topic topicSelection) {
        this.enable = enable;
        this.topicSelection = topicSelection;
    }
}
