/*
 * A topic that also carries a recommendation reason and returns it as its subtitle, plus a
 * transient tracked flag kept out of serialized form.
 */
package com.weltatix.jike.data.neo.server.meta.recommend.item;

import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.client.ability.Subtitled;
import com.weltatix.jike.data.neo.server.meta.topic.Topic;

/**
 * 推荐话题
 */

@Keep
public class RecommendTopic extends Topic implements Subtitled {

    public transient boolean tracked;

    public String recommendReason;

    @Override
    public String subtitle() {
        return recommendReason;
    }
}
