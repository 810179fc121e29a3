/*
 * One headline recommendation whose analytics identity is its server id. It keeps its own page
 * name and can be switched off for tracking.
 */
package com.weltatix.jike.data.recommend;

import com.weltatix.jike.data.analytics.SaTrackable;
import com.weltatix.jike.data.base.BaseDto;

import java.util.UUID;

public class HeadLineRecommendSingleDto extends BaseDto implements SaTrackable {
    public String id;
    public String url;
    public String type;
    public String title;
    public String tag;
    public String picUrl;
    public String ref;

    public transient boolean tracked;
    private transient boolean disabledSa;

    @Override
    public String jid() {
        // Without an id, each call returns a new random UUID, so two calls on the same object give
        // different values.
        return id != null ? id : UUID.randomUUID().toString();
    }

    public boolean hasMask() {
        // A title or a tag alone is enough.
        return title != null || tag != null;
    }

    private transient String pageName;

    @Override
    public void setPageName(String newName) {
        pageName = newName;
    }

    @Override
    public String pageName() {
        return pageName;
    }

    @Override
    public String saId() {
        return id;
    }

    @Override
    public void disable() {
        disabledSa = true;
    }

    @Override
    public boolean isEnabled() {
        // Tracking needs both id and type to be non-null and disable never to have been called.
        // Nothing resets the flag, so disabling is one-way.
        return !disabledSa && id != null && type != null;
    }
}
