package com.weltatix.jike.data.server.meta.explore;

import androidx.annotation.Keep;

import com.weltatix.jike.data.client.ability.PageTrackable;
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost;

import java.util.Map;

/**
 * All tracking data comes from originalPost, so it must be set before eventProperties or any
 * read-tracking getter is called.
 */
@Keep
public class PostCard extends ShortcutsAdapter implements PageTrackable {

    public String backgroundPicUrl;

    public OriginalPost originalPost;

    @Override
    public Map<String, Object> eventProperties() {
        // Adds content type and id to the parent's properties.
        Map<String, Object> params = super.eventProperties();
        params.put("content_type", originalPost.type());
        params.put("content_id", originalPost.id());
        return params;
    }

    @Override
    public String getReadId() {
        return originalPost.getReadId();
    }

    @Override
    public String getReadType() {
        return originalPost.getReadType();
    }

    @Override
    public Map<String, Object> getReadExtraParams() {
        return originalPost.getReadExtraParams();
    }
}
