/*
 * Wraps an original post as an explore card. Read tracking and the event content fields come from
 * the wrapped post, and eventProperties adds the post's type and id to the superclass map.
 */
package com.weltatix.jike.data.server.meta.explore;

import androidx.annotation.Keep;

import app.feed2.ReadItem;
import com.weltatix.jike.library.data.server.meta.type.TypeNeo;
import com.weltatix.jike.library.data.server.meta.type.message.OriginalPost;

import java.util.Map;

@Keep
public class PostCard extends TypeNeo implements ReadItem {

    public String backgroundPicUrl;

    public OriginalPost originalPost;

    @Override
    public Map<String, Object> eventProperties() {
        Map<String, Object> params = super.eventProperties();
        params.put("content_type", originalPost.type());
        params.put("content_id", originalPost.id());
        return params;
    }

    @Override
    public String getReadId() {
        // Every ReadItem method forwards to originalPost, so originalPost must be set before any
        // of them is called.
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
