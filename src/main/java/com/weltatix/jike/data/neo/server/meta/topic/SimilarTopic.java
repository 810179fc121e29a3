/*
 * A topic whose subtitle is its own content text, plus a transient tracked flag.
 */
package com.weltatix.jike.data.neo.server.meta.topic;

import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.client.ability.Subtitled;

/**
 * 相似话题
 */
@Keep
public class SimilarTopic extends Topic implements Subtitled {

    public transient boolean tracked;

    @Override
    public String subtitle() {
        return content;
    }
}
