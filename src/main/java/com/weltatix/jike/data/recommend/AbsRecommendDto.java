/*
 * Shared base for recommendation cards, holding dislike reasons, a paging key and analytics
 * tracking state. Subclasses supply setPageName, and the page name is read back through
 * pageName(). Once disable() runs, tracking stays off, because nothing here sets the flag back.
 * The transient flags record which view and scroll events were already reported.
 */
package com.weltatix.jike.data.recommend;

import com.weltatix.jike.data.analytics.SaTrackable;
import com.weltatix.jike.data.message.DislikeReasonDto;
import com.weltatix.jike.data.base.BaseDto;
import java.util.ArrayList;
import java.util.List;

public abstract class AbsRecommendDto extends BaseDto implements SaTrackable {

    public List<DislikeReasonDto> dislikeReasons = new ArrayList<>();

    protected transient String pageName;
    protected transient boolean disabledSa;

    public transient boolean startScrollTracked;
    public transient boolean scrollLastTracked;
    public transient boolean tracked;
    public Object loadMoreKey;

    @Override
    public String saId() {
        // No analytics id at this level; subclasses can override.
        return null;
    }

    @Override
    public void disable() {
        disabledSa = true;
    }

    @Override
    public boolean isEnabled() {
        return !disabledSa;
    }

    @Override
    public String pageName() {
        return pageName;
    }
}
