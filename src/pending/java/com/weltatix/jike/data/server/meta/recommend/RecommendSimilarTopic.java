/*
 * Holds a list of similar topics for a recommendation, plus transient view and tracking flags.
 */
package com.weltatix.jike.data.server.meta.recommend;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.client.TrackableItem;
import com.weltatix.jike.library.data.server.meta.topic.SimilarTopic;

import java.util.ArrayList;
import java.util.List;

@Keep
public class RecommendSimilarTopic extends TrackableItem {

    public String id;

    public boolean expanded;

    public List<SimilarTopic> similarTopicList = new ArrayList<>();

    /**
     * These flags are transient, so Gson and Java serialization both skip them.
     */
    public transient boolean showCloseView = true;

    public transient boolean tracked;
    public transient boolean startScrollTracked;
    public transient boolean scrollLastTracked;

    @Override
    public void setPageName(String pageName, String referrer) {
        super.setPageName(pageName, referrer);
        for (SimilarTopic similarTopic: similarTopicList) {
            similarTopic.setPageName(pageName, referrer);
        }
    }
}
