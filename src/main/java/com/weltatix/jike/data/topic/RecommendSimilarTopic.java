/*
 * Client-side item that holds an id, a list of SimilarTopic entries, tracking and view flags, and
 * an expanded state. Setting the page name also passes the same name and id down to every topic in
 * the list.
 */
package com.weltatix.jike.data.topic;

import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.client.ClientData;
import com.weltatix.jike.data.neo.server.meta.topic.SimilarTopic;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐相似话题
 */

@Keep
public class RecommendSimilarTopic extends ClientData {
    public String id;
    public List<SimilarTopic> similarTopicList = new ArrayList<>();
    /**
     * These flags are transient, so Java serialization skips them, while expanded is not transient
     * and is kept.
     */
    public transient boolean tracked;
    public transient boolean scrollLastTracked;
    public transient boolean startScrollTracked;
    public transient boolean showCloseView = true;
    public boolean expanded;

    @Override
    public void setPageName(String pageName, String pageId) {
        super.setPageName(pageName, pageId);
        for (SimilarTopic similarTopic : similarTopicList) {
            similarTopic.setPageName(pageName, pageId);
        }
    }

}
