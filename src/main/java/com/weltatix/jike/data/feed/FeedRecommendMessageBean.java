/*
 * Feed entry wrapping a RecommendMessageBean, held in item and returned by entity().
 */
package com.weltatix.jike.data.feed;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;
import com.weltatix.jike.data.message.RecommendMessageBean;

@JsonType
public class FeedRecommendMessageBean extends FeedBean {
    public RecommendMessageBean item;

    @Override
    public JBean entity() {
        return item;
    }

    /**
     * True only for a FeedRecommendMessageBean with a non-null RecommendMessageBean item; a null
     * item fails the instanceof test.
     */
    public static boolean isRecommendMessageBean(FeedBean feedBean) {
        return feedBean instanceof FeedRecommendMessageBean && feedBean.entity() instanceof RecommendMessageBean;
    }
}
