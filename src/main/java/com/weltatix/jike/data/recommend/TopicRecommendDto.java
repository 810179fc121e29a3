/*
 * A block of recommended topics with a paging key and a strategy, tracked for analytics as one
 * unit. It passes its page name to each topic and can be disabled for tracking.
 */
package com.weltatix.jike.data.recommend;

import com.weltatix.jike.data.analytics.SaTrackable;
import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.data.topic.RecommendTopicDto;

import java.util.ArrayList;
import java.util.List;

public class TopicRecommendDto extends BaseDto implements SaTrackable {
    public List<RecommendTopicDto> topics = new ArrayList<>();
    /**
     * Kept as Object, so its shape is whatever the response carried.
     */
    public Object loadMoreKey;
    public String strategy;

    public transient boolean startScrollTracked;
    public transient boolean scrollLastTracked;
    public transient boolean tracked;


    private transient boolean disabledSa;
    private transient String pageName;

    @Override
    public String jid() {
        return super.jid();
    }

    @Override
    public String saId() {
        // Has no analytics id of its own, unlike the single headline recommendation.
        return null;
    }

    @Override
    public void disable() {
        disabledSa = true;
    }

    @Override
    public boolean isEnabled() {
        // Enabled until disable is called; no method clears the flag.
        return !disabledSa;
    }

    @Override
    public void setPageName(String newName) {
        this.pageName = newName;
        // Only topics present at call time receive the name.
        for (RecommendTopicDto topic : topics) {
            topic.setPageName(newName);
        }
    }

    @Override
    public String pageName() {
        return pageName;
    }
}
