/*
 * Recommended topic that carries a reason. Its analytics id is jid(), which is the inherited topic
 * id.
 */
package com.weltatix.jike.data.topic;

import com.weltatix.jike.data.analytics.AnalyticsParam;
import com.weltatix.jike.data.base.SubtitleProvider;

/**
 * recommend topic dto
 */

public class RecommendTopicDto extends TopicDto implements SubtitleProvider {

    public String recommendReason;
    public transient boolean tracked;

    @Override
    public String saId() {
        return jid();
    }

    /**
     * Wraps recommendReason in a new AnalyticsParam on every call.
     */
    @Override
    public Object getSubtitleObj() {
        return new AnalyticsParam(recommendReason);
    }


}
