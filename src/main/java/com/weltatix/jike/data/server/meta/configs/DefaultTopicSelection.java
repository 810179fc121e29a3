/*
 * Config holder that names the topic preselected for the world cup tab.
 */
package com.weltatix.jike.data.server.meta.configs;

import android.support.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.topic.Topic;

@Keep
public class DefaultTopicSelection {

    public Topic worldCupTab;
}
