/*
 * Card that holds a list of similar topics, an expanded state and transient flags for tracking
 * events. It implements the tracking interface with its own page name and disable switch. The
 * transient flags are kept out of serialization.
 */
package com.weltatix.jike.data.topic;

import com.weltatix.jike.data.analytics.SaTrackable;
import com.weltatix.jike.data.base.BaseDto;

import java.util.ArrayList;
import java.util.List;

/**
 * A special holder which contain a similar topic list
 */

public class RecommendSimilarTopicDto extends BaseDto implements SaTrackable {

    public transient boolean showCloseView = true;//是否展示卡片消失按钮
    public String id;
    /**
     * Starts empty rather than null, so callers can iterate over it without a null check.
     */
    public List<SimilarTopicDto> similarTopicList = new ArrayList<>();
    public boolean expanded;
    public transient boolean tracked;
    public transient boolean startScrollTracked;//准备开始滑动卡片 埋点flag
    public transient boolean scrollLastTracked;//滑动到最后一页 埋点flag
    /**
     * Flipped by disable(), and isEnabled() returns its negation.
     */
    private transient boolean disabledSa;
    private transient String pageName;

    @Override
    public String jid() {
        return super.jid();
    }

    @Override
    public String saId() {
        return null;
    }

    @Override
    public void disable() {
        this.disabledSa = true;

    }

    @Override
    public boolean isEnabled() {
        return !disabledSa;
    }

    @Override
    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public String pageName() {
        return pageName;
    }
}
