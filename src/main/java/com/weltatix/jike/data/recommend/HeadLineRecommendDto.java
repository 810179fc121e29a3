/*
 * Container of headline recommendations that can be tracked for analytics. It stores a page name
 * and pushes it down to each recommendation it holds. It always reports itself as enabled, and
 * disabling it has no effect.
 */
package com.weltatix.jike.data.recommend;

import com.weltatix.jike.data.analytics.SaTrackable;
import com.weltatix.jike.data.base.BaseDto;

import java.util.ArrayList;
import java.util.List;

public class HeadLineRecommendDto extends BaseDto implements SaTrackable {
    public List<HeadLineRecommendSingleDto> recommendations = new ArrayList<>();

    /**
     * Transient, so serializers that honor the modifier leave it out.
     */
    public transient boolean startScrollTracked;

    private transient String pageName;

    @Override
    public void setPageName(String newName) {
        pageName = newName;
        // Only recommendations already in the list receive the name; any added later keep their
        // own.
        for (HeadLineRecommendSingleDto recommendation : recommendations) {
            recommendation.setPageName(newName);
        }
    }

    @Override
    public String pageName() {
        return pageName;
    }

    @Override
    public String saId() {
        // Uses the BaseDto jid as the analytics id.
        return jid();
    }

    @Override
    public void disable() {
        // do nothing
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
